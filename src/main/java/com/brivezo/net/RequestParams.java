/*
 * Collects request parameters in two maps, one for plain string values and one for stream-backed
 * file values, each keyed by name, plus an optional action key and a character encoding that
 * defaults to UTF-8. Callers build it with chained add calls: an add with a null key or value is
 * dropped silently, and a later add for the same key replaces the earlier one in that map. The
 * same contents can be rendered as a URL-encoded form entity from the string values only, a
 * multipart entity with both string and file parts, or a query string. Both maps are
 * ConcurrentHashMaps, so output order is not guaranteed to follow the order of the adds.
 */
package com.brivezo.net;

import android.util.Log;

import com.brivezo.util.TextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

    private final static String TAG = "net.RequestParams";
    /**
     * String parameters; every output form includes them, the multipart entity as well.
     */
    protected ConcurrentHashMap<String, String> urlParams;
    /**
     * File parameters, each wrapped with an optional name and content type; of the output methods,
     * only getPostEntity and toString include them.
     */
    protected ConcurrentHashMap<String, FileWrapper> fileParams;
    /**
     * Set only by the action constructor or setAction; this class stores it and hands it back but
     * never puts it into any output.
     */
    protected String urlKey;
    protected String encoding;
    private static String DEFAULT_ENCODING = "UTF-8";

    public RequestParams() {
        init();
    }

    public RequestParams(String action) {
        init();
        this.urlKey = action;
    }

    /**
     * Copies each entry through add, so an entry with a null key or value in the source map is
     * skipped rather than rejected.
     */
    public RequestParams(Map<String, String> source) {
        init();

        for (Map.Entry<String, String> entry : source.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
    }

    public RequestParams(String key, String value) {
        init();
        add(key, value);
    }

    /**
     * Copies both maps of the other instance but not its url key or encoding, which stay null and
     * UTF-8; file wrappers are shared rather than rebuilt, so both instances hold the same
     * streams.
     */
    public RequestParams(RequestParams params) {
        init();
        addAll(params);
    }

    /**
     * Every constructor calls this first, so both maps exist and the encoding is set before any
     * add runs.
     */
    private void init() {
        urlParams = new ConcurrentHashMap<String, String>();
        fileParams = new ConcurrentHashMap<String, FileWrapper>();
        encoding = DEFAULT_ENCODING;
    }

    public RequestParams setAction(String urlKey) {
        this.urlKey = urlKey;
        return this;
    }

    public RequestParams setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public String getUrlKey() {
        return urlKey;
    }

    /**
     * The null check is needed because ConcurrentHashMap rejects null keys and values; a null
     * value leaves any existing entry for the key in place.
     */
    public RequestParams add(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
        return this;
    }

    /**
     * The numeric and boolean overloads store String.valueOf text, for example "3.0" for the
     * double 3 and "true" for the boolean.
     */
    public RequestParams add(String key, int value) {
        return add(key, String.valueOf(value));
    }

    public RequestParams add(String key, long value) {
        return add(key, String.valueOf(value));
    }

    public RequestParams add(String key, double value) {
        return add(key, String.valueOf(value));
    }

    public RequestParams add(String key, boolean value) {
        return add(key, String.valueOf(value));
    }

    /**
     * The stream is opened here, at add time, so a missing file throws FileNotFoundException now;
     * the file's own name becomes the part's file name.
     */
    public RequestParams add(String key, File file) throws FileNotFoundException {
        return add(key, new FileInputStream(file), file.getName());
    }

    public RequestParams add(String key, InputStream inputStream) {
        return add(key, inputStream, null);
    }

    public RequestParams add(String key, InputStream inputStream, String fileName) {
        return add(key, inputStream, fileName, null);
    }

    /**
     * The two maps are independent, so the same key may hold both a string value and a file.
     */
    public RequestParams add(String key, InputStream inputStream, String fileName, String contentType) {
        if (key != null && inputStream != null) {
            fileParams.put(key, new FileWrapper(inputStream, fileName, contentType));
        }
        return this;
    }

    /**
     * Merges into the current contents; a key present in both instances takes the other instance's
     * value.
     */
    public RequestParams addAll(RequestParams params) {
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, FileWrapper> entry : params.fileParams.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Stores an existing wrapper as it is, keeping its file name and content type.
     */
    private RequestParams add(String key, FileWrapper file) {
        if (key != null && file != null)
            fileParams.put(key, file);

        return this;
    }

    /**
     * Removes the key from both maps, unlike removeFile, which leaves a string value with the same
     * key.
     */
    public RequestParams remove(String key) {
        urlParams.remove(key);
        fileParams.remove(key);
        return this;
    }

    public RequestParams removeFile(String key) {
        fileParams.remove(key);
        return this;
    }

    /**
     * A key present in both maps is counted twice.
     */
    public int size() {
        return urlParams.size() + fileParams.size();
    }

    public int fileSize() {
        return fileParams.size();
    }

    public boolean isFileParam(String key) {
        return fileParams.containsKey(key);
    }

    public void clear() {
        urlParams.clear();
        fileParams.clear();
    }

    /**
     * A null key gives an empty string while an unknown key gives null; the check avoids passing
     * null to ConcurrentHashMap.get.
     */
    public String getUrlParams(String key) {
        return key == null ? "" : urlParams.get(key);
    }

    public FileWrapper getFileParams(String key) {
        // A null key gives a wrapper whose fields are all null, so its getFileName returns
        // "nofilename"; an unknown key gives null.
        return key == null ? new FileWrapper(null, null, null) : fileParams.get(key);
    }

    @Override
    public String toString() {
        // Writes raw, unencoded pairs and shows each file as the text FILE, so a=1 and a file f
        // give "a=1&f=FILE".
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }

        for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append("FILE");
        }

        return result.toString();
    }

    /**
     * Lists only the string parameter keys; file keys are left out.
     */
    public List<String> getKeyList() {
        List<String> keyList = new ArrayList<String>();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            keyList.add(entry.getKey());
        }
        return keyList;
    }

    /**
     * Builds a form entity from the string parameters in the chosen encoding; an encoding name the
     * platform does not support is logged and null is returned.
     */
    public HttpEntity getGetEntity(){
        HttpEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(getParamsList(), encoding);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "generate HttpEntity catch exception.", e);
        }
        return entity;
    }

    public HttpEntity getPostEntity() {
        // String parts go in first, then the file parts.
        SimpleMultipartEntity entity = new SimpleMultipartEntity();

        //add urlParams to entity
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            entity.addPart(entry.getKey(), entry.getValue());
        }

        //add fileParams to entity
        if (!fileParams.isEmpty()) {
            int currentIndex = 0;
            // currentIndex counts every entry, skipped ones included, so isLast is true only for
            // the entry at position lastIndex; with three files, indexes run 0 to 2 and only index
            // 2 gets true.
            int lastIndex = fileParams.entrySet().size() - 1;
            for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
                FileWrapper file = entry.getValue();
                // The wrapper's fields are public, so a stream can become null after it was added;
                // such an entry adds no part.
                if (file.inputStream != null) {
                    boolean isLast = currentIndex == lastIndex;
                    if (file.contentType != null) {
                        entity.addPart(entry.getKey(), file.getFileName(), file.inputStream, file.contentType, isLast);
                    } else {
                        entity.addPart(entry.getKey(), file.getFileName(), file.inputStream, isLast);
                    }
                }
                currentIndex++;
            }
        }
        return entity;
    }

    /**
     * Only string parameters become pairs; file parameters never reach the form entity.
     */
    protected List<BasicNameValuePair> getParamsList() {
        List<BasicNameValuePair> lparams = new LinkedList<BasicNameValuePair>();

        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            lparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }

        return lparams;
    }

    /**
     * Encodes each key and value with TextUtil.encodeUTF8 whatever the encoding field says; the
     * first pair gets no leading ampersand because index is still 0.
     */
    public String encodeUrlParams() {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (index != 0) {
                sb.append("&");
            }
            String key = entry.getKey(), value = entry.getValue();
            sb.append(TextUtil.encodeUTF8(key));
            sb.append("=");
            sb.append(TextUtil.encodeUTF8(value));
            index++;
        }
        return sb.toString();
    }

    protected static class FileWrapper {
        public InputStream inputStream;
        public String fileName;
        public String contentType;

        public FileWrapper(InputStream inputStream, String fileName, String contentType) {
            this.inputStream = inputStream;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        public String getFileName() {
            // Falls back to "nofilename" when no name was given, as happens with the
            // InputStream-only adds.
            return fileName != null ? fileName : "nofilename";
        }
    }
}
