// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the activity that shows one fragment, named (by
// its canonical class name) in the "fragment" extra, with the "bundle" extra as its arguments. It forwards the
// activity results of requests the fragment's code started on the activity, and lets a BaseFragment handle Back.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabelix.android.R;

public class ContainerActivity extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.mvvm_container);
        setContentView(content);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), intent.getStringExtra(FRAGMENT));
            fragment.setArguments(intent.getBundleExtra(BUNDLE));
            getSupportFragmentManager().beginTransaction().add(R.id.mvvm_container, fragment).commitNow();
        }
    }

    private Fragment current() {
        return getSupportFragmentManager().findFragmentById(R.id.mvvm_container);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests the fragment made itself come back through the activity-result registry (codes above 16 bits),
        // already delivered by super; those made on the activity (codes in 16 bits) go on to the fragment here.
        Fragment fragment = current();
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = current();
        if (!(fragment instanceof BaseFragment) || !((BaseFragment) fragment).isBackPressed()) {
            super.onBackPressed();
        }
    }
}
