/*
 * Keeps the binding bookkeeping of a layout with one mapped view. The constructor clears that
 * view's tag, marks the root and asks for a rebind, after which executeBindings simply zeroes the
 * flag.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_guide_fragment: the layout binds no values, so the binding holds only its root.
 */
public class ActivityGuideFragmentBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public ActivityGuideFragmentBinding(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private ActivityGuideFragmentBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so nothing but invalidateAll ever sets the flag.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
