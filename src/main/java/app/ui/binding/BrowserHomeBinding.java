/*
 * Wraps a layout whose views are located by id through VIEW_IDS and handed to the
 * HomeFragmentBinding constructor as typed references. The binding has no variables and no
 * observed fields, so its rebind cycle only sets and clears a single dirty bit. Construction maps
 * the views, tags the root with this binding and then requests the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tools.web.hi.browser.R;

public final class BrowserHomeBinding
extends HomeFragmentBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings returns; the static block fills it
     * when the class loads, before any constructor can read it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    public BrowserHomeBinding(View view) {
        // 17 is the array size, giving slots 0 through 16, which covers the highest index, 16,
        // assigned in VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout.
    private BrowserHomeBinding(View view, Object[] viewArray) {
        super(null, view, (FrameLayout)viewArray[16], (AppCompatImageView)viewArray[2], (AppCompatImageView)viewArray[4], (AppCompatImageView)viewArray[14], (LinearLayoutCompat)viewArray[8], (RecyclerView)viewArray[13], (ConstraintLayout)viewArray[0], (TextView)viewArray[10], (AppCompatTextView)viewArray[12], (TextView)viewArray[6], (TextView)viewArray[5], (View)viewArray[15], (View)viewArray[1]);
        // Starts with every bit set; invalidateAll below narrows it to the single bit this binding
        // uses.
        this.dirtyFlags = -1L;
        // Clears the tag that mapBindings reads while locating views in the layout.
        this.container.setTag(null);
        // Stores the binding on its root view under R.id.dataBinding, so it can be fetched again
        // from that view.
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no bound expressions, a pass only resets the flag, so hasPendingBindings
            // reports false until the next invalidateAll.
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
        // Nothing is registered for observation, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports any variable id as handled without storing the value.
        return true;
    }

    static {
        VIEW_IDS.put(R.id.overlay, 1);
        VIEW_IDS.put(R.id.fourthIcon, 2);
        VIEW_IDS.put(2131364284, 3);
        VIEW_IDS.put(R.id.addButton, 4);
        VIEW_IDS.put(2131364295, 5);
        VIEW_IDS.put(R.id.emptyView, 6);
        VIEW_IDS.put(R.id.tabsLayout, 7);
        VIEW_IDS.put(R.id.toolbar, 8);
        VIEW_IDS.put(2131363100, 9);
        VIEW_IDS.put(R.id.titleView2, 10);
        VIEW_IDS.put(2131364091, 11);
        VIEW_IDS.put(2131364102, 12);
        VIEW_IDS.put(R.id.recyclerView2, 13);
        VIEW_IDS.put(R.id.closeButton, 14);
        VIEW_IDS.put(R.id.v_banner_line, 15);
        VIEW_IDS.put(R.id.fl_banner, 16);
    }
}
