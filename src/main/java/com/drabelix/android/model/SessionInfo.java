package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A login session with its user.
 */
public class SessionInfo implements Serializable {
}
