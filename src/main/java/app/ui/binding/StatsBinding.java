/*
 * Binds the counters layout for a case with no binding expressions, reusing CountersBinding's four
 * text fields. mapBindings fills seven slots by index from sViewsWithIds. The private constructor
 * passes four of them to the parent, then tags the root and marks the binding dirty.
 * executeBindings only clears the flag, and setVariable accepts any id without storing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class StatsBinding extends CountersBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public StatsBinding(View view) {
        // There are seven slots: the root ConstraintLayout is at index 0 and the six mapped ids
        // occupy indices 1 to 6.
        this(null, view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private StatsBinding(Object obj, View view, Object[] objArr) {
        // Parent order is mode, timeStr, title, trackStr. So index 5 (negativeButton) becomes
        // mode, 6 (timeStr) becomes timeStr, 3 (subtitleText2) becomes title and 4 (trackStr)
        // becomes trackStr.
        super(obj, view, (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[3], (TextView) objArr[4]);
        AppCompatImageView trackIcon = (AppCompatImageView) objArr[1];
        TextView timeText = (TextView) objArr[2];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Tags the root view with this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings run.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    // View ids without a binding expression, mapped to their index in the mapped views.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(2131364284, 2);
        sViewsWithIds.put(R.id.subtitleText2, 3);
        sViewsWithIds.put(R.id.trackStr, 4);
        sViewsWithIds.put(R.id.negativeButton, 5);
        sViewsWithIds.put(R.id.timeStr, 6);
    }
}
