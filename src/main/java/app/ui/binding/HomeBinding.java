/*
 * Maps the views of a home layout into the fields of DataBindingBase and marks the binding as
 * needing one pass, but binds no data. The sViewsWithIds table places the views found by id into
 * the slots the constructor casts, so the layout must keep those ids and view types.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import com.tools.web.hi.browser.R;

public final class HomeBinding extends DataBindingBase   {

    /**
     * Six ids map to slots 1 to 6; slot 0 is the root LinearLayout, cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363379, 1);
        sViewsWithIds.put(R.id.fourthIcon, 2);
        sViewsWithIds.put(2131364284, 3);
        sViewsWithIds.put(2131363278, 4);
        sViewsWithIds.put(R.id.itemList, 5);
        sViewsWithIds.put(2131364388, 6);
    }

    public long mDirtyFlags = -1L;

    public HomeBinding(android.view.View root) {
        // There are 7 slots: the root plus the six id-mapped views.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private HomeBinding(android.view.View root, Object[] objs) {
        super(null, root
                , (androidx.appcompat.widget.AppCompatImageView) objs[2]
                , (android.widget.LinearLayout) objs[4]
                , (android.widget.LinearLayout) objs[1]
                , (androidx.recyclerview.widget.RecyclerView) objs[5]
                , (android.widget.TextView) objs[3]
                , (androidx.viewpager2.widget.ViewPager2) objs[6]
                );
        android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) objs[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there are no field changes to act on.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the mask is all a pass does; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
