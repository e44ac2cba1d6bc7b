/*
 * Connects a DownloadGuideVM to a guide layout holding a button, an image view, a pager and an
 * indicator, and only wires two debounced click actions. The constructor maps views into a
 * five-slot array, clears their layout tags, stores itself on the root and calls invalidateAll,
 * which requests a rebind. setVariable stores the view model and sets its bit. executeBindings
 * then takes and clears the flags under the lock and, when either bit is set, reads the click
 * event and callback holder and binds their actions to the button and image view. The pager and
 * indicator are held but never bound here.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.download.DownloadGuideVM;

import me.relex.circleindicator.CircleIndicator3;

import app.binding.adapter.ViewExtensionsKt;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import app.dialog.listener.DownloadItemHolder;

/**
 * Dirty bits: 1 the DownloadGuideVM, 2 full rebind requested by j(). No LiveData field is
 * observed.
 */
public final class DownloadGuideBindingImpl extends DownloadGuideBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364385, 3);
        // Slots 3 and 4 are read in the constructor as the pager and the indicator.
        sViewsWithIds.put(2131362867, 4);
    }

    public DownloadGuideBindingImpl(View root) {
        // Five slots: the root at 0, the tagged button and image view at 2 and 1, and the id-found
        // views at 3 and 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private DownloadGuideBindingImpl(View root, Object[] bindings) {
        // A slot holding a view of another type throws ClassCastException at these casts, while a
        // null slot passes them.
        super(null, root, (Button) bindings[2], (CircleIndicator3) bindings[4], (AppCompatImageView) bindings[1], (ViewPager2) bindings[3]);
        // -1 keeps h() true until j() narrows the flags to bit 2.
        this.mDirtyFlags = -1L;
        ((DownloadGuideBinding) this).button.setTag(null);
        ((DownloadGuideBinding) this).imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves viewModel and the flags unchanged.
        if (1 != variableId) {
            return false;
        }
        this.viewModel = (DownloadGuideVM) variable;
        synchronized (this) {
            // ORs rather than assigns, so a pending rebind bit 2 survives; setting a view model
            // before the first pass gives 3.
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        // Taking and clearing under the lock means a setVariable during the pass sets fresh bits
        // for another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DownloadGuideVM downloadGuideVM = this.viewModel;
        // 3 covers both bits, so any pass that does work rebinds both clicks together.
        long dirty = j & 3;
        ZeroArgFunction clickAction;
        ZeroArgFunction callbackAction;
        if (dirty != 0) {
            DownloadItemHolder clickEvent;
            CallbackHolder callbackHolder;
            if (downloadGuideVM != null) {
                clickEvent = downloadGuideVM.getClickEvent();
                callbackHolder = downloadGuideVM.getCallbackHolder();
            } else {
                clickEvent = null;
                callbackHolder = null;
            }
            // A null VM, click event or callback holder each gives a null action for its view.
            clickAction = clickEvent != null ? clickEvent.clickAction : null;
            callbackAction = callbackHolder != null ? callbackHolder.callback : null;
        } else {
            clickAction = null;
            callbackAction = null;
        }
        // The write mask matches the read mask, so a pass with no bits touches no view. For
        // example, setVariable alone gives j = 1, dirty = 1, and both clicks are rebound.
        if (dirty != 0) {
            ViewExtensionsKt.setDebouncedClick(((DownloadGuideBinding) this).button, clickAction, null);
            ViewExtensionsKt.setDebouncedClick(((DownloadGuideBinding) this).imageView, callbackAction, null);
        }
    }
}
