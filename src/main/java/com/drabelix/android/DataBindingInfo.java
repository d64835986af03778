/*
 * Declares an empty public class with no fields or methods.
 */
package com.drabelix.android;

public class DataBindingInfo {
}
