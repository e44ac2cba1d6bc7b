/*
 * Maps a pager layout into its base class, taking a back icon, a list and a ViewPager2 from slots
 * 2, 3 and 4. Nothing is bound from data, so executeBindings only clears the dirty flags and
 * onFieldChange reports no change. setVariable returns true for every id without storing the
 * value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.tools.web.hi.browser.R;

public final class PagerBinding extends PagerListBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views are found by id into slots 1 to 4 of the five-slot array; slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(2131364284, 1);
        sViewsWithIds.put(R.id.backIcon, 2);
        sViewsWithIds.put(R.id.itemList, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public PagerBinding(View context) {
        this(context, ViewDataBinding.mapBindings(null, context, 5, null,
            sViewsWithIds));
    }

    private PagerBinding(View context, Object[] mapBindings) {
        super(null, context, ((AppCompatImageView) mapBindings[2]),
            ((RecyclerView) mapBindings[3]), ((ViewPager2) mapBindings[4]));
        TextView titleText = (TextView) mapBindings[1];
        mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        context.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since executeBindings has no expression to choose between.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
