/*
 * Binds one video row to its view model: an image, two texts, the overlay, the more icon with its
 * click and the row click come from the model's entity and commands, while the duration label
 * comes from a LiveData the binding observes. Setting the model, a change of that LiveData and
 * invalidateAll each set a bit in dirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock and refreshes only the views those bits cover. The constructor
 * maps eight slots, clears the binding tags and stores itself on the root before the first full
 * invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import com.tools.web.hi.browser.R;
import image.ImageBindingAdapters;
import app.media3.VideoFileCommands;
import app.binding.TextBindingAdapters;
import db.DbUtil;
import app.core2.MediaItem;
import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.file.VideoFileItemVM;

public final class VideoFileItemBinding extends SettingsItemBinding {
    /**
     * Places the layout2 view in slot 7 by id; the other slots come from binding tags.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    // 1: duration changed, 2: view model set, 4: full rebind.
    public long dirtyFlags = -1L;
    /** The row model, set by setVariable. */
    public VideoFileItemVM mVm;

    static {
        viewIndices.put(R.id.layout2, 7);
    }

    public VideoFileItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewIndices));
    }

    private VideoFileItemBinding(View view, Object[] views) {
        super(null, view, (View) views[1], (ShapeableImageView) views[2], (AppCompatImageView) views[6],
                (RelativeLayout) views[0], (TextView) views[3], (TextView) views[5], (TextView) views[4]);
        LinearLayout layout = (LinearLayout) views[7];
        // Clearing the tags drops the binding markers that mapBindings used; the views stay
        // reachable through the fields.
        overlayView.setTag(null);
        rowOne.setTag(null);
        ((AppCompatImageView) iconView).setTag(null);
        ((RelativeLayout) rowTwo).setTag(null);
        rowThree.setTag(null);
        ((TextView) leadingView).setTag(null);
        ((TextView) titleText).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil find it from the root
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        VideoFileItemVM vm = mVm;
        // Mask 6 (model set or full rebind) drives the row views, and mask 7 also covers the
        // duration LiveData; flags 1 alone give itemBits 0 and durationBits 1, so only the
        // duration text and its visibility change.
        long itemBits = 6L & flags;
        boolean showOverlay = false;
        // The placeholder is needed only when the image is reloaded, which happens under the same
        // mask.
        int placeholder = itemBits != 0L ? R.drawable.media_thumb_placeholder : 0;
        long durationBits = flags & 7L;
        String duration;
        boolean moreVisible;
        Integer iconRes;
        String cover;
        String time;
        ValueActionAdapter deleteCommand;
        ValueActionAdapter playCommand;
        String imagePath;
        boolean durationVisible;
        if (durationBits != 0L) {
            boolean overlayShown;
            if (itemBits != 0L) {
                MediaItem item;
                VideoFileCommands commands;
                int overlayState;
                if (vm != null) {
                    item = vm.getEntity();
                    commands = vm.getClickCommand();
                    overlayState = vm.getPosition();
                    moreVisible = vm.getShowMore();
                } else {
                    item = null;
                    commands = null;
                    overlayState = 0;
                    moreVisible = false;
                }
                if (item != null) {
                    time = DbUtil.formatTime(item.getStartTime());
                    iconRes = item.getMediaType();
                    cover = item.cover;
                    imagePath = item.getPlayUrl();
                } else {
                    imagePath = null;
                    time = null;
                    iconRes = null;
                    cover = null;
                }
                if (commands != null) {
                    deleteCommand = commands.deleteCommand;
                    playCommand = commands.playCommand;
                } else {
                    playCommand = null;
                    deleteCommand = null;
                }
                // True for any position but 0: position 0 gives false, position 2 gives true.
                overlayShown = overlayState != 0;
            } else {
                imagePath = null;
                playCommand = null;
                time = null;
                iconRes = null;
                cover = null;
                deleteCommand = null;
                overlayShown = false;
                moreVisible = false;
            }
            NullableLiveData durationData;
            if (vm != null) {
                durationData = vm.getDisplayTime();
            } else {
                durationData = null;
            }
            // Registers the observer in slot 0, so a later change of this LiveData reaches
            // onFieldChange; a null model unregisters it.
            updateLiveDataRegistration(0, durationData);
            if (durationData != null) {
                duration = (String) durationData.getValue();
            } else {
                duration = null;
            }
            // The duration label is hidden while it reads "00:00"; the flag is then reused for the overlay.
            if (duration != null) {
                showOverlay = duration.equals("00:00");
            }
            // For example, "00:00" gives durationVisible false, while "03:12" or a null value
            // gives true, because showOverlay stays false when the value is null.
            durationVisible = !showOverlay;
            // Only now does showOverlay take the row flag, after its duration test has been copied
            // into durationVisible.
            showOverlay = overlayShown;
        } else {
            duration = null;
            imagePath = null;
            deleteCommand = null;
            cover = null;
            time = null;
            playCommand = null;
            iconRes = null;
            moreVisible = false;
            durationVisible = false;
        }
        // These views are left untouched when only the duration changed.
        if (itemBits != 0L) {
            ViewExtensionsKt.setVisibilityOrGone(this.overlayView, showOverlay, null);
            ImageBindingAdapters.loadImage((AppCompatImageView) rowOne, imagePath, null, placeholder, null, null, iconRes, Boolean.TRUE, null, null, null, null);
            ViewExtensionsKt.setVisibilityOrGone((AppCompatImageView) iconView, moreVisible, null);
            ViewExtensionsKt.setClickNoDebounce((AppCompatImageView) iconView, deleteCommand);
            ViewExtensionsKt.setClickNoDebounce((RelativeLayout) rowTwo, playCommand);
            TextBindingAdapters.setText((TextView) this.leadingView, time);
            TextBindingAdapters.setText((TextView) titleText, cover);
        }
        if (durationBits != 0L) {
            TextBindingAdapters.setText((TextView) rowThree, duration);
            ViewExtensionsKt.setVisibilityOrGone(rowThree, durationVisible, null);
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
            // Bit 4 alone falls in both masks, so every view is rebound.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Only slot 0, the duration LiveData, is registered; false for other slots means no
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        NullableLiveData durationData = (NullableLiveData) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 1 is the only variable this row takes; the model is stored before bit 2 is set, so
        // the next pass reads the new model.
        if (1 == variableId) {
            mVm = (VideoFileItemVM) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyChange();
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }
}
