/*
 * Binds five buttons to click actions taken from a view model. setVariable stores the model and
 * sets a dirty bit, and requestRebind schedules executeBindings. That pass reads the model's
 * notifier states and installs a debounced click action on each button. In dirtyFlags, bit 1 marks
 * a new model and bit 2 a full invalidation; either one triggers the pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.about.TestNotiVM;
import app.rating.ToolbarStates;

public final class NotiTestBinding extends TestNotiBinding {
    public final Button firstButton;
    public final Button fifthButton;
    public final Button fourthButton;
    public final Button secondButton;
    public final Button thirdButton;
    public long dirtyFlags;

    public NotiTestBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, null));
    }

    private NotiTestBinding(View view, Object[] bindings) {
        super(view, null);
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag((Object) null);
        this.firstButton = (Button) bindings[1];
        this.firstButton.setTag((Object) null);
        this.secondButton = (Button) bindings[2];
        this.secondButton.setTag((Object) null);
        this.thirdButton = (Button) bindings[3];
        this.thirdButton.setTag((Object) null);
        this.fourthButton = (Button) bindings[4];
        this.fourthButton.setTag((Object) null);
        this.fifthButton = (Button) bindings[5];
        this.fifthButton.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and drops any other pending bit; the pass still runs because
            // executeBindings tests both bits with mask 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        ActionAdapter firstAction;
        ActionAdapter secondAction;
        ActionAdapter thirdAction;
        ActionAdapter fourthAction;
        ActionAdapter fifthAction;
        ToolbarStates rateStates;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, then works outside it; a
            // setVariable during the pass sets a fresh bit and schedules another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TestNotiVM testNotiVM = this.viewModel;
        // For example, after setVariable dirty is 1, and 1 & 3 is 1, so the notifier is read; with
        // no model, rateStates stays null.
        if ((dirty & 3) != 0 && testNotiVM != null) {
            rateStates = testNotiVM.getNotifier();
        } else {
            rateStates = null;
        }
        if (rateStates != null) {
            fifthAction = rateStates.fifthState;
            fourthAction = rateStates.fourthState;
            thirdAction = rateStates.thirdState;
            secondAction = rateStates.secondState;
            firstAction = rateStates.firstState;
        } else {
            // With no model or no notifier, every button receives a null action.
            firstAction = null;
            fifthAction = null;
            fourthAction = null;
            thirdAction = null;
            secondAction = null;
        }
        if ((dirty & 3) != 0) {
            // Each button gets the action from the matching ToolbarStates field, first through
            // fifth.
            ViewExtensionsKt.setDebouncedClick(this.firstButton, firstAction, null);
            ViewExtensionsKt.setDebouncedClick(this.secondButton, secondAction, null);
            ViewExtensionsKt.setDebouncedClick(this.thirdButton, thirdAction, null);
            ViewExtensionsKt.setDebouncedClick(this.fourthButton, fourthAction, null);
            ViewExtensionsKt.setDebouncedClick(this.fifthButton, fifthAction, null);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows it was not handled.
        if (1 != variableId) {
            return false;
        }
        this.viewModel = (TestNotiVM) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of this binding first, then schedules the pass that rebinds the
        // buttons.
        notifyChange();
        requestRebind();
        return true;
    }
}
