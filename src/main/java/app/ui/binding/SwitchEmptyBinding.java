/*
 * Binds a SwitchEmptyVM to a FrameLayout by observing the VM's width state and passing its Integer
 * value to CoroutineLauncher.setSize for the base's rootView. Bit 0x1 marks a width change, 0x2 a
 * VM set through setVariable and 0x4 a full rebind. All three fall inside the single mask 7, so
 * any of them re-reads and re-applies the value.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import app.common.bind.NullableLiveData;
import com.tools.web.hi.browser.R;
import xl.CoroutineLauncher;

import com.tools.web.hi.browser.ui.switcher.SwitchEmptyVM;

public final class SwitchEmptyBinding extends ViewModelBinding {
    public long mDirtyFlags = -1L;
    public final FrameLayout root;

    public SwitchEmptyBinding(View view) {
        // No id table is passed, so both views are found through the layout's binding tags.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, null));
    }

    // The views are looked up once and handed to the base binding.
    private SwitchEmptyBinding(View view, Object[] objArr) {
        // Slot 0, the FrameLayout, is kept here as root; slot 1 goes to the base.
        super(1, view, (View) objArr[1], null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.root = frameLayout;
        frameLayout.setTag(null);
        rootView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Integer num;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // viewModel is a base field. A null VM unregisters slot 0 and passes null to setSize.
        SwitchEmptyVM switchEmptyVM = (SwitchEmptyVM) viewModel;
        // Mask 7 holds all three bits. For example, flags 0x2 after setVariable move the observer
        // to the new VM's width state.
        long widthDirty = dirtyFlags & 7L;
        if (widthDirty != 0L) {
            NullableLiveData widthState = switchEmptyVM != null ? switchEmptyVM.getWidthState() : null;
            updateLiveDataRegistration(0, widthState);
            if (widthState != null) {
                num = (Integer) widthState.getValue();
            } else {
                num = null;
            }
        } else {
            num = null;
        }
        if (widthDirty != 0L) {
            // The Integer goes in the fourth parameter; the other parameters are passed null.
            CoroutineLauncher.setSize(rootView, null, null, num, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1 with 0x4, which alone runs the single binding block.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0, the width state, is the only observed value, and its LiveData changes arrive
        // with field id 0.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelWidthState((NullableLiveData) obj, i2);
    }

    private boolean onChangeViewModelWidthState(NullableLiveData<Integer> nullableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (1 != i) {
            // Only variable id 1 is handled, and any other id returns false.
            return false;
        }
        viewModel = (SwitchEmptyVM) obj;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
        return true;
    }
}
