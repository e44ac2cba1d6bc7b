/*
 * Binds a ChatItemBase to a row with two clickable image views and two text views. Three dirty
 * bits are used: 0x1 for the observed inputLive value, 0x2 for an item set through setVariable,
 * and 0x4 for a full rebind. The click commands and the titleView text come from plain getters and
 * refresh only on bits 0x2 or 0x4. inputView follows inputLive, which is observed in slot 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.translate2.ChatItemBase;

import com.tools.web.hi.browser.R;

public final class FolderItemBinding extends SheetBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // The untagged detail section is the only view needing an id lookup, and it lands in slot
        // 5 of the six-view array.
        sparseIntArray.put(R.id.detail_section, 5);
    }

    public FolderItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewIds));
    }

    // The views are looked up once and handed to the base binding.
    private FolderItemBinding(View view, Object[] objArr) {
        super(null, view, (AppCompatImageView) objArr[4], (AppCompatImageView) objArr[3], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[2]);
        iconView.setTag(null);
        actionView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        titleView.setTag(null);
        inputView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title;
        ActionAdapter iconClick;
        ActionAdapter actionClick;
        String input;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes that arrive mid-bind for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatItemBase chatItemBase = this.viewModel;
        // Mask 7 means the input text is re-read on any bit. For example, a new item (0x2) gives
        // inputDirty 2, which moves the registration to that item's inputLive.
        long inputDirty = dirtyFlags & 7L;
        if (inputDirty != 0L) {
            // The getters are read only on 0x2 or 0x4. After an inputLive change alone (flags 0x1)
            // these locals stay null, but they are not applied, because the block that writes them
            // checks the same mask.
            if ((dirtyFlags & 6L) != 0L && chatItemBase != null) {
                title = chatItemBase.getInputText();
                iconClick = chatItemBase.getErrorState();
                actionClick = chatItemBase.getLoadingState();
            } else {
                title = null;
                iconClick = null;
                actionClick = null;
            }
            NullableLiveData nullableLiveData;
            if (chatItemBase != null) {
                nullableLiveData = chatItemBase.inputLive;
            } else {
                nullableLiveData = null;
            }
            // Passing null when there is no item unregisters slot 0.
            updateLiveDataRegistration(0, nullableLiveData);
            input = nullableLiveData != null ? (String) nullableLiveData.getValue() : null;
        } else {
            input = null;
            title = null;
            iconClick = null;
            actionClick = null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            ViewExtensionsKt.setDebouncedClick(iconView, iconClick, null);
            ViewExtensionsKt.setDebouncedClick(actionView, actionClick, null);
            TextBindingAdapters.setText(titleView, title);
        }
        if (inputDirty != 0L) {
            TextBindingAdapters.setText(inputView, input);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 6 and 7, so a full rebind refreshes every view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the only observed value.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelInputLive((NullableLiveData) obj, i2);
    }

    private boolean onChangeViewModelInputLive(NullableLiveData<String> nullableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 1 is handled, and any other id returns false.
        if (1 != i) {
            return false;
        }
        this.viewModel = (ChatItemBase) obj;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
        return true;
    }
}
