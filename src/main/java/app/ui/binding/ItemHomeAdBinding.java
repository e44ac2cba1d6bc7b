package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tools.web.hi.browser.ui.home.tabs.vm.NewsAdVM;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.NullableLiveData;

/**
 * Binding of item_home_ad, the ad row of the home news list (the concrete NewsAdBinding, so the list gives the row the
 * news holder that puts the row's ad into adContainer): the container is shown while the row's NewsAdVM is visible.
 * The layout has no loading overlays (nothing in the app shows them). Dirty bits: 1 visible, 2 the item, 4 full rebind
 * requested by invalidateAll().
 */
public final class ItemHomeAdBinding extends NewsAdBinding {
    public long mDirtyFlags = -1L;

    public ItemHomeAdBinding(View root) {
        this(root, mapBindings(null, root, 2, null, null));
    }

    private ItemHomeAdBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], null, null, null, null, null);
        rootLayout.setTag(null);
        adContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        viewModel = (NewsAdVM) variable;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NewsAdVM newsAdVM = viewModel;
        if ((dirty & 7) != 0) {
            NullableLiveData visible = newsAdVM != null ? newsAdVM.getVisible() : null;
            updateLiveDataRegistration(0, visible);
            Boolean shown = visible != null ? (Boolean) visible.getValue() : null;
            ViewExtensionsKt.setVisibilityOrGone(adContainer, safeUnbox(shown), null);
        }
    }
}
