/*
 * Rewrites a URL onto the server named by a system property, which is read again on every call.
 */
package com.drabelix.android.net;

/**
 * The one setting that points both network layers at another server: the system property
 * {@code drabelix.server} (a base such as {@code http://127.0.0.1:8080}). When it is set, {@link #url}
 * keeps a URL's path and query and puts that base in place of its scheme, host and port; when it is
 * unset, every URL stays the address the code names.
 */
public final class ServerSetting {
    public static final String PROPERTY = "drabelix.server";

    private ServerSetting() {
    }

    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        // A null URL, or one without "://", is returned unchanged even when the property is set.
        int scheme = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || scheme < 0) {
            return url;
        }
        // Finds the first slash after "://"; if there is none, the URL has no path.
        int path = url.indexOf('/', scheme + 3);
        // Trailing slashes are stripped from the base first, so a base ending in "/" joined to the
        // path "/newbb/" gives a single slash. A URL with no path becomes the base plus "/".
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
