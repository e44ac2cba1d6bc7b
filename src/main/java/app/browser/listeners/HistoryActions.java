/*
 * Holds two adapters bound to the history content view model: itemsAction wraps a value callback
 * on that model, and clearAction wraps an ActionTask built with the argument 5. Both are created
 * once, in the constructor.
 */
package app.browser.listeners;

import com.tools.web.hi.browser.ui.history.HistoryContentVM;

import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.media3.ActionTask;

public final class HistoryActions extends CallbackHolder {

    public final ValueActionAdapter itemsAction;
    public final ActionAdapter clearAction;

    public HistoryActions(HistoryContentVM vm) {
        this.itemsAction = new ValueActionAdapter(1, new ContentActionLambda(vm, 0));
        this.clearAction = new ActionAdapter(new ActionTask(vm, 5), 1);
    }
}
