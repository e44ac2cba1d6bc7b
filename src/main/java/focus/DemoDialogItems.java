/*
 * Pairs two ActionAdapters with one FocusDemoDialogVM: firstItem runs index 0 and sets the count
 * state to 1, and secondItem runs index 1 and sets it to 2.
 */
package focus;

import com.tools.web.hi.browser.ui.focus.FocusDemoDialogVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class DemoDialogItems extends CallbackHolder {

    public final ActionAdapter firstItem;

    public final ActionAdapter secondItem;

    public DemoDialogItems(FocusDemoDialogVM focusDemoDialogVM) {
        DemoDialogAction firstAction = new DemoDialogAction(focusDemoDialogVM, 0);
        this.firstItem = new ActionAdapter(firstAction, 1);
        DemoDialogAction secondAction = new DemoDialogAction(focusDemoDialogVM, 1);
        this.secondItem = new ActionAdapter(secondAction, 1);
    }
}
