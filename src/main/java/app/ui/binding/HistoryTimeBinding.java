/*
 * Binds a history row's time label from a HistoryTimeVM into the row's left TextView. setVariable
 * stores the view model and sets bit 0x1, and invalidateAll sets bit 0x2; both then ask for a
 * rebind. executeBindings takes and clears the flags under the lock, then writes getTimeLabel()
 * into the text view if either bit was set. Nothing is observed, so onFieldChange never marks the
 * binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.history.HistoryTimeVM;

import app.binding.TextBindingAdapters;

public final class HistoryTimeBinding extends PairBinding {

    /**
     * Maps the view3 id to slot 2 of the array that mapBindings fills; the constructor reads slot
     * 0 as the root LinearLayout and slot 1 as the TextView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    // Bits: 0x1 view model, 0x2 full rebind.
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.view3, 2);
    }

    public HistoryTimeBinding(View root) {
        // A count of 3 sizes the array to hold slots 0 to 2.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIds));
    }

    private HistoryTimeBinding(View root, Object[] bindings) {
        super(null, root, 0, (TextView) bindings[1], (View) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((TextView) leftView).setTag(null);
        // Storing this binding under R.id.dataBinding lets callers get back to it from the root
        // view. invalidateAll then queues the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A flag set by another thread
            // after this point waits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HistoryTimeVM viewModel = (HistoryTimeVM) this.viewModel;
        long changed = dirtyFlags & 0x3L;
        // With no view model, null goes to bindText whenever a bit is set.
        String timeLabel = changed != 0L && viewModel != null ? viewModel.getTimeLabel() : null;
        if (changed != 0L) {
            TextBindingAdapters.bindText((TextView) leftView, timeLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because bit 0x2 alone already passes the 0x3 mask in
            // executeBindings.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, so the caller knows nothing
        // was stored.
        if (1 == variableId) {
            this.viewModel = (HistoryTimeVM) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
