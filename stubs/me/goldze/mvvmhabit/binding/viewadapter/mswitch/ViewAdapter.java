// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the switch binding adapter.
package me.goldze.mvvmhabit.binding.viewadapter.mswitch;

import android.widget.Switch;

public class ViewAdapter {
    public static void setSwitchState(Switch mSwitch, boolean isChecked) {
        mSwitch.setChecked(isChecked);
    }
}
