/*
 * Binds the page summary layout for a case with no binding expressions, reusing
 * PageSummaryBinding's fields. mapBindings fills nine slots by index from sViewsWithIds. The
 * private constructor passes eight of them to the parent in its parameter order, then tags the
 * root and marks the binding dirty. executeBindings just clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

public final class MenuListBinding extends PageSummaryBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public MenuListBinding(View view) {
        // There are nine slots: the root is at index 0 and the eight mapped ids occupy indices 1
        // to 8.
        this(null, view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private MenuListBinding(Object obj, View view, Object[] objArr) {
        // Indices are reordered for the parent: 8 (leftPanel) becomes leftPanel, 6 (middlePanel)
        // becomes middlePanel, 7 (rowThree) becomes rightPanel, 3 (titleView3) becomes titleView,
        // 2 becomes subtitleView, 5 (label3) becomes valueOne and 4 (label5) becomes valueTwo.
        super(obj, view, (FrameLayout) objArr[0], (LinearLayout) objArr[8], (LinearLayout) objArr[6], (LinearLayout) objArr[7], (TextView) objArr[3], (TextView) objArr[2], (TextView) objArr[5], (TextView) objArr[4]);
        ShapeableImageView maskView = (ShapeableImageView) objArr[1];
        this.mDirtyFlags = -1L;
        ((PageSummaryBinding) this).frameLayout.setTag(null);
        // Tags the root view with this binding.
        view.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, and executeBindings then clears the flag.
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
        sViewsWithIds.put(2131364188, 2);
        sViewsWithIds.put(R.id.titleView3, 3);
        sViewsWithIds.put(R.id.label5, 4);
        sViewsWithIds.put(R.id.label3, 5);
        sViewsWithIds.put(R.id.middlePanel, 6);
        sViewsWithIds.put(R.id.rowThree, 7);
        sViewsWithIds.put(R.id.leftPanel, 8);
    }
}
