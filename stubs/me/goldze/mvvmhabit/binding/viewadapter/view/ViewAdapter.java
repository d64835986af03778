// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the onClickCommand binding adapter. With
// isThrottleFirst a click within a second of the last one run is ignored.
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    private static final long THROTTLE_MS = 1000;

    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastRun = -THROTTLE_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (clickCommand == null || (isThrottleFirst && now - lastRun < THROTTLE_MS)) {
                    return;
                }
                lastRun = now;
                clickCommand.execute();
            }
        });
    }
}
