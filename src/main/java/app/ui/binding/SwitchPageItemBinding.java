/*
 * Binds one page card in the tab switcher to a SwitchPageItemVM: the preview bitmap from LiveData,
 * the tab title, two click actions and a card width equal to the screen width. Dirty bits steer
 * executeBindings: 1 is the bitmap LiveData, 2 the view model, and 4 the width set by
 * invalidateAll. setVariable and onFieldChange set bits; executeBindings reads and clears them
 * under the lock, then updates only the views those bits cover.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.switcher.SwitchPageItemVM;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import image.ImageBindingAdapters;
import xl.CoroutineLauncher;
import app.media2.DimensionUtils;
import app.state.TabEntry;
import app.switcher.PageMedia;
import app.binding.TextBindingAdapters;

public final class SwitchPageItemBinding extends WebPageBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Bit 1 is the bitmap LiveData, bit 2 the view model and bit 4 the container width; -1 at
     * construction marks everything dirty.
     */
    public long mDirtyFlags;

    public SwitchPageItemBinding(@NonNull final View view) {
        // No ID table is passed, so all five slots come from views the layout tags.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private SwitchPageItemBinding(@NonNull final View view, @NonNull final Object[] array) {
        // The 1 is the one observable field, the bitmap LiveData, which is registered in slot 0.
        super(null, view, 1, (ShapeableImageView) array[3], (AppCompatImageView) array[4], (TextView) array[2]);
        this.mDirtyFlags = -1L;
        this.progressView.setTag(null);
        this.overlayView.setTag(null);
        (this.container = (FrameLayout) array[0]).setTag(null);
        (this.contentLayout = (LinearLayout) array[1]).setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        // Reading and clearing under the lock means a change during this pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SwitchPageItemVM viewModel = (SwitchPageItemVM) this.viewModel;
        final long n = mDirtyFlags & 0x4L;
        // The screen width is read only when bit 4 is set; otherwise 0 is held but never applied.
        final int widthPixels = n != 0L ? DimensionUtils.getDisplayMetrics().widthPixels : 0;
        // Mask 7 covers every bit, so the bitmap is reread on any pass with a dirty bit.
        final long n2 = mDirtyFlags & 0x7L;
        String title;
        ActionAdapter overlayAction;
        ActionAdapter contentAction;
        Bitmap bitmap;
        if (n2 != 0L) {
            // Example: after invalidateAll the flags are 4, so 4 & 6 is nonzero and title and
            // actions bind, 4 & 7 rereads the bitmap and 4 & 4 sets the width.
            if ((mDirtyFlags & 0x6L) != 0x0L) {
                TabEntry tabEntry;
                PageMedia pageMedia;
                if (viewModel != null) {
                    tabEntry = viewModel.getEntity();
                    pageMedia = viewModel.actions;
                }
                else {
                    tabEntry = null;
                    pageMedia = null;
                }
                title = tabEntry != null ? tabEntry.getTitle() : null;
                if (pageMedia != null) {
                    overlayAction = pageMedia.overlayAction;
                    contentAction = pageMedia.contentAction;
                }
                else {
                    contentAction = null;
                    overlayAction = null;
                }
            }
            else {
                title = null;
                contentAction = null;
                overlayAction = null;
            }
            NullableLiveData bitmapLiveData;
            if (viewModel != null) {
                bitmapLiveData = viewModel.bitmapLiveData;
            }
            else {
                bitmapLiveData = null;
            }
            // Registering even a null LiveData replaces the listener on an earlier view model's
            // LiveData, so a swapped model stops causing rebinds.
            this.updateLiveDataRegistration(0, bitmapLiveData);
            // A null view model or LiveData gives a null bitmap.
            bitmap = bitmapLiveData != null ? (Bitmap) bitmapLiveData.getValue() : null;
        }
        else {
            title = null;
            contentAction = null;
            overlayAction = null;
            bitmap = null;
        }
        if (n2 != 0L) {
            final ShapeableImageView imageView = (ShapeableImageView) this.progressView;
            // The placeholder drawable is passed on every pass alongside the bitmap, which may be
            // null.
            ImageBindingAdapters.loadImage(imageView, null, TextBindingAdapters.getDrawable(imageView.getContext(), R.drawable.tab_preview_placeholder), null, null, bitmap, null, null, null, null, null, null);
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            // When the view model or its actions are null, null actions are passed to both click
            // handlers.
            ViewExtensionsKt.setDebouncedClick((AppCompatImageView) this.overlayView, overlayAction, null);
            ViewExtensionsKt.setDebouncedClick(this.contentLayout, contentAction, null);
            TextBindingAdapters.setText(this.titleView, title);
        }
        if (n != 0L) {
            // The screen width read above is passed to setSize for the container; the other size
            // arguments are null.
            CoroutineLauncher.setSize(this.container, null, null, widthPixels, null);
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
            // 4 marks the width, and because masks 6 and 7 include it, the next pass also binds
            // the title, the actions and the bitmap.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final NullableLiveData nullableLiveData = (NullableLiveData) o;
                // Only field ID 0, a whole-value change of the LiveData, marks the bitmap dirty;
                // other IDs return false.
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        if (1 == n) {
            // ID 1 is the view model; setting it raises bit 2 so title, actions and bitmap rebind,
            // and notifyChange tells this binding's observers.
            this.viewModel = (SwitchPageItemVM) o;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyChange();
            this.requestRebind();
            return true;
        }
        return false;
    }
}
