package com.drabelix.android.model;

import java.io.Serializable;

/**
 * An advert of the older home feed (HomeRecommend).
 */
public class AdvertiseList implements Serializable {
}
