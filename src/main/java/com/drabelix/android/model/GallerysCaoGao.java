package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The drafts box: saved galleries.
 */
public class GallerysCaoGao implements Serializable {
}
