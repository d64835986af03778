/*
 * Declares an androidx Fragment subclass that adds no behavior of its own.
 */
package com.drabelix.android.ui.fragment;

import androidx.fragment.app.Fragment;

public class TopBarFragment extends Fragment {
}
