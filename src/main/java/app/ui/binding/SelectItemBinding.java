/*
 * Binds one SelectItem to a row of three mapped views. The LinearLayout root gets the item's click
 * action, a TextView shows its text and selected state, and a second view is shown only when the
 * item's position is not 0. setVariable, onFieldChange and invalidateAll each set a bit in
 * mDirtyFlags, and setVariable and invalidateAll also ask for a rebind. executeBindings then takes
 * and clears the bits and updates only the views those bits cover. Bit 1 follows the checked
 * LiveData, bit 2 the item, and bit 4 a full invalidation.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import app.home.tasks.SelectItemActions;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.SelectItem;

public final class SelectItemBinding extends PairBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before the
     * first pass.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public SelectItemBinding(View view) {
        // Maps the layout's three views. Index 0 is the root LinearLayout, index 2 the text that
        // becomes the left view, and index 1 the view that becomes the right view.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private SelectItemBinding(View view, Object[] bindings) {
        super(null, view, 1, (TextView) bindings[2], (View) bindings[1]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        ((TextView) leftView).setTag(null);
        rightView.setTag(null);
        // Lets the binding be found from its root view. invalidateAll then schedules the first
        // full bind.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Applies the item values whose dirty flags are set.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that lands during this pass sets
        // new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SelectItem viewModel = (SelectItem) this.viewModel;
        long itemFlags = 7L & dirtyFlags;
        boolean showDivider = false;
        String text;
        ActionAdapter action;
        boolean checked;
        if (itemFlags != 0L) {
            // Bits 2 and 4 mean the item itself changed. For example, an item at position 3 gives
            // showDivider true; position 0 or no item gives false.
            if ((dirtyFlags & 6L) != 0L) {
                SelectItemActions listener;
                int position;
                if (viewModel != null) {
                    text = viewModel.getText();
                    listener = viewModel.getListener();
                    position = viewModel.getPosition();
                } else {
                    position = 0;
                    text = null;
                    listener = null;
                }
                action = listener != null ? listener.selectItemAction : null;
                showDivider = position != 0;
            } else {
                showDivider = false;
                text = null;
                action = null;
            }
            NullableLiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.getChecked();
            } else {
                liveData = null;
            }
            // Re-registered as local field 0 on every pass with bit 1, 2 or 4, so a new item's
            // LiveData replaces the previous observer. safeUnbox turns a null value into false.
            updateLiveDataRegistration(0, liveData);
            checked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            checked = false;
            text = null;
            action = null;
        }
        // A pass with only bit 1 set (checked changed) skips this block, so the null text and
        // action from the else branch above are never applied.
        if ((dirtyFlags & 6L) != 0L) {
            ViewExtensionsKt.setDebouncedClick(mboundView0, action, null);
            TextBindingAdapters.setText((TextView) leftView, text);
            ViewExtensionsKt.setVisibilityOrGone(rightView, showDivider, null);
        }
        if (itemFlags != 0L) {
            ((TextView) leftView).setSelected(checked);
        }
    }

    // Reports whether any bindings are still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone passes both the 7 and the 6 masks, so every
            // view is rebound.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // Sets the dirty flag of the observed field that changed.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the checked LiveData, is observed. fieldId 0 sets bit 1; any other
        // id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        NullableLiveData liveData = (NullableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    // Sets the item variable.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted: the item is stored and bit 2 set. Any other id returns
        // false and leaves the flags unchanged.
        if (1 == variableId) {
            this.viewModel = (SelectItem) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
