/*
 * Binds a RecyclerView in a Robolectric activity to an ObservableArrayList through
 * BindingRecyclerViewAdapters, using an adapter whose rows are plain TextViews wrapped in
 * RowBinding. It checks that the first row shows the list's item and that a later add appears as a
 * second row. RowBinding writes its text only in executeBindings, after setVariable has marked it
 * dirty and asked for a rebind. Each check therefore follows an idle of the main looper, which
 * lets posted rebinds and other queued main-thread work run.
 */
package me.tatarka.bindingcollectionadapter2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingRecyclerViewAdapterTest {

    /** A row binding as the generated ones are: variable 7 is the row's text. */
    static class RowBinding extends ViewDataBinding {
        final TextView text;
        String item;
        boolean dirty;

        RowBinding(View root) {
            super(null, root, 0);
            // One slot: mapBindings puts the root at index 0 because its tag starts with layout/,
            // so text is the row itself.
            text = (TextView) mapBindings(null, root, 1, null, new SparseIntArray())[0];
            setRootTag(root);
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            item = (String) value;
            dirty = true;
            requestRebind();
            // Only 7 counts as handled, the variable id given to ItemBinding.of below.
            return variableId == 7;
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty;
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
            dirty = false;
            text.setText(item);
        }
    }

    @Test
    public void showsTheListsItemsAndFollowsAnAdd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView);
        ObservableArrayList<String> items = new ObservableArrayList<>();
        items.add("first");

        BindingRecyclerViewAdapter<String> adapter = new BindingRecyclerViewAdapter<String>() {
            @Override
            public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                // Without this tag, slot 0 stays empty and the text field is null.
                row.setTag("layout/row_0");
                return new RowBinding(row);
            }
        };
        BindingRecyclerViewAdapters.setLayoutManager(recyclerView, LayoutManagers.linear());
        // The override above ignores layoutRes, so this adapter never inflates the 1 given here.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, ItemBinding.<String>of(7, 1), items, adapter, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", ((TextView) recyclerView.getChildAt(0)).getText().toString());

        // The add reaches the adapter through the list's change callback; idling then lets the new
        // row bind and lay out.
        items.add("second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recyclerView.getChildCount());
        assertEquals("second", ((TextView) recyclerView.getChildAt(1)).getText().toString());
    }
}
