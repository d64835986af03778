package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The answer to exchanging a medal.
 */
public class MedalexChange implements Serializable {
}
