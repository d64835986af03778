package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * One audio story of the index page's audio list.
 */
public class AudioGalleryBean implements Serializable {

}
