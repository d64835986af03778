package com.drabelix.android.model;

import com.drabelix.android.bean.LastWatchBean;

/**
 * The video of an album the user watched last and where.
 */
public class UserLastWatch extends LastWatchBean {
}
