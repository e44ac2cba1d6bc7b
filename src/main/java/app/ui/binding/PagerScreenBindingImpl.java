/*
 * Binds a pager screen layout that has no binding expressions. The constructor finds the views by
 * id through mapBindings and hands them to the base class. The dirty flag only records whether a
 * pass is pending, because executeBindings pushes no values into any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.tools.web.hi.browser.R;

public final class PagerScreenBindingImpl extends PagerScreenBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings builds. Slot 0 holds the root, so
     * the highest slot here, 9, fits the count of 10 passed in the constructor.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Starts at -1, which marks everything dirty until invalidateAll sets it to 1. Any nonzero
     * value makes hasPendingBindings report a pending pass. All access is under the lock on this.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.pager, 1);
        viewIndices.put(2131362547, 2);
        viewIndices.put(R.id.fourthIcon, 3);
        viewIndices.put(2131364284, 4);
        viewIndices.put(R.id.subtitleView2, 5);
        viewIndices.put(R.id.secondIcon, 6);
        viewIndices.put(R.id.layout, 7);
        viewIndices.put(R.id.firstIcon, 8);
        viewIndices.put(R.id.thirdIcon, 9);
    }

    public PagerScreenBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIndices));
    }

    private PagerScreenBindingImpl(View view, Object[] views) {
        // Each slot is cast to the type of the base-class parameter it fills, so the slot order
        // must match the base constructor's parameter order.
        super(null, view, (ConstraintLayout) views[2], (AppCompatImageView) views[8], (AppCompatImageView) views[6],
                (AppCompatImageView) views[9], (AppCompatImageView) views[3], (AppCompatTextView) views[5],
                (AppCompatTextView) views[4], (ViewPager2) views[1]);
        LinearLayout layout = (LinearLayout) views[7];
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores the binding on the root view so that it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

}
