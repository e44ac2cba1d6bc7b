/*
 * Wraps two ClearCacheAction handlers for one ClearCacheVM in ActionAdapters: type 0 only resets
 * the selected count, and type 1 clears the checked items or resets the count when none are
 * checked.
 */
package app.home.tasks;

import com.tools.web.hi.browser.ui.home.ClearCacheVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class ClearCacheActions extends CallbackHolder {
    
    public ClearCacheActions(ClearCacheVM viewModel) {
        this.clearAllAction = new ActionAdapter(new ClearCacheAction(viewModel, 0), 1);
        this.clearSelectedAction = new ActionAdapter(new ClearCacheAction(viewModel, 1), 1);
    }
    
    public final ActionAdapter clearAllAction;
    
    public final ActionAdapter clearSelectedAction;
}
