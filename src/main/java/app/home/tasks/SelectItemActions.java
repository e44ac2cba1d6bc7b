/*
 * Exposes one ActionAdapter that wraps an ActionTask built from the given SelectItem with case 7,
 * for a binding to trigger.
 */
package app.home.tasks;

import com.tools.web.hi.browser.ui.home.SelectItem;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.media3.ActionTask;

public final class SelectItemActions extends CallbackHolder {
    
    public SelectItemActions(SelectItem item) {
        // The item is captured once at construction, so each SelectItem needs its own
        // SelectItemActions.
        this.selectItemAction = new ActionAdapter(new ActionTask(item, 7), 1);
    }
    
    public final ActionAdapter selectItemAction;
}
