/*
 * Maps a shimmer placeholder layout for ShimmerPlaceholderBinding. The loading ShimmerFrameLayout,
 * four TextViews and a line view go to it in the order of slots 5, 8, 4, 6, 7 and 1. The layout
 * binds no data, so executeBindings only clears the flags and setVariable accepts any id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tools.web.hi.browser.R;

public final class ShimmerBinding extends ShimmerPlaceholderBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id fills the listed slot of the nine-slot array; slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.viewLine, 1);
        sViewsWithIds.put(R.id.addButton, 2);
        sViewsWithIds.put(R.id.extraText2, 3);
        sViewsWithIds.put(R.id.subtitleText2, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.headerTitle2, 6);
        sViewsWithIds.put(R.id.planName, 7);
        sViewsWithIds.put(R.id.titleText2, 8);
    }

    public ShimmerBinding(View v) {
        this(v, ViewDataBinding.mapBindings(null, v, 9, null,
            sViewsWithIds));
    }

    private ShimmerBinding(View v, Object[] mapBindings) {
        // Argument order follows the base constructor, not slot order. Changing the id map
        // therefore means updating this call to match.
        super(null, v, (ShimmerFrameLayout) mapBindings[5],
            ((TextView) mapBindings[8]), ((TextView) mapBindings[4]), ((TextView) mapBindings[6]),
            ((TextView) mapBindings[7]), ((View) mapBindings[1]));
        AppCompatImageView imageView = (AppCompatImageView) mapBindings[2];
        TextView extraText = (TextView) mapBindings[3];

        mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        v.setTag(R.id.dataBinding, this);
        // Sets the flags to 1 and requests the first binding pass.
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
