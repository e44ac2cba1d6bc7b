/*
 * Wraps a list item layout whose views are located through VIEW_IDS and passed as typed references
 * to the PanelBinding constructor. There are no variables or observed fields, so rebinding only
 * sets and clears one dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class SimpleItemBinding
extends PanelBinding {
    /**
     * Maps view ids to slots 1 through 6; slot 0 holds the root that mapBindings returns.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    public SimpleItemBinding(View view) {
        // 7 slots cover indices 0 to 6.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout.
    private SimpleItemBinding(View view, Object[] viewArray) {
        super(null, view, (LinearLayout)viewArray[0], (LinearLayout)viewArray[4], (TextView)viewArray[3], (TextView)viewArray[6], (View)viewArray[1]);
        // Starts with every bit set; invalidateAll below reduces it to bit 1.
        this.dirtyFlags = -1L;
        // Clears the tag that mapBindings reads while locating views.
        this.leftPanel.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only clears the flag.
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports any variable id as handled without storing the value.
        return true;
    }

    static {
        VIEW_IDS.put(R.id.viewLine, 1);
        VIEW_IDS.put(2131364284, 2);
        VIEW_IDS.put(R.id.subtitleText2, 3);
        VIEW_IDS.put(R.id.rightPanel, 4);
        VIEW_IDS.put(R.id.avatarImage, 5);
        VIEW_IDS.put(R.id.subtitleView3, 6);
    }
}
