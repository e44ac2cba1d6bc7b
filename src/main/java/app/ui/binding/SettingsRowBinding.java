/*
 * Binds a row layout with a LinearLayout root, passing its four mapped text views to the
 * QuadTextBinding base. With no variables or observed fields, a bind pass only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class SettingsRowBinding extends QuadTextBinding {
    /**
     * Maps view ids to slots 1 through 4; slot 0 is left for the root.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(2131364283, 1);
        VIEW_ID_MAP.put(R.id.thirdText, 2);
        VIEW_ID_MAP.put(R.id.positiveButton, 3);
        VIEW_ID_MAP.put(R.id.titleText, 4);
    }

    public SettingsRowBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEW_ID_MAP));
    }

    private SettingsRowBinding(View view, Object[] bindings) {
        // Slots reach the base as 3, 4, 2, then 1: positiveButton, titleText, thirdText, then the
        // slot 1 view.
        super(null, view, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        // Set to -1 before invalidateAll, which then replaces it with 1, so hasPendingBindings
        // reports true until the first pass.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, and the value is discarded.
        return true;
    }
}
