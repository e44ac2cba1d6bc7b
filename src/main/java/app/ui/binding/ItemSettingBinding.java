/*
 * Data binding for a settings row with no variables. The constructor maps ten views, hands nine of
 * them to ImageTextBinding by position and tags the root with this binding. The rebind cycle holds
 * no view logic: invalidateAll sets dirtyFlags to 1 and executeBindings only clears it, so
 * hasPendingBindings is true from construction until the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

public final class ItemSettingBinding extends ImageTextBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(R.id.cameraIcon, 1);
        VIEW_INDEXES.put(R.id.leadingIcon2, 2);
        VIEW_INDEXES.put(R.id.actionIcon, 3);
        VIEW_INDEXES.put(2131364284, 4);
        VIEW_INDEXES.put(R.id.detailLayout, 5);
        VIEW_INDEXES.put(R.id.thumbnail, 6);
        VIEW_INDEXES.put(R.id.subtitleText2, 7);
        VIEW_INDEXES.put(R.id.subtitleText3, 8);
        VIEW_INDEXES.put(R.id.vLine, 9);
    }

    public ItemSettingBinding(@NonNull View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_INDEXES));
    }

    private ItemSettingBinding(View view, Object[] bindings) {
        // Slots are passed out of index order (2, 6, 1, 3, 7, 8, 4, 9). Each cast throws
        // ClassCastException if the layout's view at that slot has another type.
        super(null, view, (AppCompatImageView) bindings[2], (ShapeableImageView) bindings[6],
                (ShapeableImageView) bindings[1], (AppCompatImageView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[4], (View) bindings[9]);
        // The cast still fails fast if the slot 5 view is not a RelativeLayout.
        RelativeLayout layout = (RelativeLayout) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id without storing anything, so callers get no signal that a
        // variable is unknown.
        return true;
    }
}
