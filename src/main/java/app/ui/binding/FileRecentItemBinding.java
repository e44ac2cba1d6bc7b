/*
 * Binds a row of the recent files list to a FileRecentItemVM. The constructor maps the eight
 * tagged views, setVariable stores the model, four live data slots report value changes through
 * onFieldChange, and executeBindings pushes the values into the views. These methods share one bit
 * set, mDirtyFlags: bits 0x1 to 0x8 stand for the title, size, checked and folder live data, 0x10
 * for a new model and 0x20 for a full refresh. Each step of executeBindings runs only when a bit
 * of its mask is set, so a change to one live data touches only the views that depend on it.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.filetype.FileItem;
import app.download.coroutine.FileRecentBindings;
import com.tools.web.hi.browser.R;
import db.DbUtil;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM;

public final class FileRecentItemBinding extends DataBindingBase {

    /**
     * Starts with every bit set; the constructor then replaces the value with 0x20 through
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /** The row model, set by setVariable. */
    public FileRecentItemVM viewModel;
    public final LinearLayout infoLayout;
    public final AppCompatImageView statusIcon;

    public FileRecentItemBinding(final View view) {
        // The 8 is the number of tagged views to collect; the returned array is indexed by each
        // view's binding tag, with index 0 the root RelativeLayout.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, null));
    }

    private FileRecentItemBinding(View view, Object[] array) {
        // The 4 reserves live data slots 0 to 3, which executeBindings registers and onFieldChange
        // handles.
        super(null, view, 4, (ShapeableImageView) array[2], (AppCompatImageView) array[6], (TextView) array[4], (TextView) array[5], (View) array[7]);
        ((ShapeableImageView)primaryView).setTag((Object) null);
        ((AppCompatImageView) imageView).setTag((Object) null);
        ((RelativeLayout) array[0]).setTag((Object) null);
        infoLayout = (LinearLayout) array[1];
        infoLayout.setTag((Object) null);
        statusIcon = (AppCompatImageView) array[3];
        statusIcon.setTag((Object) null);
        ((TextView) secondaryView).setTag((Object) null);
        ((TextView) tertiaryView).setTag((Object) null);
        footerView.setTag((Object) null);
        // The tags were cleared above so the views carry no binding tags; this tag lets data
        // binding find this binding again from the root view.
        view.setTag(R.id.dataBinding, (Object) this);
        // Forces a first full pass: afterwards only bit 0x20 is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l_3;
        // Reads and clears the flags under the lock, so a change reported during this pass sets
        // fresh bits and asks for another pass instead of being lost.
        synchronized (this) {
            l_3 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final FileRecentItemVM fileRecentItemVM = this.viewModel;
        // 0x33 covers title, size, new model and full refresh, because the image depends on both
        // the title and the size values.
        final long imageDirty = 0x33L & l_3;
        // Only read when the image is rebound, which is exactly when this value is nonzero.
        final int placeholderRes = imageDirty != 0L ? R.drawable.media_thumb_placeholder : 0;
        String name;
        ValueActionAdapter clickAction;
        String sizeText;
        boolean footerVisible;
        Integer size;
        String title;
        boolean folderVisible;
        ActionAdapter sortAction;
        if ((0x3fL & l_3) != 0x0L) {
            if (imageDirty != 0x0L) {
                NullableLiveData titleData;
                NullableLiveData sizeData;
                if (fileRecentItemVM != null) {
                    titleData = fileRecentItemVM.getTitle();
                    sizeData = fileRecentItemVM.getSize();
                }
                else {
                    sizeData = null;
                    titleData = null;
                }
                // Slots 0 and 1 must match cases 0 and 1 of onFieldChange, which set the title and
                // size bits.
                updateLiveDataRegistration(0, titleData);
                updateLiveDataRegistration(1, sizeData);

                if (titleData != null) {
                    title = (String) titleData.getValue();
                }
                else {
                    title = null;
                }
                if (sizeData != null) {
                    size = (Integer) sizeData.getValue();
                }
                else {
                    size = null;
                }
            }
            else {
                size = null;
                title = null;
            }
            if ((l_3 & 0x30L) != 0x0L) {
                FileItem entity;
                FileRecentBindings clickHandler;
                if (fileRecentItemVM != null) {
                    entity = fileRecentItemVM.getEntity();
                    clickHandler = fileRecentItemVM.getClickHandler();
                }
                else {
                    clickHandler = null;
                    entity = null;
                }
                long fileSize;
                if (entity != null) {
                    fileSize = entity.size;
                    name = entity.name;
                }
                else {
                    fileSize = 0L;
                    name = null;
                }
                if (clickHandler != null) {
                    clickAction = clickHandler.clickBinding;
                    sortAction = clickHandler.sortBinding;
                }
                else {
                    sortAction = null;
                    clickAction = null;
                }
                // A missing model or entity gives a size of 0L, which still goes through
                // formatSize.
                sizeText = DbUtil.formatSize(fileSize);
            }
            else {
                sortAction = null;
                clickAction = null;
                sizeText = null;
                name = null;
            }
            if ((l_3 & 0x34L) != 0x0L) {
                NullableLiveData checked = null;
                if (fileRecentItemVM != null) {
                    checked = fileRecentItemVM.getChecked();
                }
                updateLiveDataRegistration(2, checked);

                // safeUnbox turns a null Boolean into false, so the footer flag is the opposite of
                // checked: checked true gives false, while false or no value gives true.
                footerVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox((checked != null) ? (Boolean) checked.getValue() : null));
            }
            else {
                footerVisible = false;
            }
            if ((l_3 & 0x38L) != 0x0L) {
                NullableLiveData folder = null;
                if (fileRecentItemVM != null) {
                    folder = fileRecentItemVM.getFolder();
                }
                updateLiveDataRegistration(3, folder);

                // No folder value counts as false.
                folderVisible = ViewDataBinding.safeUnbox((folder != null) ? (Boolean) folder.getValue() : null);
            }
            else {
                folderVisible = false;
            }
        }
        else {
            sortAction = null;
            folderVisible = false;
            clickAction = null;
            sizeText = null;
            footerVisible = false;
            name = null;
            title = null;
            size = null;
        }

        if (imageDirty != 0x0L) {
            ShapeableImageView si = (ShapeableImageView)primaryView;
            // The title value is the second argument and the size value the seventh; both are null
            // when there is no model.
            ImageBindingAdapters.loadImage(si, title, null, placeholderRes, null, null, size, Boolean.TRUE, null, null, null, null);
        }
        if ((l_3 & 0x30L) != 0x0L) {
            // The image gets the click action through the no-debounce helper, while infoLayout
            // gets the sort action through the debounced one.
            ViewExtensionsKt.setClickNoDebounce((AppCompatImageView) this.imageView, clickAction);
            ViewExtensionsKt.setDebouncedClick(this.infoLayout, sortAction, null);
            TextBindingAdapters.setText((TextView) secondaryView, name);
            TextBindingAdapters.setText((TextView) tertiaryView, sizeText);
        }
        if ((l_3 & 0x38L) != 0x0L) {
            ViewExtensionsKt.setVisibilityOrGone(this.statusIcon, folderVisible, null);
        }
        if ((l_3 & 0x34L) != 0x0L) {
            ViewExtensionsKt.setVisibilityOrGone(footerView, footerVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 lies inside every mask in executeBindings, so this one
            // bit is enough to rerun all steps.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Slot n sets bit 1 << n, so slot 2 (checked) sets 0x4 and reruns only the footer step. A
     * nonzero field id is ignored, and returning false means there is nothing to rebind.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                final NullableLiveData liveData4 = (NullableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 2: {
                final NullableLiveData liveData3 = (NullableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 1: {
                final NullableLiveData liveData2 = (NullableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 0: {
                final NullableLiveData liveData = (NullableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }

    /**
     * Only variable id 1, the row model, is accepted. It sets 0x10, which every mask shares, so
     * the whole row is rebound; any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (1 == n) {
            this.viewModel = (FileRecentItemVM) o;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            this.notifyChange();
            this.requestRebind();
        }
        else b = false;
        return b;
    }
}
