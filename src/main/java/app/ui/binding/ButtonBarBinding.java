/*
 * Binds a layout made of a root FrameLayout and two text views that carry no binding expressions.
 * mapBindings collects the three views by index. The private constructor hands the two text views
 * to TextPairBinding and keeps the frame, then tags the root and marks the binding dirty.
 * executeBindings only clears that flag, since nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class ButtonBarBinding extends TextPairBinding {

    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout rootFrame;
    public long mDirtyFlags;

    public ButtonBarBinding(View view) {
        // There are three slots: the root is at index 0, and sViewsWithIds puts secondText at 1
        // and firstText at 2.
        this(null, view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private ButtonBarBinding(Object obj, View view, Object[] objArr) {
        super(obj, view, (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1]);
        // All bits stay set until invalidateAll narrows the flag to 1.
        mDirtyFlags = -1L;
        rootFrame = (FrameLayout) objArr[0];
        rootFrame.setTag(null);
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
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    // View ids without a binding expression, mapped to their index in the mapped views.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondText, 1);
        sViewsWithIds.put(R.id.firstText, 2);
    }
}
