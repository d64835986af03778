package com.drabelix.android.ui.fragment;

/**
 * 空白页
 * 
 */
public class FragmentEmpty extends FragmentBase {


}
