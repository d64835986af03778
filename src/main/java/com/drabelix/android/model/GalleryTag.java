package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A tag (category) of galleries.
 */
public class GalleryTag implements Serializable {
}
