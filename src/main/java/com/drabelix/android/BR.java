/*
 * Fixed integer ids, one per name, with _all at 0 and the other names numbered 1 to 7 in
 * alphabetical order.
 */
package com.drabelix.android;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int adapterD = 2;

  public static final int adapterMyCourse = 3;

  public static final int adapterPraise = 4;

  public static final int adapterSection = 5;

  public static final int adapterType = 6;

  public static final int viewModel = 7;
}
