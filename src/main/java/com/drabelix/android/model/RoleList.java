package com.drabelix.android.model;

import java.io.Serializable;

/**
 * Membership roles.
 */
public class RoleList implements Serializable {
}
