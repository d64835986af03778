/*
 * Holds two permission name strings as compile-time constants, grouped in a nested permission
 * class.
 */
package com.drabelix.android;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.drabelix.android.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.drabelix.android.permission.MIPUSH_RECEIVE";
  }
}
