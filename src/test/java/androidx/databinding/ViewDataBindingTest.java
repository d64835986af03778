/*
 * A hand-written ViewDataBinding subclass binds one EditText two-way to an observable string, and
 * a Robolectric test drives it. A model change reaches the view only after the main looper runs
 * the pending rebind. Text typed into the view reaches the model at once. TextBinding keeps
 * pending work as bits in dirty, and executeBindings consumes them in a single pass.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {

    /** Written the way the generated *BindingImpl classes are: one EditText bound two-way to viewModel.text. */
    static class TextBinding extends ViewDataBinding {
        static class Model {
            /**
             * Starts as an empty string, so the first bind writes "" into the EditText.
             */
            final ObservableField<String> text = new ObservableField<>("");
        }

        final EditText edit;
        Model model;
        /**
         * Bitmask of pending work: 0x1 means the observed field changed, 0x2 means a model was
         * set, and 0x4 means a full rebind. Any non-zero value means a bind is pending.
         */
        private long dirty;
        /**
         * Copies the EditText's current text into the model. While no model is set it does
         * nothing.
         */
        private final InverseBindingListener editChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                if (model != null) {
                    model.text.set(TextViewBindingAdapter.getTextString(edit));
                }
            }
        };

        TextBinding(View root) {
            // mapBindings fills two slots from the view tags; the view tagged "binding_1" lands at
            // index 1, which the private constructor reads.
            this(root, mapBindings(null, root, 2, null, new SparseIntArray()));
        }

        private TextBinding(View root, Object[] bindings) {
            // The last argument is the number of observed local fields, matching the single id 0
            // used in updateRegistration.
            super(null, root, 1);
            edit = (EditText) bindings[1];
            // Lets DataBindingUtil.getBinding(root) find this binding, which the test asserts.
            setRootTag(root);
            // Starts fully dirty, so the first bind also attaches the text watcher.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            // Assigns instead of ORing, because a full rebind covers every smaller flag.
            dirty = 0x4;
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty != 0;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // The variableId is ignored, so any id sets the model; a value that is not a Model
            // throws ClassCastException.
            model = (Model) variable;
            dirty |= 0x2;
            requestRebind();
            return true;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Any change to the registered field only marks it dirty. Returning true lets the base
            // class schedule the rebind.
            dirty |= 0x1;
            return true;
        }

        @Override
        protected void executeBindings() {
            // Flags are read and cleared before binding, so a change raised during the bind
            // schedules another pass instead of being lost.
            long flags = dirty;
            dirty = 0;
            ObservableField<String> text = model == null ? null : model.text;
            // Registers again on every pass so local field 0 follows the current model's field;
            // null drops the registration.
            updateRegistration(0, text);
            TextViewBindingAdapter.setText(edit, text == null ? null : text.get());
            if ((flags & 0x4) != 0) {
                // Attached only on a full pass (0x4), so the watcher is set once and not on every
                // rebind.
                TextViewBindingAdapter.setTextWatcher(edit, null, null, null, editChanged);
            }
        }
    }

    @Test
    public void fieldChangeUpdatesViewAndTypedTextIsWrittenBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setTag("layout/test_0");
        EditText edit = new EditText(activity);
        edit.setTag("binding_1");
        root.addView(edit);
        activity.setContentView(root);

        TextBinding binding = new TextBinding(root);
        TextBinding.Model model = new TextBinding.Model();
        // Id 7 is arbitrary because setVariable ignores it.
        binding.setVariable(7, model);
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(edit, binding.edit);

        model.text.set("hello");
        // The view still shows the old text because the rebind is only queued.
        assertEquals("", edit.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", edit.getText().toString());

        edit.setText("typed");
        // The watcher fires synchronously from setText, so the model already holds the typed text.
        assertEquals("typed", model.text.get());
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding writes the same value back, so the round trip leaves the view text unchanged.
        assertEquals("typed", edit.getText().toString());
    }
}
