/*
 * Binds a list screen layout that has no variables and no observed fields. The constructor maps 13
 * views by index into the superclass fields, tags the root with this binding and requests a first
 * pass. After that, executeBindings has nothing to apply and only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tools.web.hi.browser.R;

public final class ListFragmentBindingImpl extends ListFragmentBinding {
    /**
     * Maps view ids to their slot in the bindings array that mapBindings fills; slots not listed
     * here are found by their layout tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, then invalidateAll in the constructor sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363381, 1);
        viewIdMap.put(2131363379, 2);
        viewIdMap.put(R.id.backButton, 3);
        viewIdMap.put(R.id.subtitleView, 4);
        viewIdMap.put(R.id.titleView, 5);
        viewIdMap.put(R.id.countView, 6);
        viewIdMap.put(R.id.iconView, 7);
        viewIdMap.put(R.id.refreshLayout, 8);
        viewIdMap.put(R.id.recyclerView, 9);
        viewIdMap.put(R.id.emptyLayout, 10);
        viewIdMap.put(2131363134, 11);
        viewIdMap.put(2131364129, 12);
    }

    public ListFragmentBindingImpl(View view) {
        // Allocates 13 slots, indexes 0 to 12. Slot 0 becomes the root RelativeLayout.
        this(view, mapBindings(null, view, 13, null, viewIdMap));
    }

    // Receives the views of the layout, indexed by position
    private ListFragmentBindingImpl(View view, Object[] bindings) {
        super(null, view, (RelativeLayout) bindings[0],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[7],
                (LinearLayout) bindings[10],
                (RecyclerView) bindings[9],
                (SwipeRefreshLayout) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[6]);
        rootLayout.setTag(null);
        // Lets the binding be looked up later from its root view.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
        // returns true until that pass runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound here, so a pass only resets the flag under the same lock that
        // invalidateAll uses.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int variableId)
    {
        // No live data or observable is registered, so no change notification is ever consumed
        // here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        return variableSet;
    }
}
