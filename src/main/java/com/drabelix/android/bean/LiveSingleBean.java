package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * One single live lesson of the user's live list.
 */
public class LiveSingleBean implements Serializable {

}
