/*
 * Shows and hides one progress dialog shared across the app through a static field. A show call
 * returns the current dialog while it is visible, and otherwise builds and shows a new one for the
 * given context. dismissProgress hides it.
 */
package com.brivezo.util;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.brivezo.dialog.BrivezoProgressDialog;

public final class Progress
{
    private final static String TAG = "util.Progress";

    
    /**
     * A show call made while this dialog is visible returns it unchanged, so the new message and
     * context are ignored.
     */
    private static BrivezoProgressDialog sProgressDialog;
    
    public static Dialog showProgress(Context context)
    {
        // A null String literal picks the String overload, since an int parameter cannot take
        // null.
        return showProgress(context, null);
    }
    
    public static Dialog showProgress(Context context, int msgId)
    {
        if(sProgressDialog != null && sProgressDialog.isShowing())
        {
            Log.i(TAG, "afresh show progress... " + sProgressDialog);
        }
        else
        {
            Log.i(TAG, "show progress... " + sProgressDialog);
            // Built fresh whenever the field is null or the previous dialog is no longer showing.
            sProgressDialog = new BrivezoProgressDialog(context);
            sProgressDialog.setCancelable(true);
            // The back key can cancel the dialog, but a touch outside it cannot.
            sProgressDialog.setCanceledOnTouchOutside(false);
            sProgressDialog.setMessage(msgId);
            sProgressDialog.show();
        }
        return sProgressDialog;
    }
    
    public static Dialog showProgress(Context context, String msg)
    {
        if(sProgressDialog != null && sProgressDialog.isShowing())
        {
            Log.i(TAG, "afresh show progress... " + sProgressDialog);
        }
        else
        {
            Log.i(TAG, "show progress... " + sProgressDialog);
            sProgressDialog = new BrivezoProgressDialog(context);
            sProgressDialog.setCancelable(true);
            sProgressDialog.setCanceledOnTouchOutside(false);
            sProgressDialog.setMessage(msg);
            sProgressDialog.show();
        }
        return sProgressDialog;
    }
    
    public static boolean isShowProgress()
    {
        return sProgressDialog != null && sProgressDialog.isShowing();
    }
    
    public static void dismissProgress()
    {
        try
        {
            // The field is never cleared here, so isShowProgress relies on isShowing rather than
            // on null.
            if(sProgressDialog != null && sProgressDialog.isShowing())
            {
                Log.i(TAG, "dimiss progress: " + sProgressDialog);
                sProgressDialog.dismiss();
            }
        }
        catch(Exception e)
        { 
            // Any exception from dismissing is printed and swallowed, so callers never receive it.
            e.printStackTrace();
        }
    }
}
