/*
 * Callback for switching fragments by id, optionally passing a Bundle.
 */
package com.drabelix.android;

import android.os.Bundle;

public interface OnFragmentChengeListener {

	public void onFragmentCheng(int fragmentId) ;
	public void onFragmentCheng(int fragmentId,Bundle bundle) ;
}
