/*
 * Loads a typeface from the assets by its path and sets it on one TextView per call; the font is
 * read again from the assets on every call.
 */
package com.drabelix.android.utils;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

/**
 * Puts a font shipped in the app's assets on text views. Without that font file the views keep
 * their own typeface.
 */
public class FontManager {

    private final String fontName;

    public FontManager(String fontName) {
        this.fontName = fontName;
    }

    public void changeFonts(TextView textView) {
        try {
            // createFromAsset throws a RuntimeException when the asset is missing; that is logged,
            // and the view keeps its current typeface.
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), fontName));
        } catch (RuntimeException e) {
            Log.w("FontManager", "font " + fontName + " not in the assets");
        }
    }
}
