/*
 * Replaces, rather than adds to, the paint flags of a TextView with the given value.
 */
package me.goldze.mvvmhabit.binding.viewadapter.textview;

import android.widget.TextView;

public class ViewAdapter {

    public static void setFlags(TextView view, int flags) {
        view.getPaint().setFlags(flags);
    }
}
