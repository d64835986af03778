package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The answer to closing a live room.
 */
public class LiveClose implements Serializable {
}
