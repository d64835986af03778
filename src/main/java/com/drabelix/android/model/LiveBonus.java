package com.drabelix.android.model;

import java.io.Serializable;

/**
 * A gift (bonus) sent in a live room.
 */
public class LiveBonus implements Serializable {
}
