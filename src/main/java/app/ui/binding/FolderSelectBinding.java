/*
 * Data binding for the bookmark folder picker screen. It maps the layout's views, then turns a
 * BookmarkSelectFolderVM into a bound folder RecyclerView and two debounced click actions.
 * setVariable stores the view model and onFieldChange reacts to the folder list; both only set
 * bits in dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits
 * and re-applies only the parts they cover. The folder list sits in observable slot 0, so its
 * changes come back through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.bookmark.BookmarkSelectFolderCommands;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import ui.binding.FolderLabelState;

/**
 * Binding for the folder picker: two image buttons and a RecyclerView of folders.
 */
public final class FolderSelectBinding extends ActivityBookmarkSelectFolderBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Bit 1 means the slot 0 folder list changed, bit 2 means the view model was replaced, and bit
     * 4 is set by invalidateAll. The starting -1 is overwritten with 4 by the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(2131364284, 4);
        VIEW_INDEXES.put(R.id.divider, 5);
    }

    public FolderSelectBinding(@NonNull View view) {
        // mapBindings fills a six-slot array: slot 0 is the root, slots 4 and 5 come from
        // VIEW_INDEXES, and the remaining slots are found by the layout's binding tags.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEW_INDEXES));
    }

    private FolderSelectBinding(View view, Object[] objArr) {
        super(null, view, (AppCompatImageView) objArr[2], (AppCompatImageView) objArr[1], (RecyclerView) objArr[3],
                (View) objArr[5]);
        AppCompatTextView emptyView = (AppCompatTextView) objArr[4];
        this.checkIcon.setTag(null);
        this.folderIcon.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.folderList.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        DiffObservableList diffObservableList;
        ZeroArgFunction requestLabel;
        FolderLabelState labelState;
        ActionAdapter actionAdapter;
        // Flags are read and zeroed under the lock. A change that arrives during the rebind then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BookmarkSelectFolderVM bookmarkSelectFolderVM = this.viewModel;
        // Any of the three bits rebinds the list. Example: a list change alone gives j = 1, so 1 &
        // 7 rebinds the folder list, while 1 & 6 is 0 and the click actions stay as they are.
        if ((j & 7) != 0) {
            if (bookmarkSelectFolderVM != null) {
                labelState = bookmarkSelectFolderVM.getFolders();
                diffObservableList = bookmarkSelectFolderVM.getFolderAdapter();
            } else {
                diffObservableList = null;
                labelState = null;
            }
            // Registering slot 0 on every pass moves the listener to the current list. With a null
            // view model it passes null, which only drops the old registration.
            updateRegistration(0, diffObservableList);
            if ((j & 6) != 0) {
                BookmarkSelectFolderCommands commands;
                CallbackHolder callbackHolder;
                if (bookmarkSelectFolderVM != null) {
                    commands = bookmarkSelectFolderVM.getNavigator();
                    callbackHolder = bookmarkSelectFolderVM.getCallbackHolder();
                } else {
                    callbackHolder = null;
                    commands = null;
                }
                actionAdapter = commands != null ? commands.actionCommand : null;
                requestLabel = callbackHolder != null ? callbackHolder.callback : null;
            } else {
                requestLabel = null;
                actionAdapter = null;
            }
        } else {
            diffObservableList = null;
            requestLabel = null;
            actionAdapter = null;
            labelState = null;
        }
        if ((j & 6) != 0) {
            ViewExtensionsKt.setDebouncedAction(this.checkIcon, actionAdapter, null);
            ViewExtensionsKt.setDebouncedAction(this.folderIcon, requestLabel, null);
        }
        if ((j & 7) != 0) {
            RecyclerViewExtensionsKt.bindRecyclerView(this.folderList, labelState, diffObservableList, null, null, null, null, null, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        if (i != 0) {
            return false;
        }
        DiffObservableList items = (DiffObservableList) obj;
        // Field id 0 means the whole object changed; any other field id is ignored and returns
        // false.
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 1 is accepted. The cast throws ClassCastException if obj is not a
        // BookmarkSelectFolderVM, and null is stored as is.
        if (1 == i) {
            this.viewModel = (BookmarkSelectFolderVM) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyChange();
            requestRebind();
            return true;
        }
        return false;
    }
}
