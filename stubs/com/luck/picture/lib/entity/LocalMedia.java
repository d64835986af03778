// Stand-in for PictureSelector 2.x (com.luck.picture.lib): one picked file. The stand-in doesn't
// crop or compress; the cropped and compressed paths are the picked file itself.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final boolean cut;
    private final boolean compressed;

    public LocalMedia(String path, boolean cut, boolean compressed) {
        this.path = path;
        this.cut = cut;
        this.compressed = compressed;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return cut;
    }

    public String getCutPath() {
        return cut ? path : null;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressed ? path : null;
    }
}
