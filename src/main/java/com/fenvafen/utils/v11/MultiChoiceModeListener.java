/*
 * ActionMode callback that also receives per-item check-state changes during multi-choice mode.
 */
package com.fenvafen.utils.v11;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public interface MultiChoiceModeListener extends ActionMode.Callback {
	public void onItemCheckedStateChanged(ActionMode mode,
			int position, long id, boolean checked);
}
