/*
 * Builds two bound actions for a web site detail row from the same view model. primaryAction wraps
 * a WebSiteDetailAction with id 1, and secondaryAction wraps one with id 0, each in its own
 * ActionAdapter.
 */
package app.webstore;

import com.tools.web.hi.browser.ui.webstore.WebSiteDetailVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class WebSiteDetailActions extends CallbackHolder {
    public final ActionAdapter primaryAction;
    public final ActionAdapter secondaryAction;

    public WebSiteDetailActions(final WebSiteDetailVM webSiteDetailVM) {
        super();
        final WebSiteDetailAction primary = new WebSiteDetailAction(webSiteDetailVM,1);
        final ActionAdapter primaryAdapter = new ActionAdapter(primary,  1);
        this.primaryAction = primaryAdapter;
        final WebSiteDetailAction secondary = new WebSiteDetailAction(webSiteDetailVM,0);
        this.secondaryAction = new ActionAdapter(secondary, 1);
    }
}
