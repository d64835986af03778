// Stand-in for PictureSelector 2.x (com.luck.picture.lib): media kinds and image formats.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
