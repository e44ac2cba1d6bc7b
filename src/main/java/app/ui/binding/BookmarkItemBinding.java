/*
 * Binds one bookmark row. It reads a BookmarkListItem and its BookmarkVM, observes six
 * NullableLiveData values, and applies them to the select icon, the more icon, the picture, two
 * text views and the root's click handlers. Each observed value owns a slot number n, and its
 * dirty bit is 1 << n, so onFieldChange, the onChange helpers and executeBindings all use the same
 * numbering. setVariable and the live data callbacks only set bits, and a rebind is then
 * scheduled. executeBindings later reads and clears the bits and writes only the views whose bits
 * are set.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.ViewExtensionsKt;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;
import app.bookmark.BookmarkItemLambda;
import app.bookmark.BookmarkListItem;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.core2.BookmarkBean;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM;

public final class BookmarkItemBinding extends CardItemBinding2 {
    /**
     * Maps the ids of the two views that carry no binding tag, the barrier and the subtitle, to
     * array slots 6 and 7 for mapBindings. The remaining slots are filled from the layout's
     * binding tags.
     */
    public static final SparseIntArray sViewIds;
    // One bit per observed live data (0x01-0x20), the view model (0x40) and a full rebind (0x80).
    public long mDirtyFlags = -1L;
    /** The row model, set by setVariable. */
    public BookmarkListItem mViewModel;
    /**
     * The layout's top ConstraintLayout, which receives the row's debounced click.
     */
    public final ConstraintLayout root;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.title_start_barrier, 6);
        sViewIds.put(R.id.subtitle, 7);
    }

    public BookmarkItemBinding(View view) {
        // 8 is the size of the view array, one more than the highest slot, 7.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewIds));
    }

    // The views are looked up once and handed to the base binding.
    private BookmarkItemBinding(View view, Object[] objArr) {
        super(null, view, (AppCompatImageView) objArr[4], (AppCompatImageView) objArr[5], (AppCompatImageView) objArr[1],
                (RelativeLayout) objArr[6], (TextView) objArr[3], (TextView) objArr[2], (View) objArr[7]);
        selectIcon.setTag(null);
        ((AppCompatImageView) moreIcon).setTag(null);
        ((AppCompatImageView) iconView).setTag(null);
        this.root = (ConstraintLayout) objArr[0];
        this.root.setTag(null);
        detail.setTag(null);
        ((TextView) label).setTag(null);
        // Storing the binding on the root view lets DataBindingUtil.getBinding find this instance
        // later.
        view.setTag(R.id.dataBinding, this);
        // Replaces the all-ones flags the field starts with by the single full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 the field starts with, means a pass is still owed.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // written sets a fresh bit and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BookmarkListItem viewModel = mViewModel;
        String title;
        boolean notEditing;
        CharSequence subtitle;
        BookmarkItemLambda actionHandler;
        Object icon;
        ActionAdapter clickCommand;
        boolean editing;
        int placeholderRes;
        boolean subtitleVisible;
        boolean selected;
        ValueActionAdapter longClickCommand;
        // 0xff covers every bit. When none is set, every local keeps its default and no view is
        // written below, because each write checks its own mask.
        if ((0xffL & dirtyFlags) != 0L) {
            // The click commands depend only on the view model and full-rebind bits (0xc0), so a
            // live data change never rewires the listeners.
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                clickCommand = viewModel.getClickCommand();
                longClickCommand = viewModel.getLongClickCommand();
            } else {
                clickCommand = null;
                longClickCommand = null;
            }
            // Each mask is 0xc0 plus one slot bit, so 0xc1 runs on a full rebind, a new view
            // model, or a change in slot 0. Re-registering here moves the observer to the new view
            // model's live data, and a null view model unregisters the slot.
            if ((dirtyFlags & 0xc1L) != 0L) {
                NullableLiveData unselectedState;
                if (viewModel != null) {
                    unselectedState = viewModel.getUnselectedState();
                } else {
                    unselectedState = null;
                }
                updateLiveDataRegistration(0, unselectedState);
                // safeUnbox turns a null Boolean into false, so an unset state passes false to
                // setSelected.
                selected = ViewDataBinding.safeUnbox(unselectedState != null ? (Boolean) unselectedState.getValue() : null);
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                NullableLiveData selectedState;
                if (viewModel != null) {
                    selectedState = viewModel.getSelectedState();
                } else {
                    selectedState = null;
                }
                updateLiveDataRegistration(1, selectedState);
                subtitleVisible = ViewDataBinding.safeUnbox(selectedState != null ? (Boolean) selectedState.getValue() : null);
            } else {
                subtitleVisible = false;
            }
            // Example: a change in slot 4 sets 0x10, and 0x10 & 0xd0 is nonzero. So only this
            // block and the loadImage call re-run, and the texts and click handlers keep their
            // current values.
            if ((dirtyFlags & 0xd0L) != 0L) {
                BookmarkBean iconResource;
                NullableLiveData iconState;
                if (viewModel != null) {
                    iconResource = viewModel.getBookmarkItem();
                    actionHandler = viewModel.getActionHandler();
                    iconState = viewModel.getTitleState();
                } else {
                    iconResource = null;
                    actionHandler = null;
                    iconState = null;
                }
                updateLiveDataRegistration(4, iconState);
                // Without a bean the placeholder resource id is 0.
                placeholderRes = iconResource != null ? iconResource.getIconResId() : 0;
                if (iconState != null) {
                    icon = iconState.getValue();
                } else {
                    icon = null;
                }
            } else {
                placeholderRes = 0;
                actionHandler = null;
                icon = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                NullableLiveData titleState;
                if (viewModel != null) {
                    titleState = viewModel.getDisplayNameState();
                } else {
                    titleState = null;
                }
                updateLiveDataRegistration(3, titleState);
                if (titleState != null) {
                    title = (String) titleState.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The edit state comes from the BookmarkVM rather than the row. Every row observing
            // that same live data is marked dirty when it changes.
            if ((dirtyFlags & 0xc4L) != 0L) {
                BookmarkVM bookmarkVm;
                if (viewModel != null) {
                    bookmarkVm = viewModel.getBookmarkVm();
                } else {
                    bookmarkVm = null;
                }
                NullableLiveData editState;
                // With no view model or no BookmarkVM, slot 2 is unregistered and editing reads as
                // false. The select icon then gets false and the more icon gets true.
                if (bookmarkVm != null) {
                    editState = bookmarkVm.getSelectMode();
                } else {
                    editState = null;
                }
                updateLiveDataRegistration(2, editState);
                editing = ViewDataBinding.safeUnbox(editState != null ? (Boolean) editState.getValue() : null);
                notEditing = ViewDataBinding.safeUnbox(!editing);
            } else {
                notEditing = false;
                editing = false;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                NullableLiveData subtitleState;
                if (viewModel != null) {
                    subtitleState = viewModel.getInitialLetterState();
                } else {
                    subtitleState = null;
                }
                updateLiveDataRegistration(5, subtitleState);
                if (subtitleState != null) {
                    subtitle = (CharSequence) subtitleState.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            subtitle = null;
            editing = false;
            selected = false;
            subtitleVisible = false;
            longClickCommand = null;
            clickCommand = null;
            title = null;
            notEditing = false;
            placeholderRes = 0;
            icon = null;
            actionHandler = null;
        }
        // Views are written only after all values are read, each behind the mask that computed its
        // value. So a default set above is never applied to a view.
        if ((dirtyFlags & 0xc1L) != 0L) {
            selectIcon.setSelected(selected);
        }
        if ((0xc4L & dirtyFlags) != 0L) {
            // The select icon and the more icon always get opposite flags.
            ViewExtensionsKt.setVisibility(selectIcon, editing, null);
            ViewExtensionsKt.setVisibility((AppCompatImageView) moreIcon, notEditing, null);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            ViewExtensionsKt.setOnLongClickCommand((AppCompatImageView) moreIcon, longClickCommand);
            ViewExtensionsKt.setDebouncedClick(this.root, clickCommand, null);
        }
        if ((0xd0L & dirtyFlags) != 0L) {
            // Only the image view, the observed icon value, the placeholder and the action handler
            // are passed; every other parameter is null.
            ImageBindingAdapters.loadImage((AppCompatImageView) iconView, icon, null, placeholderRes, null, null, null, null, null, null, null, actionHandler);
        }
        if ((0xc8L & dirtyFlags) != 0L) {
            // detail shows the display-name state and label shows the initial-letter state.
            TextBindingAdapters.setText((TextView) detail, title);
        }
        if ((0xe0L & dirtyFlags) != 0L) {
            TextBindingAdapters.setText((TextView) label, subtitle);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // The label's visibility follows slot 1 while its text follows slot 5, so each can
            // change without the other.
            ViewExtensionsKt.setVisibility((TextView) label, subtitleVisible, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Pending slot bits are dropped because 0x80 alone
            // already enables every block.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Each case number must match the first argument of the matching
        // updateLiveDataRegistration call in executeBindings.
        switch (i) {
            case 0:
                return onChangeViewModelUnselectedState((NullableLiveData) obj, i2);
            case 1:
                return onChangeViewModelSelectedState((NullableLiveData) obj, i2);
            case 2:
                return onChangeBookmarkVmEditState((NullableLiveData) obj, i2);
            case 3:
                return onChangeViewModelTitleState((NullableLiveData) obj, i2);
            case 4:
                return onChangeViewModelIconState((NullableLiveData) obj, i2);
            case 5:
                return onChangeViewModelSubtitleState((NullableLiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelUnselectedState(NullableLiveData<Boolean> nullableLiveData, int i) {
        // LiveData observers report field id 0, and any other id is ignored. Returning true makes
        // the base class request a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x01 reaches only the masks that contain it, here the select icon's selected
            // state.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedState(NullableLiveData<Boolean> nullableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeBookmarkVmEditState(NullableLiveData<Boolean> nullableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // 0x04 reaches only the two visibility calls for the select and more icons.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelTitleState(NullableLiveData<String> nullableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIconState(NullableLiveData<Object> nullableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitleState(NullableLiveData<CharSequence> nullableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 1 is accepted. Any other id returns false, telling the caller it was
        // not handled.
        if (1 != i) {
            return false;
        }
        mViewModel = (BookmarkListItem) obj;
        synchronized (this) {
            // 0x40 is part of every mask, so a new view model refreshes every block.
            this.mDirtyFlags |= 64;
        }
        // notifyChange tells this binding's observers, and requestRebind schedules
        // executeBindings.
        notifyChange();
        requestRebind();
        return true;
    }
}
