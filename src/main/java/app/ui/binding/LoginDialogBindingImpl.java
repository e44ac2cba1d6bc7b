/*
 * Binds a login dialog's layout to a LoginDialogVM. setVariable stores the view model and sets bit
 * 0x2, a change in the message live data sets 0x1 through onFieldChange, and invalidateAll sets
 * 0x4. executeBindings takes and clears these bits under the lock. It then sets the message text
 * when any bit is set, and rebinds the container's debounced click only when the view model
 * changed or a full rebind is pending.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.login.LoginDialogBinder;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.account.LoginDialogVM;

public final class LoginDialogBindingImpl extends LoginDialogBinding {

    /**
     * Only viewLine is located by id (slot 3); slots 0 to 2 are located by the tags the layout
     * gives them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1 message, 0x2 view model, 0x4 rebind all
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.viewLine, 3);
    }

    public LoginDialogBindingImpl(View root) {
        // Four slots: 0 is the ConstraintLayout root, 1 the login text, 2 the dialog container, 3
        // the divider line.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private LoginDialogBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[3]
                );
        // The constructor clears the tags used during view mapping on each tagged view.
        this.dialogContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loginText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x4, so the first pass both registers the message observer and wires the click.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and zeroed in one locked step. A change that arrives while
            // binding runs then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginDialogVM viewModel = mViewModel;
        // 0x7 covers message, view model and full rebind, so any pending change refreshes the
        // text. For example, with only 0x1 set, 0x1 & 0x6 is 0, so the click action is not
        // recomputed and is not reapplied below.
        long messageFlags = dirtyFlags & 0x7L;
        ActionAdapter viewModelClickHandlerClickAction;
        String viewModelMessageGetValue;

        if (messageFlags != 0L) {
            // The click action depends only on the view model, so it is resolved when 0x2 or 0x4
            // is set; a null view model or handler yields a null action.
            if ((dirtyFlags & 0x6L) != 0L) {
                LoginDialogBinder viewModelClickHandler;
                if (viewModel != null) {
                    viewModelClickHandler = viewModel.getClickHandler();
                } else {
                    viewModelClickHandler = null;
                }
                if (viewModelClickHandler != null) {
                    viewModelClickHandlerClickAction = viewModelClickHandler.clickAction;
                } else {
                    viewModelClickHandlerClickAction = null;
                }
            } else {
                viewModelClickHandlerClickAction = null;
            }
            NullableLiveData viewModelMessage;
            if (viewModel != null) {
                viewModelMessage = viewModel.getMessage();
            } else {
                viewModelMessage = null;
            }
            // Observes the message as local field 0 so its changes reach onFieldChange case 0.
            // Passing null, when there is no view model, drops any earlier registration.
            updateLiveDataRegistration(0, viewModelMessage);
            viewModelMessageGetValue = viewModelMessage != null ? (String) viewModelMessage.getValue() : null;
        } else {
            viewModelMessageGetValue = null;
            viewModelClickHandlerClickAction = null;
        }
        // The same 0x6 test as above keeps the listener untouched when only the message changed.
        if ((dirtyFlags & 0x6L) != 0L) {
            ViewExtensionsKt.setDebouncedClick(this.dialogContainer, viewModelClickHandlerClickAction, null);
        }
        if (messageFlags != 0L) {
            TextBindingAdapters.setText(this.loginText, viewModelMessageGetValue);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the full rebind bit, which every block in
            // executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the message live data registered in executeBindings; any other
                // id is ignored.
                return onChangeViewModelMessage((NullableLiveData) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeViewModelMessage(NullableLiveData ViewModelMessage, int fieldId) {
        // Only field id 0 marks the message dirty; other ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id returns false so the caller knows it was
        // not handled.
        if (1 == variableId) {
            this.mViewModel = (LoginDialogVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Sets 0x2 before scheduling a pass, so that pass re-reads the message and rebinds the
            // click from the new view model.
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
