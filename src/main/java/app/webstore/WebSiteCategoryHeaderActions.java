/*
 * Gives a web store category header one bound action. The constructor wraps the header's view
 * model in an ActionTask with id 29 and keeps it, inside an ActionAdapter, in $action.
 */
package app.webstore;

import com.tools.web.hi.browser.ui.webstore.WebSiteCategoryHeaderVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.media3.ActionTask;

public final class WebSiteCategoryHeaderActions extends CallbackHolder {

        public final ActionAdapter $action;

        public WebSiteCategoryHeaderActions(WebSiteCategoryHeaderVM vm) {
            ActionTask value;
            ActionAdapter actionAdapter;
            value = new ActionTask((Object) vm, 29);
            actionAdapter = new ActionAdapter(value, 1);
            this.$action = actionAdapter;
        }
    }
