// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime): lets a listener
// (bindingcollectionadapter's RecyclerView adapter) hold back a binding's pending rebind.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    /** Returns false to cancel this rebind. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
