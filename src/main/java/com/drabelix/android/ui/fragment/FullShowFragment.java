/*
 * Declares a class with no fields or methods.
 */
package com.drabelix.android.ui.fragment;

public class FullShowFragment {
}
