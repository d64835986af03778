/*
 * Holds a Context, four identifier strings and a support flag behind the IdSupplier interface.
 * Every interface method is declared native, so all lookups and shutdown work run outside Java;
 * the Java side only keeps the context and the field defaults.
 */
package com.bun.miitmdid.supplier.oaid;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

public class OaidSupplier implements IdSupplier {

    private Context context;
    /**
     * Starts false, and each identifier string below starts empty rather than null.
     */
    private boolean supported = false;
    private String aaid = "";
    private String oaid = "";
    private String udid = "";
    private String vaid = "";

    /**
     * The constructor only stores the given context; it starts no lookup.
     */
    public OaidSupplier(Context context) {
        this.context = context;
    }

    // Native accessors for the supplier's private state
    static native Context access$10900(OaidSupplier supplier);

    static native String access$11000(OaidSupplier supplier, String value);

    static native boolean access$11100(OaidSupplier supplier, boolean value);

    static native String access$11200(OaidSupplier supplier);

    static native boolean access$11300(OaidSupplier supplier);

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native void shutDown();

    @Override
    public native boolean isSupported();

    @Override
    public native boolean b();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();
}
