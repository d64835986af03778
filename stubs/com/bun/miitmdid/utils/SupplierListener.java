package com.bun.miitmdid.utils;

/**
 * Stand-in for the MSA OAID SDK's supplier callback (MSA's aar can't be had here). Nothing in the
 * project calls it, so it declares no methods.
 */
public interface SupplierListener {
}
