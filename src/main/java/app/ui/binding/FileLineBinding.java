/*
 * Binds one file row to its view model: the name, formatted size, footer visibility and two click
 * commands come from the model, and the icon comes from a LiveData the binding observes. Setting
 * the model and a change of that LiveData each set a bit in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object lock, then refreshes only the views
 * the set bits cover. The constructor clears the binding tags, stores the binding on the root view
 * and ends with a full invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.filetype.FileItem;
import com.tools.web.hi.browser.R;
import image.ImageBindingAdapters;
import app.media3.FileLineCommands;
import app.binding.TextBindingAdapters;
import db.DbUtil;
import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.file.FileLineVM;

public final class FileLineBinding extends DataBindingBase {
    // 1: icon changed, 2: view model set, 4: full rebind.
    public long dirtyFlags = -1L;
    /** The row model, set by setVariable. */
    public FileLineVM mVm;
    public final LinearLayout itemContainer;

    public FileLineBinding(View view) {
        // mapBindings fills seven slots indexed by the numbers in the views' binding tags; no id
        // map is passed, so only tagged views are found.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, null));
    }

    private FileLineBinding(View view, Object[] views) {
        // The tags cleared below held the binding markers that mapBindings read; once the views
        // sit in fields they are no longer needed.
        super(null, view, 1, (ShapeableImageView) views[2], (AppCompatImageView) views[5], (TextView) views[3],
                (TextView) views[4], (View) views[6]);
        ((ShapeableImageView) primaryView).setTag(null);
        ((AppCompatImageView) imageView).setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        itemContainer = (LinearLayout) views[1];
        itemContainer.setTag(null);
        ((TextView) secondaryView).setTag(null);
        ((TextView) tertiaryView).setTag(null);
        footerView.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets DataBindingUtil look it up
        // from that view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long fieldChange;
        synchronized (this) {
            fieldChange = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FileLineVM vm = this.mVm;
        // Any of bits 1, 2 and 4 makes the icon reload, while only 2 or 4 (mask 6) refresh the
        // texts, clicks and footer; for example, a color change alone leaves flags 1, and 1 & 6 is
        // 0, so only the image is loaded again.
        long bits = fieldChange & 7;
        boolean showFooter = false;
        String name;
        ValueActionAdapter iconClick;
        ActionAdapter itemClick;
        String size;
        Integer icon;
        if (bits != 0) {
            if ((fieldChange & 6) != 0) {
                FileItem fileItem;
                FileLineCommands commands;
                int footerState;
                if (vm != null) {
                    fileItem = vm.getEntity();
                    commands = vm.getActionsHelper();
                    footerState = vm.getPosition();
                } else {
                    footerState = 0;
                    fileItem = null;
                    commands = null;
                }
                long fileSize;
                if (fileItem != null) {
                    fileSize = fileItem.size;
                    name = fileItem.name;
                } else {
                    fileSize = 0L;
                    name = null;
                }
                if (commands != null) {
                    iconClick = commands.deleteCommand;
                    itemClick = commands.renameCommand;
                } else {
                    iconClick = null;
                    itemClick = null;
                }
                // The footer flag is true for every position but 0: position 0 gives false,
                // position 3 gives true.
                if (footerState != 0) {
                    showFooter = true;
                } else {
                    showFooter = false;
                }
                // A missing entity still sets a size text, formatted from 0.
                size = DbUtil.formatSize(fileSize);
            } else {
                showFooter = false;
                iconClick = null;
                name = null;
                itemClick = null;
                size = null;
            }
            NullableLiveData data;
            if (vm != null) {
                data = vm.getColorState();
            } else {
                data = null;
            }
            // Registers the observer in local slot 0, so a later value change of this LiveData
            // arrives in onFieldChange; a null model unregisters it.
            updateLiveDataRegistration(0, data);
            if (data != null) {
                icon = (Integer) data.getValue();
            } else {
                icon = null;
            }
        } else {
            iconClick = null;
            name = null;
            itemClick = null;
            size = null;
            icon = null;
        }
        if (bits != 0) {
            // Runs for every nonzero flag set, passing a null icon when there is no model or
            // LiveData.
            ImageBindingAdapters.loadImage((ShapeableImageView) primaryView, null, null, null, null, null, icon, null, null, null, null, null);
        }
        if ((fieldChange & 6) != 0) {
            ViewExtensionsKt.setClickNoDebounce((AppCompatImageView) imageView, iconClick);
            ViewExtensionsKt.setActionClickNoDebounce(itemContainer, itemClick, null);
            TextBindingAdapters.setText((TextView) this.secondaryView, name);
            TextBindingAdapters.setText((TextView) tertiaryView, size);
            ViewExtensionsKt.setVisibilityOrGone(footerView, showFooter, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone falls in both masks of executeBindings, so every view is rebound.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Only slot 0, the icon LiveData, is registered; returning false for other slots means no
        // rebind is requested.
        if (localFieldId != 0) {
            return false;
        }
        NullableLiveData data = (NullableLiveData) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 1 is the only variable this row takes; other ids return false.
        if (1 == variableId) {
            this.mVm = (FileLineVM) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            // Bit 2 makes the next executeBindings refresh the model-driven views and register the
            // icon LiveData again.
            notifyChange();
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }
}
