/*
 * Starts ContainerActivity under Robolectric with an intent that names HostFragment and carries an
 * argument bundle, then drives the activity through the view model found bound to that fragment.
 * HostFragment builds its own view and PlainBinding instead of inflating a layout. PlainBinding
 * keeps the last value passed to setVariable, and that is how the test reaches the view model. The
 * steps depend on order: setup() first so the fragment exists, then a container launch, then a
 * delivered result and finally finish().
 */
package me.goldze.mvvmhabit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    /**
     * Accepts any variable but reports success only for id 7, the value initVariableId returns.
     * hasPendingBindings is always false, so executePendingBindings never reaches executeBindings.
     */
    public static class PlainBinding extends ViewDataBinding {
        Object variable;

        PlainBinding(View root) {
            // No binding component and no observable slots. setRootTag is never called, so
            // DataBindingUtil.getBinding on this root gives null.
            super(null, root, 0);
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            variable = value;
            return variableId == 7;
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }
    }

    public static class HostViewModel extends BaseViewModel<BaseModel> {
        public HostViewModel(Application application) {
            super(application);
        }
    }

    /** A screen as the program writes them, except that its layout is built in code. */
    public static class HostFragment extends BaseFragment<PlainBinding, HostViewModel> {
        int requestCode;
        int resultCode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base onCreateView is not called, so the inherited binding field must be assigned
            // here before its root is returned.
            binding = new PlainBinding(new FrameLayout(requireContext()));
            return binding.getRoot();
        }

        Object boundViewModel() {
            return binding.variable;
        }

        @Override
        public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return 0;
        }

        @Override
        public int initVariableId() {
            return 7;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }
    }

    @Test
    public void showsNamedFragmentWithBundleOpensTheNextOneAndForwardsResults() {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "42");
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setClassName("com.drabelix.android", ContainerActivity.class.getName())
                .putExtra(ContainerActivity.FRAGMENT, HostFragment.class.getName())
                .putExtra(ContainerActivity.BUNDLE, bundle);
        // setup() creates, starts and resumes the activity; the lookup below expects the fragment
        // to have been added by then.
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();

        HostFragment fragment = (HostFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("42", fragment.getArguments().getString("courseId"));
        // Non-null only if the base classes passed a view model to setVariable during setup.
        HostViewModel viewModel = (HostViewModel) fragment.boundViewModel();
        assertNotNull(viewModel);

        Bundle next = new Bundle();
        next.putInt("paintingId", 7);
        viewModel.startContainerActivity(HostFragment.class.getName(), next);
        // Idling runs anything startContainerActivity queued on the main looper before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(HostFragment.class.getName(), started.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(7, started.getBundleExtra(ContainerActivity.BUNDLE).getInt("paintingId"));

        Intent pick = new Intent(Intent.ACTION_PICK);
        // The activity, not the fragment, starts this request. receiveResult then delivers
        // RESULT_OK for the same intent, so the two checks below pass only if ContainerActivity
        // hands that result on to its fragment with code 188 intact.
        activity.startActivityForResult(pick, 188);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals(188, fragment.requestCode);
        assertEquals(Activity.RESULT_OK, fragment.resultCode);

        viewModel.finish();
        assertTrue(activity.isFinishing());
        // finish() through the view model must finish the activity while the same fragment stays
        // the first one attached.
        assertSame(fragment, activity.getSupportFragmentManager().getFragments().get(0));
    }
}
