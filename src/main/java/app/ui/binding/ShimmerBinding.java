package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Has no bound variables or observed fields, so binding only clears the dirty flags.
 */
public final class ShimmerBinding extends ShimmerPlaceholderBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364362, 1);
        sViewsWithIds.put(2131363238, 2);
        sViewsWithIds.put(2131364232, 3);
        sViewsWithIds.put(2131364114, 4);
        sViewsWithIds.put(2131363834, 5);
        sViewsWithIds.put(2131364214, 6);
        sViewsWithIds.put(2131364234, 7);
        sViewsWithIds.put(2131364092, 8);
    }

    public ShimmerBinding(View v) {
        this(v, ViewDataBinding.mapBindings(null, v, 9, null,
            sViewsWithIds));
    }

    private ShimmerBinding(View v, Object[] mapBindings) {
        super(null, v, (ShimmerFrameLayout) mapBindings[5],
            ((TextView) mapBindings[8]), ((TextView) mapBindings[4]), ((TextView) mapBindings[6]),
            ((TextView) mapBindings[7]), ((View) mapBindings[1]));
        AppCompatImageView imageView = (AppCompatImageView) mapBindings[2];
        TextView extraText = (TextView) mapBindings[3];
        // The base class takes the views by position: slot 5, then 8, 4, 6, 7 and 1.

        // Overwritten by j() to 1, the only dirty bit this binding uses.
        mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        v.setTag(2131362644, this);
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
        boolean t = true;
        return t;
    }

}
