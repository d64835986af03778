package com.brivezo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import com.brivezo.util.TextUtil;

/**
 * Dialog Util
 */
public final class DialogUtil {

	/**
	 * Show a alert dialog.
	 * 
	 * @param context
	 * @param message Resource Id
	 * @param okButton Resource Id
	 * @param clickedOk
	 * @return
	 */
	public static Dialog showDialog(Context context, int message, 
			int okButton, OnClickListener clickedOk) {
		// Resource ids are resolved to strings, then this delegates to the string overload.
		return showDialog(context, 
				TextUtil.getString(context, message), 
				TextUtil.getString(context, okButton), 
				clickedOk);
	}
	
	/**
	 * Show a alert dialog.
	 * 
	 * @param context
	 * @param message
	 * @param okButton
	 * @param clickedOk
	 * @return
	 */
    public static Dialog showDialog(Context context, String message, 
    		String okButton, OnClickListener clickedOk) {
    	// A null cancel text makes the Builder hide the negative button, so this shows a single
    	// button.
    	return showDialog(context, message, okButton, clickedOk, null, null);
    }
    
    /**
     * Show a alert dialog with two buttons.
     * 
     * @param context
     * @param message Resource Id
     * @param okButton Resource Id
     * @param clickedOk
     * @param cancelButton Resource Id
     * @param clickedCancel 
     * @return
     */
	public static Dialog showDialog(Context context, int message, 
			int okButton, OnClickListener clickedOk,
			int cancelButton, OnClickListener clickedCancel) {
		return showDialog(context, 
				TextUtil.getString(context, message), 
				TextUtil.getString(context, okButton), 
				clickedOk,
				TextUtil.getString(context, cancelButton), 
				clickedCancel);
	}

	/**
	 * Show a alert dialog with two buttons.
	 * 
	 * @param context
	 * @param message
	 * @param okButton
	 * @param clickedOk
	 * @param cancelButton
	 * @param clickedCancel 
	 * @return
	 */
	public static Dialog showDialog(Context context, String message, 
			String okButton, OnClickListener clickedOk, 
			String cancelButton, OnClickListener clickedCancel) {
		// Every call builds and shows a new dialog. It is returned so the caller can dismiss it
		// later.
		BrivezoAlertDialog.Builder builder = new BrivezoAlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton(okButton, clickedOk);
		builder.setNegativeButton(cancelButton, clickedCancel);
		
		BrivezoAlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
}
