// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the modal "please wait" dialog the screens show
// while a request runs.
package me.goldze.mvvmhabit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class LoadingDialog extends Dialog {
    private final LoadingView view;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        view = new LoadingView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        setContentView(view);
    }

    public void show(String message) {
        view.setText(message);
        show();
    }
}
