/*
 * Wraps four FocusAction instances over one FocusVM in ActionAdapters, not in index order.
 * firstItem uses index 3, which hits the default and sets count state 1; secondItem sets 2,
 * thirdItem sets 3, and fourthItem opens the guide screen.
 */
package focus;

import com.tools.web.hi.browser.ui.focus.FocusVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class FocusItems extends CallbackHolder {

    public final ActionAdapter firstItem;

    public final ActionAdapter secondItem;

    public final ActionAdapter thirdItem;

    public final ActionAdapter fourthItem;

    public FocusItems(FocusVM focusVM) {
        FocusAction firstAction = new FocusAction(focusVM, 3);
        this.firstItem = new ActionAdapter(firstAction, 1);
        FocusAction secondAction = new FocusAction(focusVM, 1);
        this.secondItem = new ActionAdapter(secondAction, 1);
        FocusAction thirdAction = new FocusAction(focusVM, 0);
        this.thirdItem = new ActionAdapter(thirdAction, 1);
        FocusAction fourthAction = new FocusAction(focusVM, 2);
        this.fourthItem = new ActionAdapter(fourthAction, 1);
    }
}
