package com.drabelix.android.bean;

import java.io.Serializable;

/**
 * The latest app version.
 */
public class VersionBean implements Serializable {

}
