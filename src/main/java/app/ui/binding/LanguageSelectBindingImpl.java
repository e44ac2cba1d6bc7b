/*
 * Keeps the language select views in step with a LanguageSelectVM. setVariable and onFieldChange
 * set dirty bits under the object's lock and schedule a pass. executeBindings then takes and
 * clears the bits and updates only the views whose masks match. Three LiveData sources are
 * registered in slots 0 to 2, which matches the field count of 3 given to the superclass, so a
 * change in any of them comes back through onFieldChange with its slot number. Only the
 * full-rebind bit attaches the search input callback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.translate.LanguageSelectVM;

import app.binding.TextBindingAdapters;
import app.binding.adapter.RecyclerViewExtensionsKt;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import ui.binding.FolderLabelState;

/**
 * Binding of activity_language_select. Dirty bits: 1 searchText, 2 fromDisplay, 4 toDisplay, 8 the
 * view model, 16 full rebind requested by invalidateAll(). The search field writes back to
 * searchText through InputCallback 3.
 */
public final class LanguageSelectBindingImpl extends LanguageSelectBinding {
    /**
     * Gives the banner and its divider line slots 6 and 7 of the 8-slot array that the constructor
     * reads.
     */
    public static final SparseIntArray sViewsWithIds;
    public final InputCallback searchWatcher = new InputCallback(this, 3);
    /**
     * -1 marks every bit until the constructor's invalidateAll replaces it with 16.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_banner, 6);
        sViewsWithIds.put(R.id.v_banner_line, 7);
    }

    public LanguageSelectBindingImpl(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private LanguageSelectBindingImpl(View root, Object[] bindings) {
        // The 3 matches the three LiveData slots registered in executeBindings. Slots 0 and 3 are
        // layouts that get no field; only their tags are cleared.
        super(null, root, 3, (FrameLayout) bindings[6], (RecyclerView) bindings[5], (EditText) bindings[4],
                (TextView) bindings[2], (TextView) bindings[1], (View) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        languageList.setTag(null);
        searchEdit.setTag(null);
        sourceText.setTag(null);
        targetText.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 falls inside every mask in executeBindings (25, 26, 28, 16 and 24), so a full
            // pass refreshes all texts and the list and reattaches the search callback.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException. Bit 8 lies in masks 25, 26, 28 and
        // 24, so a new view model rebinds the texts and the list but does not reattach the
        // callback.
        viewModel = (LanguageSelectVM) variable;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number doubles as the bit. Example: a fromDisplay change in slot 1 sets 1 << 1
        // = 2. Only mask 26 contains 2, so only sourceText is refreshed.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LanguageSelectVM vm = viewModel;
        // The three sources are read on every pass, even when their bits are clear. With no view
        // model each is null, and null text is passed on.
        NullableLiveData searchText = vm != null ? vm.getSearchText() : null;
        NullableLiveData fromDisplay = vm != null ? vm.getFromDisplay() : null;
        NullableLiveData toDisplay = vm != null ? vm.getToDisplay() : null;
        if ((dirty & 25) != 0) {
            // Registering again under the same slot swaps the observer to the current view model's
            // LiveData when the view model has been replaced.
            updateLiveDataRegistration(0, searchText);
            TextBindingAdapters.setText(searchEdit, searchText != null ? (CharSequence) searchText.getValue() : null);
        }
        if ((dirty & 26) != 0) {
            updateLiveDataRegistration(1, fromDisplay);
            TextBindingAdapters.setText(sourceText, fromDisplay != null ? (CharSequence) fromDisplay.getValue() : null);
        }
        if ((dirty & 28) != 0) {
            updateLiveDataRegistration(2, toDisplay);
            TextBindingAdapters.setText(targetText, toDisplay != null ? (CharSequence) toDisplay.getValue() : null);
        }
        if ((dirty & 16) != 0) {
            TextBindingAdapters.setInputCallback(searchEdit, searchWatcher);
        }
        // With no view model the list is not touched, so it keeps whatever it was last bound to.
        if ((dirty & 24) != 0 && vm != null) {
            FolderLabelState itemBinding = vm.getLanguageFlow();
            DiffObservableList items = vm.getItems();
            RecyclerViewExtensionsKt.bindRecyclerView(languageList, itemBinding, items, null, null, null, null, null, null, null);
        }
    }
}
