/*
 * Binds an empty-state panel to its NoVideoVM. The panel has a title text taken from one observed
 * live data, and two labels wired to the view model's clear and refresh actions. setVariable marks
 * bit 0x2 and the live-data observer marks bit 0x1. executeBindings takes and clears these bits
 * under the lock. It rewrites the title for any set bit, but rebinds the click actions only for a
 * new view model or a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.binding.adapter.ViewExtensionsKt;
import app.home.tasks.NoVideoActions;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.NoVideoVM;

public final class NoVideoBindingImpl extends NoVideoBinding {

    // view id -> binding index
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // viewLine has no binding tag and is found by id into slot 4 of the five-slot array.
        VIEW_IDS.put(R.id.viewLine, 4);
    }

    // 0x1: observed field, 0x2: view model, 0x4: rebind all
    public long dirtyFlags = -1L;

    public NoVideoBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEW_IDS));
    }

    /**
     * Slot 0 is the container, 1 the title, 2 and 3 the two labels, and 4 the line. The label
     * fields are assigned after super() because this class declares them itself.
     */
    private NoVideoBindingImpl(View root, Object[] bindings) {
        super(
                null,
                root,
                (LinearLayoutCompat) bindings[0],
                (View) bindings[4]
        );

        containerLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        firstLabel = (TextView) bindings[2];
        firstLabel.setTag(null);
        secondLabel = (TextView) bindings[3];
        secondLabel.setTag(null);
        // Storing the binding on the root under the dataBinding id lets the library find it again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final TextView titleView;
    public final TextView firstLabel;
    public final TextView secondLabel;

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (1 != variableId) {
            return false;
        }
        viewModel = (NoVideoVM) value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object data, int fieldId) {
        // Slot 0, registered in executeBindings for the view model's getText live data, is the
        // only observed input.
        if (index != 0) {
            return false;
        }
        return onChangeViewModelTitleText(
                (NullableLiveData) data, fieldId);
    }

    private boolean onChangeViewModelTitleText(
            NullableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks of executeBindings, so on its own it refreshes the title and
            // both click handlers.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long currentFlags;
        synchronized (this) {
            currentFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        NoVideoVM vm = viewModel;

        CharSequence titleValue = null;
        ActionAdapter firstAdapter = null;
        ActionAdapter secondAdapter = null;

        // 0x7 includes the title bit, so a text change reaches this block. Registering with a null
        // view model removes the previous observer.
        if ((currentFlags & 0x7L) != 0L) {
            NullableLiveData titleLiveData = null;
            if (vm != null) {
                titleLiveData = vm.getText();
            }
            updateLiveDataRegistration(0, titleLiveData);
            if (titleLiveData != null) {
                titleValue = (CharSequence) titleLiveData.getValue();
            }
        }

        // The click actions are not observed. They are read only when the view model is set or
        // everything is invalidated.
        if ((currentFlags & 0x6L) != 0L) {
            NoVideoActions actions = null;
            if (vm != null) {
                actions = vm.getClickHandler();
            }
            if (actions != null) {
                // firstLabel triggers clearAction and secondLabel triggers refreshAction. Without
                // a view model or handler, both labels get a null action.
                firstAdapter = actions.clearAction;
                secondAdapter = actions.refreshAction;
            }
        }

        if ((currentFlags & 0x7L) != 0L) {
            TextBindingAdapters.setText(titleView, titleValue);
        }

        if ((currentFlags & 0x6L) != 0L) {
            ViewExtensionsKt.setDebouncedClick(firstLabel, firstAdapter, null);
            ViewExtensionsKt.setDebouncedClick(secondLabel, secondAdapter, null);
        }
    }
}
