/*
 * Wraps a LinearLayout row with an avatar image and three text views, and binds no data into them.
 * The constructor maps five slots, hands four views to the base class, tags the root and schedules
 * one rebind. After that, the dirty flag only moves between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

/**
 * No bound variables or observed fields; b() only clears the flags and s() accepts any id.
 */
public final class ProfileCardBindingImpl extends ProfileCardBinding {

    /**
     * Maps view ids to slots 1 to 4. Slot 0, the root, has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        // This slot is keyed by a numeric literal rather than an R constant. It must equal the id
        // of that view in the layout, or slot 2 stays null and the base class receives null.
        sViewsWithIds.put(2131364284, 2);
        sViewsWithIds.put(R.id.subtitleText2, 3);
        sViewsWithIds.put(R.id.titleText, 4);
    }

    public ProfileCardBindingImpl(View context) {
        this(context, ViewDataBinding.mapBindings(null, context, 5, null,
            sViewsWithIds));
    }

    private ProfileCardBindingImpl(View context, Object[] mapBindings) {
        super(null, context, ((TextView) mapBindings[4]),
            ((ShapeableImageView) mapBindings[1]), ((TextView) mapBindings[3]),
            ((TextView) mapBindings[2]));
        // The base class takes slots 4, 1, 3 and 2 in that order. Reordering the map or the
        // arguments swaps which text view fills which field.
        mDirtyFlags = -1;
        ((LinearLayout) mapBindings[0]).setTag(null);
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
        // Returns true for any id yet stores nothing and sets no flag, so a variable set here
        // never causes a rebind.
        return true;
    }

}
