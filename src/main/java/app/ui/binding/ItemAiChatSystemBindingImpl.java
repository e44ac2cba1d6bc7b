/*
 * Shows one ListEntryT in the AI chat system row: its two texts go to the two text views, and its
 * action becomes the debounced click of the inner layout and of titleText. setVariable stores the
 * entry and sets dirty bit 1, invalidateAll sets bit 2, and executeBindings rebinds everything
 * when either bit is set. No fields are observed, so edits to the entry appear only after the next
 * setVariable or invalidateAll.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.aihub.ListEntryT;
import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import com.tools.web.hi.browser.R;

public final class ItemAiChatSystemBindingImpl extends ItemAiChatSystemBinding {
    @NonNull
    public final FrameLayout mboundView0;

    @NonNull
    public final ConstraintLayout mboundView1;

    public long mDirtyFlags;

    public ItemAiChatSystemBindingImpl(View root) {
        // No id map: all four slots come from layout tags, with 0 the frame root, 1 the inner
        // layout, 2 subtitleText and 3 titleText.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private ItemAiChatSystemBindingImpl(View root, Object[] bindings) {
        super(null, root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        // -1 sets every bit, but invalidateAll below replaces it with 2 before any pass runs.
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.mboundView1 = constraintLayout;
        constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListEntryT listEntryT = this.viewModel;
        ActionAdapter actionDelegate = null;
        CharSequence title = null;
        CharSequence subtitle = null;
        // A null entry leaves the action and both texts null, so the click is cleared and both
        // text views end up gone.
        if ((3 & dirtyFlags) != 0 && listEntryT != null) {
            actionDelegate = listEntryT.action;
            title = listEntryT.title;
            subtitle = listEntryT.subtitle;
        }
        if ((3 & dirtyFlags) != 0) {
            ViewExtensionsKt.setDebouncedClick(this.mboundView1, actionDelegate, null);
            TextBindingAdapters.setText(this.titleText, subtitle);

            // A view is gone when the text bound to it is null or empty; for example, an entry
            // with an empty subtitle hides titleText.
            ViewExtensionsKt.setVisibilityOrGone(this.titleText, !TextUtils.isEmpty(subtitle), null);
            ViewExtensionsKt.setDebouncedClick(this.titleText, actionDelegate, null);

            TextBindingAdapters.setText(this.subtitleText, title);

            ViewExtensionsKt.setVisibilityOrGone(this.subtitleText, !TextUtils.isEmpty(title), null);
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int localFieldId2) {
        // Nothing is observed, so field changes are never handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (1 == variableId) {
            this.viewModel = (ListEntryT) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyChange();
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }
}
