/*
 * Binds a BookmarkEditVM to the bookmark edit screen: two text inputs and their labels, a folder
 * row and tip, a star icon and the click handlers. mDirtyFlags holds one bit per observed LiveData
 * (0x1 to 0x80, matching observation slots 0 to 7), 0x100 for a new view model and 0x200 for a
 * full refresh. setVariable, onFieldChange and invalidateAll only set bits and request a rebind.
 * executeBindings later snapshots and clears the bits under the lock. For each value whose own bit
 * or 0x300 is set, it re-registers the LiveData, reads the value and writes it to its views; every
 * other value keeps a default that is never applied.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bookmark.BookmarkEditCommands;
import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM;

public final class BookmarkEditBindingImpl extends BookmarkEditBinding {

    /**
     * Views that have ids but no binding expression, keyed by id to their slot among the 16 that
     * mapBindings fills; slot 13 is the divider handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created once per binding with indices 0 and 1, and attached to nameInput and urlInput by
     * setTextWatcher during a full refresh.
     */
    public final TextAttrChangedListener nameAttrChanged = new TextAttrChangedListener(this, 0);
    public final TextAttrChangedListener urlAttrChanged = new TextAttrChangedListener(this, 1);
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x200 before
     * the first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362547, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(2131364188, 14);
        sViewsWithIds.put(2131364075, 15);
    }

    public BookmarkEditBindingImpl(View view) {
        // mapBindings fills 16 slots from the view tree; slot 0 is the root ConstraintLayout, and
        // slots 12 to 15 come from sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds));
    }

    private BookmarkEditBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[3], (EditText) bindings[4], (EditText) bindings[6],
                (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[1], (LinearLayout) bindings[9],
                (LinearLayoutCompat) bindings[7], (TextView) bindings[11], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[2], (TextView) bindings[5], (View) bindings[13]);
        iconClear.setTag(null);
        nameInput.setTag(null);
        urlInput.setTag(null);
        divider.setTag(null);
        iconFavicon.setTag(null);
        folderRow.setTag(null);
        folderSpinner.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        folderText.setTag(null);
        titleLabel.setTag(null);
        saveButton.setTag(null);
        cancelButton.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag; the
        // setTag(null) calls above leave the other views untagged.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Applies the view model values whose dirty flags are set. The layout's views in slot order (the
    // order of the screen): 1 back button (iconClear), 2 title (cancelButton), 3 save button
    // (titleLabel, the screen's btnSave), 4 and 6 the name and URL fields, 5 the URL label (hintText),
    // 7 the folder row (folderSpinner) holding 8 the folder's name (saveButton), 9 the favourite row
    // (folderRow) holding 10 its star (iconFavicon), 11 the folder tip (folderText); the abstract
    // binding's field names do not tell these roles.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BookmarkEditVM viewModel = this.viewModel;
        boolean tipVisible;
        String url;
        ZeroArgFunction backCallback;
        ActionAdapter favoriteCommand;
        ActionAdapter folderCommand;
        String title;
        int folderTextColor;
        boolean isUrl;
        String folderName;
        String name;
        boolean iconSelected;
        boolean hasName;
        // 0x3ff covers every bit. When none is set, all locals take defaults and no view is
        // touched, because each apply step below tests the same masks.
        if ((0x3ffL & dirtyFlags) != 0L) {
            // Each value block tests its own LiveData bit together with 0x300. A new view model or
            // a full refresh therefore reloads every block, while another LiveData's change leaves
            // this one alone. Example: dirtyFlags 0x4 passes only the 0x304 test.
            if ((dirtyFlags & 0x301L) != 0L) {
                NullableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getShowFolderRow();
                } else {
                    liveData = null;
                }
                // Moves observation slot 0 onto this LiveData, or drops it when null, so changes
                // from a replaced view model stop reaching onFieldChange.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a missing LiveData or a null value into false, so folderText
                // stays gone until the value is true.
                tipVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                tipVisible = false;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                NullableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getUrl();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    url = (String) liveData.getValue();
                } else {
                    url = null;
                }
            } else {
                url = null;
            }
            // saveEnabled drives the selected state of iconFavicon, not the enabled state of any
            // button.
            if ((dirtyFlags & 0x304L) != 0L) {
                NullableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSaveEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                iconSelected = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                iconSelected = false;
            }
            // The callback and commands are plain fields, not LiveData, so nothing is registered.
            // They change only with a new view model (0x100) or a full refresh (0x200).
            if ((dirtyFlags & 0x300L) != 0L) {
                CallbackHolder callbackHolder;
                BookmarkEditCommands commands;
                if (viewModel != null) {
                    callbackHolder = viewModel.getCallbackHolder();
                    commands = viewModel.getFolderPicker();
                } else {
                    callbackHolder = null;
                    commands = null;
                }
                // A null holder or null commands give null handlers, which are passed on to
                // setDebouncedClick unchanged.
                backCallback = callbackHolder != null ? callbackHolder.callback : null;
                if (commands != null) {
                    favoriteCommand = commands.toggleSaveEnabledCommand;
                    folderCommand = commands.selectFolderCommand;
                } else {
                    folderCommand = null;
                    favoriteCommand = null;
                }
            } else {
                backCallback = null;
                folderCommand = null;
                favoriteCommand = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                NullableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    title = (String) liveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                NullableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextColor();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                // A null colour unboxes to 0, which is a fully transparent ARGB int, and that
                // value is then applied to saveButton's text.
                folderTextColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                folderTextColor = 0;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                NullableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isUrl();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                // A null isUrl counts as false, which hides the URL views at the apply step below.
                isUrl = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                isUrl = false;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                NullableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getName();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    name = (String) liveData.getValue();
                } else {
                    name = null;
                }
                // Example: a name of "" or null gives hasName false, which disables titleLabel at
                // the apply step.
                hasName = !TextUtils.isEmpty(name);
            } else {
                name = null;
                hasName = false;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                NullableLiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFolderName();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    folderName = (String) liveData.getValue();
                } else {
                    folderName = null;
                }
            } else {
                folderName = null;
            }
        } else {
            // These defaults only satisfy definite assignment; with no bit set, no apply step
            // runs.
            folderName = null;
            iconSelected = false;
            name = null;
            tipVisible = false;
            hasName = false;
            url = null;
            backCallback = null;
            folderCommand = null;
            favoriteCommand = null;
            title = null;
            folderTextColor = 0;
            isUrl = false;
        }
        // Apply steps reuse the block masks, so each view is written only when its value was read
        // in this pass.
        if ((dirtyFlags & 0x340L) != 0L) {
            titleLabel.setEnabled(hasName);
            TextBindingAdapters.setText(nameInput, name);
        }
        // 0x200 is set only by invalidateAll, so the watchers are attached on a full refresh and
        // not when setVariable supplies a new view model.
        if ((0x200L & dirtyFlags) != 0L) {
            TextBindingAdapters.setTextWatcher(nameInput, nameAttrChanged);
            TextBindingAdapters.setTextWatcher(urlInput, urlAttrChanged);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            TextBindingAdapters.setText(urlInput, url);
        }
        // One flag drives four views: urlInput, folderRow and hintText are shown or gone with
        // isUrl, and folderSpinner is enabled with it.
        if ((0x320L & dirtyFlags) != 0L) {
            ViewExtensionsKt.setVisibilityOrGone(urlInput, isUrl, null);
            ViewExtensionsKt.setVisibilityOrGone(folderRow, isUrl, null);
            folderSpinner.setEnabled(isUrl);
            ViewExtensionsKt.setVisibilityOrGone(hintText, isUrl, null);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            iconFavicon.setSelected(iconSelected);
        }
        // All three click handlers come from the view model's plain fields, so they are rebound
        // together under the 0x300 test.
        if ((0x300L & dirtyFlags) != 0L) {
            ViewExtensionsKt.setDebouncedClick(iconClear, backCallback, null);
            ViewExtensionsKt.setDebouncedClick(folderRow, favoriteCommand, null);
            ViewExtensionsKt.setDebouncedClick(folderSpinner, folderCommand, null);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewExtensionsKt.setVisibilityOrGone(folderText, tipVisible, null);
        }
        if ((0x380L & dirtyFlags) != 0L) {
            TextBindingAdapters.setText(saveButton, folderName);
        }
        if ((0x310L & dirtyFlags) != 0L) {
            // The colour has its own bit, so a colour change (0x10) does not rewrite saveButton's
            // text, and a folder name change (0x80) does not reset its colour.
            saveButton.setTextColor(folderTextColor);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            TextBindingAdapters.setText(cancelButton, title);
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
            // 512 is 0x200. It lies inside every block's 0x300 test, so all values are reloaded,
            // and it is the only bit that attaches the text watchers.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    // Sets the dirty flag of the observed field that changed.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        // localFieldId is the slot given to updateLiveDataRegistration, and slot i sets bit 1 <<
        // i. Example: slot 6 (name) sets 0x40, so only nameInput's text and titleLabel's enabled
        // state are rewritten. fieldId 0 is the LiveData's own value change; other field ids and
        // unknown slots return false and set nothing.
        switch (localFieldId) {
            case 0:
                {
                    NullableLiveData liveData = (NullableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 1:
                {
                    NullableLiveData liveData = (NullableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 2:
                {
                    NullableLiveData liveData = (NullableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    NullableLiveData liveData = (NullableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 4:
                {
                    NullableLiveData liveData = (NullableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 5:
                {
                    NullableLiveData liveData = (NullableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 6:
                {
                    NullableLiveData liveData = (NullableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 7:
                {
                    NullableLiveData liveData = (NullableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    // Sets the view model variable.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model. It sets 0x100, which every value block tests, so all
        // eight LiveData are re-read and re-registered against the new model; any other id returns
        // false.
        if (1 == variableId) {
            viewModel = (BookmarkEditVM) variable;
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
