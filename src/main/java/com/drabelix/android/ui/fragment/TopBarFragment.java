package com.drabelix.android.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment with no overridden behaviour.
 */
public class TopBarFragment extends Fragment {
}
