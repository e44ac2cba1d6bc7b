/*
 * Binds a long-click menu dialog to a LongClickVM. It shows or hides menu rows by a type value,
 * gives each row a debounced click action taken from the view model's handler, and mirrors a title
 * in the summary text and a block-image flag in the switch. Three LiveData values (type, title
 * text and block image) are observed as local fields 0, 1 and 2. onFieldChange turns them into
 * dirty bits 0x1, 0x2 and 0x4, setVariable sets 0x8 and invalidateAll sets 0x10. executeBindings
 * takes and clears the flags, then reads and applies only the groups whose mask matches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.web.LongClickVM;

import app.binding.adapter.ViewExtensionsKt;
import pricing.CheckBindingAdapters;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.web.LongClickActions;

public final class LongClickMenuBinding extends DialogLongClickBinding {

    /**
     * Maps layout ids to slots 15 to 28. The constructor also reads slots 0 to 14, which this map
     * does not list.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    // Bits: 0x1 type, 0x2 title text, 0x4 block image, 0x8 view model, 0x10 full rebind.
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.snapShotCursor, 15);
        viewIds.put(R.id.img_icon, 16);
        viewIds.put(R.id.ivNotifications, 17);
        viewIds.put(R.id.ivSyncImageView, 18);
        viewIds.put(R.id.ivDownloadImageview, 19);
        viewIds.put(R.id.ivPrivacyImageView, 20);
        viewIds.put(R.id.ivReadList, 21);
        viewIds.put(R.id.ivBookmarkImageView, 22);
        viewIds.put(R.id.imageview_theme, 23);
        viewIds.put(R.id.ivLanguageImageView, 24);
        viewIds.put(R.id.ivSearchImageView, 25);
        viewIds.put(R.id.ivShortcutImageView, 26);
        viewIds.put(R.id.ivHistoryImageView, 27);
        viewIds.put(R.id.ivClearDataImageView, 28);
    }

    public LongClickMenuBinding(View root) {
        // A count of 29 covers slots 0 through 28.
        this(root, ViewDataBinding.mapBindings(null, root, 29, null, viewIds));
    }

    private LongClickMenuBinding(View root, Object[] bindings) {
        super(null, root, (RelativeLayout) bindings[11], (RelativeLayout) bindings[12], (RelativeLayout) bindings[14],
                (RelativeLayout) bindings[4], (RelativeLayout) bindings[3], (RelativeLayout) bindings[2], (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[9], (RelativeLayout) bindings[8], (RelativeLayout) bindings[6], (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[13], (SwitchCompat) bindings[7], (TextView) bindings[1], (View) bindings[15]);
        // Views that take part in no binding.
        AppCompatImageView searchIcon = (AppCompatImageView) bindings[25];
        AppCompatImageView shortcutIcon = (AppCompatImageView) bindings[26];
        AppCompatImageView clearDataIcon = (AppCompatImageView) bindings[28];
        ShapeableImageView appIcon = (ShapeableImageView) bindings[16];
        AppCompatImageView downloadIcon = (AppCompatImageView) bindings[19];
        AppCompatImageView syncIcon = (AppCompatImageView) bindings[18];
        AppCompatImageView notificationsIcon = (AppCompatImageView) bindings[17];
        AppCompatImageView privacyIcon = (AppCompatImageView) bindings[20];
        AppCompatImageView themeIcon = (AppCompatImageView) bindings[23];
        AppCompatImageView bookmarkIcon = (AppCompatImageView) bindings[22];
        AppCompatImageView readListIcon = (AppCompatImageView) bindings[21];
        AppCompatImageView languageIcon = (AppCompatImageView) bindings[24];
        AppCompatImageView historyIcon = (AppCompatImageView) bindings[27];
        // Clears the tags on each bound view once its slot has been read.
        rowNotifications.setTag(null);
        rowSync.setTag(null);
        rowClearData.setTag(null);
        rowDownload.setTag(null);
        rowPrivacy.setTag(null);
        rowAbout.setTag(null);
        rowHistory.setTag(null);
        rowBookmarks.setTag(null);
        rowTheme.setTag(null);
        rowLanguage.setTag(null);
        rowSearch.setTag(null);
        rowShortcut.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        switchEnable.setTag(null);
        summaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 appears in every mask in executeBindings, so setting it alone refreshes
            // every view group.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.longClickViewModel = (LongClickVM) variable;
            synchronized (this) {
                // Bit 0x8 is also part of every mask. Replacing the view model therefore re-reads
                // all three LiveData values and the action handler.
                this.dirtyFlags |= 0x8L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local ids match the updateLiveDataRegistration slots: 0 is type and sets 0x1, 1 is title
        // and sets 0x2, 2 is block image and sets 0x4. Only fieldId 0 sets a bit; any other
        // fieldId returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    // An unknown local id reports no change.
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LongClickVM viewModel = this.longClickViewModel;
        boolean typeNotTwo = false;
        boolean typeIsTwo = false;
        boolean typeNotOne = false;
        String titleText = null;
        boolean blockImage = false;
        ActionAdapter aboutAction = null;
        ActionAdapter privacyAction = null;
        ActionAdapter downloadAction = null;
        ActionAdapter bookmarksAction = null;
        ActionAdapter historyAction = null;
        ActionAdapter languageAction = null;
        ActionAdapter themeAction = null;
        ActionAdapter searchAction = null;
        ActionAdapter notificationsAction = null;
        ActionAdapter syncAction = null;
        ActionAdapter shortcutAction = null;
        ActionAdapter clearDataAction = null;
        // 0x1f is the union of all five bits. When it is zero, nothing is read and every value
        // stays at its default.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                NullableLiveData type;
                if (viewModel != null) {
                    type = viewModel.getType();
                } else {
                    type = null;
                }
                // Registering under id 0 moves observation to the current type LiveData, or drops
                // it when type is null. Later type changes then arrive in onFieldChange as local
                // id 0.
                updateLiveDataRegistration(0, type);
                // safeUnbox turns a missing view model or a null value into 0. Type 0 gives
                // typeIsTwo false, and typeNotOne and typeNotTwo both true.
                int typeValue = ViewDataBinding.safeUnbox(type != null ? (Integer) type.getValue() : null);
                // Type 1 gives typeIsTwo false, typeNotOne false and typeNotTwo true. Type 2 gives
                // true, true and false.
                typeIsTwo = typeValue == 2;
                typeNotOne = typeValue != 1;
                typeNotTwo = typeValue != 2;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                NullableLiveData title;
                if (viewModel != null) {
                    title = viewModel.getTitleText();
                } else {
                    title = null;
                }
                updateLiveDataRegistration(1, title);
                // Without a title LiveData, titleText stays null and null goes to bindText.
                if (title != null) {
                    titleText = (String) title.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                NullableLiveData block;
                if (viewModel != null) {
                    block = viewModel.getBlockImage();
                } else {
                    block = null;
                }
                updateLiveDataRegistration(2, block);
                // A null block-image value unboxes to false.
                blockImage = ViewDataBinding.safeUnbox(block != null ? (Boolean) block.getValue() : null);
            }
            // The handler is read as a plain field and is not observed. Actions are refreshed only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0L) {
                LongClickActions actions;
                if (viewModel != null) {
                    actions = viewModel.getActionHandler();
                } else {
                    actions = null;
                }
                // Without a handler, every action stays null and null is passed to
                // setDebouncedClick for each row.
                if (actions != null) {
                    themeAction = actions.menuAction8;
                    privacyAction = actions.menuAction4;
                    historyAction = actions.menuAction5;
                    shortcutAction = actions.menuAction10;
                    clearDataAction = actions.menuAction11;
                    searchAction = actions.menuAction6;
                    notificationsAction = actions.menuAction0;
                    bookmarksAction = actions.menuAction2;
                    languageAction = actions.menuAction9;
                    syncAction = actions.menuAction1;
                    downloadAction = actions.menuAction3;
                    aboutAction = actions.menuAction7;
                }
            }
        }
        // Each row takes one of three flags. For type 1, only download, privacy, about, history
        // and language get true. For type 2, notifications, sync, bookmarks, theme, search and
        // shortcut get true. Any other type gives true to every row except sync and bookmarks.
        if ((dirtyFlags & 0x19L) != 0L) {
            ViewExtensionsKt.setVisibilityOrGone(rowNotifications, typeNotOne, null);
            ViewExtensionsKt.setVisibilityOrGone(rowSync, typeIsTwo, null);
            ViewExtensionsKt.setVisibilityOrGone(rowDownload, typeNotTwo, null);
            ViewExtensionsKt.setVisibilityOrGone(rowPrivacy, typeNotTwo, null);
            ViewExtensionsKt.setVisibilityOrGone(rowAbout, typeNotTwo, null);
            ViewExtensionsKt.setVisibilityOrGone(rowHistory, typeNotTwo, null);
            ViewExtensionsKt.setVisibilityOrGone(rowBookmarks, typeIsTwo, null);
            ViewExtensionsKt.setVisibilityOrGone(rowTheme, typeNotOne, null);
            ViewExtensionsKt.setVisibilityOrGone(rowLanguage, typeNotTwo, null);
            ViewExtensionsKt.setVisibilityOrGone(rowSearch, typeNotOne, null);
            ViewExtensionsKt.setVisibilityOrGone(rowShortcut, typeNotOne, null);
        }
        // rowClearData gets a click action but no type flag, so its visibility is never set here.
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewExtensionsKt.setDebouncedClick(rowNotifications, notificationsAction, null);
            ViewExtensionsKt.setDebouncedClick(rowSync, syncAction, null);
            ViewExtensionsKt.setDebouncedClick(rowClearData, clearDataAction, null);
            ViewExtensionsKt.setDebouncedClick(rowDownload, downloadAction, null);
            ViewExtensionsKt.setDebouncedClick(rowPrivacy, privacyAction, null);
            ViewExtensionsKt.setDebouncedClick(rowAbout, aboutAction, null);
            ViewExtensionsKt.setDebouncedClick(rowHistory, historyAction, null);
            ViewExtensionsKt.setDebouncedClick(rowBookmarks, bookmarksAction, null);
            ViewExtensionsKt.setDebouncedClick(rowTheme, themeAction, null);
            ViewExtensionsKt.setDebouncedClick(rowLanguage, languageAction, null);
            ViewExtensionsKt.setDebouncedClick(rowSearch, searchAction, null);
            ViewExtensionsKt.setDebouncedClick(rowShortcut, shortcutAction, null);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // The switch follows the block-image value, read as false when the view model or the
            // value is missing.
            CheckBindingAdapters.bindChecked(switchEnable, blockImage);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextBindingAdapters.bindText(summaryText, titleText);
        }
    }
}
