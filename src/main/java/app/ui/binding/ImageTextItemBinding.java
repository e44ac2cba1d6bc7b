/*
 * Binds a BookmarkSelectFolderItemViewModel to a row made of two image views and a title text view
 * inside a linear layout. Three NullableLiveData values from the view model are observed in slots
 * 0 to 2, and each change sets one dirty bit. executeBindings takes those bits and refreshes only
 * the views they touch: the checked flag sets progressView's selected state, getTitleState's value
 * sets overlayView's image and visibility, the click command goes on the row, and getNameState's
 * string goes on titleView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewExtensionsKt;
import app.bookmark.BookmarkSelectFolderItemViewModel;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import com.tools.web.hi.browser.R;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

public final class ImageTextItemBinding extends WebPageBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public ImageTextItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private ImageTextItemBinding(View root, Object[] bindings) {
        super(null, root, 3,
                (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        ((AppCompatImageView) progressView).setTag(null);
        ((AppCompatImageView) overlayView).setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Read and clear the flags under the lock, so a change that lands during this pass sets
        // fresh bits and triggers another pass instead of being wiped unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BookmarkSelectFolderItemViewModel itemViewModel = (BookmarkSelectFolderItemViewModel) this.viewModel;
        String title;
        ActionAdapter clickAction;
        Object icon;
        boolean hasIcon;
        boolean selected;
        // Each mask joins a value's own bit with 0x8 (view model replaced) and 0x10
        // (invalidateAll): 0x19 for the name, 0x1a for checked, 0x1c for the title state and 0x18
        // for the click command. Example: only the name LiveData changes, so the flags are 0x1,
        // only the 0x19 branches run, and only titleView is written.
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                NullableLiveData titleData;
                if (itemViewModel != null) {
                    titleData = itemViewModel.getNameState();
                } else {
                    titleData = null;
                }
                // Moves slot 0's observer to the current LiveData and drops the old one; with no
                // view model it registers null and the title is null.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            clickAction = (dirtyFlags & 0x18L) != 0L && itemViewModel != null ? itemViewModel.getClickCommand() : null;
            if ((dirtyFlags & 0x1aL) != 0L) {
                NullableLiveData selectedData;
                if (itemViewModel != null) {
                    selectedData = itemViewModel.getCheckedState();
                } else {
                    selectedData = null;
                }
                updateLiveDataRegistration(1, selectedData);
                selected = ViewDataBinding.safeUnbox(selectedData != null ? (Boolean) selectedData.getValue() : null);
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                NullableLiveData iconData;
                if (itemViewModel != null) {
                    iconData = itemViewModel.getTitleState();
                } else {
                    iconData = null;
                }
                updateLiveDataRegistration(2, iconData);
                if (iconData != null) {
                    icon = iconData.getValue();
                } else {
                    icon = null;
                }
                hasIcon = icon != null;
            } else {
                icon = null;
                hasIcon = false;
            }
        } else {
            title = null;
            clickAction = null;
            icon = null;
            hasIcon = false;
            selected = false;
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            ((AppCompatImageView) progressView).setSelected(selected);
        }
        if ((0x1cL & dirtyFlags) != 0L) {
            ImageBindingAdapters.loadImage((AppCompatImageView) overlayView, icon, null, null, null, null, null, null, null, null, null, null);
            ViewExtensionsKt.bindVisible((AppCompatImageView) overlayView, hasIcon, null);
        }
        if ((0x18L & dirtyFlags) != 0L) {
            ViewExtensionsKt.bindClick(rootLayout, clickAction, null);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextBindingAdapters.setText(titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs 0x10, which every mask in executeBindings contains, so the next pass
     * rewrites all four views.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Maps slot 0, 1 or 2 to dirty bit 1, 2 or 4, but only for fieldId 0; any other slot or field
     * id leaves the flags alone and returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean handled = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        handled = true;
                    }
                }
                return handled;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    handled = true;
                }
            }
            return handled;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Only variable id 1 is accepted, and its value must be a BookmarkSelectFolderItemViewModel or
     * null, or the cast throws; bit 0x8 refreshes every mask group on the next pass.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean z = true;
        if (1 == variableId) {
            viewModel = (BookmarkSelectFolderItemViewModel) value;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyChange();
            requestRebind();
        } else {
            z = false;
        }
        return z;
    }
}
