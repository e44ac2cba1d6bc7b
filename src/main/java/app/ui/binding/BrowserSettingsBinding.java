/*
 * Binds a list screen whose root is a LinearLayout: the constructor maps the view hierarchy into
 * slots, hands six of them to the ListScreenBinding base, then schedules a bind pass. With no
 * variables or observed fields, a bind pass only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tools.web.hi.browser.R;

public final class BrowserSettingsBinding extends ListScreenBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root view, so the ids take slots 1 through 9.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Nonzero while a bind pass is pending; after construction it is changed only under the
     * object's lock.
     */
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(R.id.viewLine, 1);
        VIEW_ID_MAP.put(2131363379, 2);
        VIEW_ID_MAP.put(R.id.subtitleView, 3);
        VIEW_ID_MAP.put(R.id.titleView, 4);
        VIEW_ID_MAP.put(R.id.refreshLayout, 5);
        VIEW_ID_MAP.put(R.id.recyclerView, 6);
        VIEW_ID_MAP.put(R.id.emptyLayout, 7);
        VIEW_ID_MAP.put(2131363134, 8);
        VIEW_ID_MAP.put(2131364129, 9);
    }

    public BrowserSettingsBinding(View view) {
        // Ten slots, for the root plus the nine mapped ids; the filled array goes to the private
        // constructor.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_ID_MAP));
    }

    private BrowserSettingsBinding(View view, Object[] bindings) {
        // Slots reach the base in its parameter order, not slot order: 0, 6, 5, 4, 3, then 1.
        super(null, view, (LinearLayout) bindings[0], (RecyclerView) bindings[6], (FrameLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[1]);
        // The casts of slots 8, 7, 2 and 9 still check each view's type, so a different view type
        // at those ids throws ClassCastException here.
        AppCompatImageView iconView = (AppCompatImageView) bindings[8];
        LinearLayout itemLayout = (LinearLayout) bindings[7];
        RelativeLayout barLayout = (RelativeLayout) bindings[2];
        TextView labelView = (TextView) bindings[9];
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
        return true;
    }
}
