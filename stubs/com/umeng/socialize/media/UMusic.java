// Stand-in for the Umeng share SDK (com.umeng.socialize): a piece of music to share.
package com.umeng.socialize.media;

/**
 * The music address is fixed when built; title, description and thumbnail stay null until set.
 */
public class UMusic {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMusic(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
