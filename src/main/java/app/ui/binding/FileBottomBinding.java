/*
 * Binds a FileBottomVM to a bottom bar. The LinearLayout in rightView is shown or hidden from the
 * view model's enabled LiveData, and it gets a debounced sort click from the view model's
 * callback. setVariable, a LiveData change or invalidateAll each set a bit in dirtyFlags and
 * request a rebind. Bit 1 means the LiveData changed, bit 2 the view model, and bit 4 a full
 * refresh. executeBindings takes and clears those bits under the lock and updates only the parts
 * whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.FileBottomVM;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.download.coroutine.FileBottomBindings;

public final class FileBottomBinding extends PairBinding {

    /** Maps view ids to their index in the bindings array. */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    // Pending binding flags; -1 marks everything dirty.
    public long dirtyFlags = -1;

    static {
        // Only R.id.ic_sort is found by id, into slot 2; the other slots are filled from the
        // layout's binding tags.
        indexByViewId.put(R.id.ic_sort, 2);
    }

    public FileBottomBinding(View view) {
        // Asks mapBindings for 3 slots, indexes 0 to 2, matching the casts in the private
        // constructor.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, indexByViewId));
    }

    private FileBottomBinding(View view, Object[] v) {
        // A local field count of 1 covers the single observed LiveData, which is registered in
        // slot 0.
        super(null, view, 1, (AppCompatImageView) v[2], (LinearLayout) v[1]);
        ((LinearLayout) rightView).setTag(null);
        ((LinearLayout) v[0]).setTag(null);
        // Storing this under R.id.dataBinding lets DataBindingUtil find the binding again from the
        // root view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long _a;
        NullableLiveData _b;
        boolean s = false;

        synchronized (this) {
            // Copying and zeroing under the lock means flags set during the update are kept for
            // the next pass, not lost.
            _a = dirtyFlags;
            dirtyFlags = 0;
        }

        FileBottomVM viewModel = (FileBottomVM) this.viewModel;

        ActionAdapter sortAction = null;

        // Any of bits 1, 2 and 4 leads here, because visibility depends on both the view model and
        // the LiveData it supplies.
        if ((_a & 7) != 0) {
            if (viewModel != null) {
                _b = viewModel.getEnabledState();
            } else {
                _b = null;
            }

            // Moves the slot-0 listener to the current LiveData so that its changes reach
            // onFieldChange; a null LiveData just unregisters the slot.
            updateLiveDataRegistration(0, _b);

            // s is the negated enabled value, with a missing LiveData or a null value counted as
            // false. For example, a value of true gives s = false, while no view model gives s =
            // true.
            s = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(_b != null ? (Boolean) _b.getValue() : null));

            // The sort callback comes only from the view model, so a LiveData-only change (bit 1)
            // skips this lookup.
            if ((_a & 6) != 0) {
                FileBottomBindings bindings = null;
                if (viewModel != null) {
                    bindings = viewModel.getCallback();
                }

                if (bindings != null) {
                    sortAction = bindings.sortBinding;
                }
            }
        }

        if ((_a & 7) != 0) {
            // Runs for every dirty bit, since s may change with either the LiveData or the view
            // model.
            ViewExtensionsKt.setVisibilityOrGone((LinearLayout) rightView, s, null);
        }

        if ((_a & 6) != 0) {
            // sortAction stays null when there is no view model or no callback object.
            ViewExtensionsKt.setDebouncedClick((LinearLayout) rightView, sortAction, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left from setVariable, a field change or invalidateAll counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 passes both masks, 7 and 6, so a full invalidation redoes visibility and click.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; any other slot is ignored.
                return onChangeEnabledState((NullableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object variable) {
        if (1 == index) {
            viewModel = (FileBottomVM) variable;
            synchronized (this) {
                // Bit 2 refreshes both the visibility and the click listener.
                dirtyFlags |= 2;
            }
            notifyChange();
            requestRebind();
        } else {
            // Other indices are not handled; false tells the caller that the variable was not
            // taken.
            return false;
        }
        return true;
    }

    private boolean onChangeEnabledState(NullableLiveData EnabledState, int fieldId) {
        // fieldId 0 signals a new LiveData value. Bit 1 then refreshes only the visibility, and
        // returning true asks the framework to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

}
