package com.brivezo;

import android.os.Bundle;

/**
 * Lets a holder switch fragments by id, with or without arguments.
 */
public interface OnFragmentChengeListener {

	public void onFragmentCheng(int FragmentId);

	public void onFragmentCheng(int FragmentId, Bundle bundle);

}
