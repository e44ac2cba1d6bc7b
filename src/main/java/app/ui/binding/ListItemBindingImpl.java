/*
 * Binds a two-line list item laid out in a ConstraintLayout to TitleTwoLineBinding. Of the eleven
 * views mapped by id, three become fields and the other eight are only type-checked. Construction
 * ends by tagging the root and calling invalidateAll, and executeBindings later clears the dirty
 * flag that invalidateAll sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

public final class ListItemBindingImpl extends TitleTwoLineBinding  {

    /**
     * Mixes R.id constants with raw ids; slots run from 1 to 11, matching the array size of 12
     * given to mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewLine, 1);
        sViewsWithIds.put(R.id.cameraIcon, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(2131364087, 5);
        sViewsWithIds.put(R.id.avatarImage, 6);
        sViewsWithIds.put(2131364201, 7);
        sViewsWithIds.put(2131364284, 8);
        sViewsWithIds.put(R.id.subtitleText2, 9);
        sViewsWithIds.put(R.id.positiveButton, 10);
        sViewsWithIds.put(R.id.negativeButton, 11);
    }

    public ListItemBindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }
    private ListItemBindingImpl(View root, Object[] bindings) {
        // The base receives the views at slots 10, 11 and 1, which are positiveButton,
        // negativeButton and viewLine, cast to TextView, TextView and View in the order the
        // TitleTwoLineBinding constructor takes them.
        super(null, root
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[1]
            );
        // views without fields, still type-checked
        AppCompatImageView.class.cast(bindings[3]);
        // A mismatched view type throws ClassCastException here, while a null slot passes the
        // check.
        AppCompatImageView.class.cast(bindings[6]);
        ShapeableImageView.class.cast(bindings[2]);
        TextView.class.cast(bindings[4]);
        TextView.class.cast(bindings[5]);
        TextView.class.cast(bindings[9]);
        TextView.class.cast(bindings[7]);
        TextView.class.cast(bindings[8]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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

    /**
     * Returns true while any dirty bit is set, which holds from construction until executeBindings
     * runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
