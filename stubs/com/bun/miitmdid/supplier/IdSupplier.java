package com.bun.miitmdid.supplier;

import com.bun.miitmdid.utils.SupplierListener;

/**
 * Stand-in for the MSA OAID SDK's id supplier interface (MSA's aar can't be had here), with the
 * methods OaidSupplier implements.
 */
public interface IdSupplier {

	void a(SupplierListener listener);

	void shutDown();

	boolean isSupported();

	boolean b();

	String getAAID();

	String getOAID();

	String getUDID();

	String getVAID();
}
