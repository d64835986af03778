package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Course albums of a growth-record type.
 */
public class ClazzTypeList implements Serializable {
}
