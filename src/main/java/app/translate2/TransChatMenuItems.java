/*
 * Builds seven ActionAdapters, each wrapping a TransChatAction for the same view model, where
 * actionN always wraps code N.
 */
package app.translate2;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import com.tools.web.hi.browser.ui.translate.TransChatVM;

public final class TransChatMenuItems extends CallbackHolder {


    public final ActionAdapter action1, action2, action3, action4, action5, action6, action7;

    public TransChatMenuItems(TransChatVM vm) {
        super();
        // Construction order differs from numbering; keep each field paired with its matching code
        // when adding or changing one.
        action3 = new ActionAdapter(new TransChatAction(vm, 3), 1);
        action7 = new ActionAdapter(new TransChatAction(vm, 7), 1);
        action6 = new ActionAdapter(new TransChatAction(vm, 6), 1);
        action1 = new ActionAdapter(new TransChatAction(vm, 1), 1);
        action4 = new ActionAdapter(new TransChatAction(vm, 4), 1);
        action5 = new ActionAdapter(new TransChatAction(vm, 5), 1);
        action2 = new ActionAdapter(new TransChatAction(vm, 2), 1);
    }
}
