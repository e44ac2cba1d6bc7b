/*
 * Wires the first init screen's two clickable views to the callbacks held in the InitFirstVM's
 * page callbacks pair. setVariable stores the view model and sets dirty bit 0x1, and invalidateAll
 * sets 0x2. When either bit is set, executeBindings clears the flags, reads the pair again and
 * rebinds both clicks. Nothing is observed, so onFieldChange turns down every change, and the
 * callbacks are read only when a rebind is requested.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.init.InitFirstVM;

import app.dialog.ZeroArgFunction;
import app.init.RecordPair;
import app.binding.adapter.ViewExtensionsKt;
import me.relex.circleindicator.CircleIndicator3;

public final class InitFirstBindingImpl extends InitFirstBinding {
  public static final SparseIntArray VIEW_ID_TAGS = new SparseIntArray();

  static {
    // These two view ids fill slots 3 and 4 of the bindings array, which the constructor passes on
    // as the ViewPager2 and the CircleIndicator3.
    VIEW_ID_TAGS.put(2131364385, 3);
    VIEW_ID_TAGS.put(2131362867, 4);
  }

  public long mDirtyFlags = -1L;

  public InitFirstBindingImpl(View root) {
    // Five slots: 0 to 2 are cast to the layout, the title text and the next button, and 3 and 4
    // are filled through VIEW_ID_TAGS.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEW_ID_TAGS));
  }

  private InitFirstBindingImpl(View root, Object[] bindings) {
    super(null, root, (Button) bindings[2], (ConstraintLayout) bindings[0], (CircleIndicator3) bindings[4], (TextView) bindings[1],
        (ViewPager2) bindings[3]);
    this.nextButton.setTag(null);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    // Registers this binding on the root under R.id.dataBinding before the first rebind is
    // requested.
    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    InitFirstVM viewModel = mViewModel;
    long dirtyFlagsViewModel = dirtyFlags & 0x3L;
    ZeroArgFunction viewModelPageCallbacksSecondary;
    ZeroArgFunction viewModelPageCallbacksPrimary;

    // With no view model or no callbacks pair, both callbacks stay null and are still passed on,
    // so both views get a null click action.
    if (dirtyFlagsViewModel != 0) {
        RecordPair viewModelPageCallbacks;
        if (viewModel != null) {
            // read viewModel.pageCallbacks
            viewModelPageCallbacks = viewModel.getPageCallbacks();
        } else {
            viewModelPageCallbacks = null;
        }

        if (viewModelPageCallbacks != null) {
            // read viewModel.pageCallbacks.secondary
            viewModelPageCallbacksSecondary = viewModelPageCallbacks.secondary;
            // read viewModel.pageCallbacks.primary
            viewModelPageCallbacksPrimary = viewModelPageCallbacks.primary;
        } else {
            viewModelPageCallbacksPrimary = null;
            viewModelPageCallbacksSecondary = null;
        }
    } else {
        viewModelPageCallbacksPrimary = null;
        viewModelPageCallbacksSecondary = null;
    }
    if (dirtyFlagsViewModel != 0) {
        // The next button runs the secondary callback and the title text runs the primary one.
        ViewExtensionsKt.setDebouncedClick(this.nextButton, viewModelPageCallbacksSecondary, null);
        ViewExtensionsKt.setDebouncedClick(this.titleText, viewModelPageCallbacksPrimary, null);
    }
}
@Override
public final boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;
}

@Override
public final void invalidateAll() {
synchronized(this) {
        mDirtyFlags = 0x2L;
}
        requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int index) {
    // No LiveData or observable field is registered, so no change is ever handled here.
    return false;
}

@Override
public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            this.mViewModel = (InitFirstVM) variable;
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
    return variableSet;
}
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
