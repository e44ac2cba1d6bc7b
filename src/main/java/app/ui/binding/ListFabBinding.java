package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import com.tools.web.hi.browser.R;

public final class ListFabBinding extends FabRecyclerBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array; the 7 passed to l below is one more than the
        // highest slot, 6.
        sViewsWithIds.put(2131362547, 1);
        sViewsWithIds.put(R.id.leftIcon, 2);
        sViewsWithIds.put(2131364284, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(2131363716, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }

    public ListFabBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private ListFabBinding(View root, Object[] bindings) {
        // Each index must hold the type it is cast to, or construction throws ClassCastException.
        super(null, root
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value; flag 0 is the only flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // this layout has no variables
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, including ones this layout does not know.
        boolean variableSet = true;
            return variableSet;
    }

    // observed field changes; this layout observes none
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that h() reads, so h() reports false once this runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
