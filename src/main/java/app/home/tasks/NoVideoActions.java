package app.home.tasks;

import com.tools.web.hi.browser.ui.home.NoVideoVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

/**
 * clearAction only resets the count; refreshAction reports the active tab's URL and then resets
 * it.
 */
public final class NoVideoActions extends CallbackHolder {
    
    public NoVideoActions(NoVideoVM viewModel) {
        this.clearAction = new ActionAdapter(new NoVideoAction(viewModel, 0), 1);
        this.refreshAction = new ActionAdapter(new NoVideoAction(viewModel, 1), 1);
    }
    
    public final ActionAdapter clearAction;
    
    public final ActionAdapter refreshAction;
}
