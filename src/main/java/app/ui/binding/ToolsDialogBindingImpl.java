/*
 * Binds a tools dialog layout to a ToolsDialogVM by pushing three LiveData booleans and the view
 * model's action handler into two switches, a back icon, a label and nine click listeners. Dirty
 * bits in mDirtyFlags track what changed: 0x1 title, 0x2 visible and 0x4 message (LiveData local
 * ids 0–2), 0x8 the view model itself and 0x10 a full invalidation. setVariable and onFieldChange
 * only set bits and request a rebind. The runtime then calls executeBindings, which takes and
 * clears the bits under the lock and rewrites only the views whose masks intersect them. Every
 * mask includes 0x8 and 0x10, so a new view model or invalidateAll refreshes all views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import com.tools.web.hi.browser.R;
import pricing.CheckBindingAdapters;
import com.tools.web.hi.browser.ui.web.ToolsDialogVM;
import app.binding.TextBindingAdapters;
import app.web.ToolsDialogActions;

public final class ToolsDialogBindingImpl extends ToolsDialogBinding {
    /**
     * Maps the ids of the four views that have no binding tag to slots 14–17 of the array that
     * mapBindings fills.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(R.id.iconView14, 14);
        viewIds.put(R.id.textView15, 15);
        viewIds.put(R.id.iconView16, 16);
        viewIds.put(R.id.textView17, 17);
    }

    /**
     * Pending-change bits, read and written under the instance lock because LiveData callbacks and
     * setVariable can set bits while a rebind is running.
     */
    public long mDirtyFlags;

    public ToolsDialogBindingImpl(@NonNull final View view) {
        // mapBindings gathers 18 views: slots 0–13 by their binding tags and slots 14–17 through
        // VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 18, null, VIEW_IDS));
    }

    private ToolsDialogBindingImpl(@NonNull final View view, @NonNull final Object[] array) {
        // Each slot is cast to the type its field expects, so a slot that holds another view type
        // fails here with a ClassCastException.
        super(null, view, (AppCompatImageView) array[5], (LinearLayout) array[4], (LinearLayout) array[1], (LinearLayout) array[2], (LinearLayout) array[3], (RelativeLayout) array[7], (RelativeLayout) array[9], (SwitchCompat) array[8], (SwitchCompat) array[10], (TextView) array[6], (TextView) array[13], (RelativeLayout) array[11], (RelativeLayout) array[12]);
        // Views that have no binding field are only cast to check their types
        final AppCompatImageView iconView14 = (AppCompatImageView) array[14];
        final AppCompatImageView iconView16 = (AppCompatImageView) array[16];
        final TextView textView15 = (TextView) array[15];
        final TextView textView17 = (TextView) array[17];
        // -1 marks every bit dirty until invalidateAll below narrows it to 0x10, which every mask
        // in executeBindings still matches.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate each view.
        this.backButton.setTag(null);
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        ((LinearLayout) array[0]).setTag(null);
        this.firstToggleRow.setTag(null);
        this.secondToggleRow.setTag(null);
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.firstPanel.setTag(null);
        this.secondPanel.setTag(null);
        // Lets the data-binding runtime find this binding again from the root view.
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Snapshot and reset under the lock, so bits set while the views are being written survive
        // for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ToolsDialogVM viewModel = this.viewModel;
        Drawable drawable;
        String labelText;
        ValueActionAdapter firstToggleAction;
        ValueActionAdapter secondPanelAction;
        ValueActionAdapter secondToggleAction;
        ActionAdapter thirdRowAction;
        ActionAdapter firstRowAction;
        ActionAdapter secondLabelAction;
        ValueActionAdapter firstPanelAction;
        ActionAdapter fourthRowAction;
        boolean firstChecked;
        ActionAdapter secondRowAction;
        boolean secondChecked;
        // 0x1F covers every input bit; when none is set, all locals take the defaults in the else
        // branch.
        if ((0x1FL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                NullableLiveData title;
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                else {
                    title = null;
                }
                // Registering under local id 0 routes later changes of this LiveData to bit 0x1
                // through onFieldChange; a null LiveData drops the previous registration for that
                // id.
                this.updateLiveDataRegistration(0, title);
                // title holds a Boolean here; safeUnbox turns a null value, or a missing view
                // model, into false, which leaves secondSwitch unchecked.
                secondChecked = safeUnbox(title != null ? (Boolean) title.getValue() : null);
            }
            else {
                secondChecked = false;
            }
            final long n = mDirtyFlags & 0x1AL;
            if (n != 0x0L) {
                NullableLiveData visible;
                if (viewModel != null) {
                    visible = viewModel.getVisible();
                }
                else {
                    visible = null;
                }
                // Local id 1 ties this LiveData to bit 0x2; its Boolean picks both the back icon
                // and the label text.
                this.updateLiveDataRegistration(1, visible);
                final boolean q2 = safeUnbox(visible != null ? (Boolean) visible.getValue() : null);
                if (n != 0x0L) {
                    if (q2) {
                        mDirtyFlags = mDirtyFlags | 0x40L | 0x100L;
                    }
                    else {
                        mDirtyFlags = mDirtyFlags | 0x20L | 0x80L;
                    }
                }
                // Example: visible true gives ic_home_back_visible and the tools_bookmarked
                // string, while false or null gives ic_home_back and tools_add_bookmark.
                drawable = TextBindingAdapters.getDrawable(this.backButton.getContext(), q2 ? R.drawable.ic_home_back_visible : R.drawable.ic_home_back);
                final Resources resources;
                final int textId;
                if (q2) {
                    resources = this.firstLabel.getResources();
                    textId = R.string.tools_bookmarked;
                }
                else {
                    resources = this.firstLabel.getResources();
                    textId = R.string.tools_add_bookmark;
                }
                labelText = resources.getString(textId);
            }
            else {
                drawable = null;
                labelText = null;
            }
            assignActions:
            {
                // The labelled block exits early with the handler's nine adapters. With no view
                // model, no handler or no 0x18 bit, all nine become null, and they reach the views
                // only when 0x18 is set.
                if ((0x18L & mDirtyFlags) != 0x0L) {
                    ToolsDialogActions tactions;
                    if (viewModel != null) {
                        tactions = viewModel.getActionHandler();
                    }
                    else {
                        tactions = null;
                    }
                    if (tactions != null) {
                        secondRowAction = tactions.actionItem7;
                        firstToggleAction = tactions.actionItem1;
                        secondPanelAction = tactions.actionItem2;
                        secondToggleAction = tactions.actionItem5;
                        thirdRowAction = tactions.actionItem4;
                        firstRowAction = tactions.actionItem8;
                        secondLabelAction = tactions.actionItem9;
                        firstPanelAction = tactions.actionItem3;
                        fourthRowAction = tactions.actionItem6;
                        break assignActions;
                    }
                }
                secondLabelAction = null;
                firstPanelAction = null;
                firstToggleAction = null;
                thirdRowAction = null;
                firstRowAction = null;
                fourthRowAction = null;
                secondPanelAction = null;
                secondToggleAction = null;
                secondRowAction = null;
            }
            if ((mDirtyFlags & 0x1CL) != 0x0L) {
                NullableLiveData message;
                if (viewModel != null) {
                    message = viewModel.getMessage();
                }
                else {
                    message = null;
                }
                // Local id 2 ties message to bit 0x4; its Boolean drives firstSwitch.
                this.updateLiveDataRegistration(2, message);
                firstChecked = safeUnbox(message != null ? (Boolean) message.getValue() : null);
            }
            else {
                firstChecked = false;
            }
        }
        else {
            secondRowAction = null;
            secondLabelAction = null;
            firstPanelAction = null;
            firstChecked = false;
            firstToggleAction = null;
            drawable = null;
            thirdRowAction = null;
            firstRowAction = null;
            labelText = null;
            fourthRowAction = null;
            secondPanelAction = null;
            secondToggleAction = null;
            secondChecked = false;
        }
        // Example: when only visible changed, flags are 0x2, so only this block runs and the
        // switches and click listeners stay untouched.
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            this.backButton.setImageDrawable(drawable);
            TextBindingAdapters.setText(this.firstLabel, labelText);
        }
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            // The four rows and secondLabel get debounced clicks; the toggle rows and panels get
            // clicks without debounce.
            ViewExtensionsKt.setDebouncedClick(this.firstRow, firstRowAction, null);
            ViewExtensionsKt.setDebouncedClick(this.secondRow, secondRowAction, null);
            ViewExtensionsKt.setDebouncedClick(this.thirdRow, thirdRowAction, null);
            ViewExtensionsKt.setDebouncedClick(this.fourthRow, fourthRowAction, null);
            ViewExtensionsKt.setClickNoDebounce(this.firstToggleRow, firstToggleAction);
            ViewExtensionsKt.setClickNoDebounce(this.secondToggleRow, secondToggleAction);
            ViewExtensionsKt.setDebouncedClick(this.secondLabel, secondLabelAction, null);
            ViewExtensionsKt.setClickNoDebounce(this.firstPanel, firstPanelAction);
            ViewExtensionsKt.setClickNoDebounce(this.secondPanel, secondPanelAction);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            CheckBindingAdapters.setChecked(this.firstSwitch, firstChecked);
        }
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            CheckBindingAdapters.setChecked(this.secondSwitch, secondChecked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local id given to updateLiveDataRegistration. An n2 of 0 means the whole value
        // changed, and any other property id is ignored. Returning true makes the runtime rebind.
        switch (n) {
            case 2: {
                final NullableLiveData nullableLiveData = (NullableLiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final NullableLiveData nullableLiveData2 = (NullableLiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final NullableLiveData nullableLiveData3 = (NullableLiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Variable id 1 is the view model; bit 0x8 makes every section re-read from the new
        // instance, and notifyChange informs observers of this binding.
        if (1 == n) {
            this.viewModel = (ToolsDialogVM) o;
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            this.notifyChange();
            this.requestRebind();
            return true;
        }
        return false;
    }
}
