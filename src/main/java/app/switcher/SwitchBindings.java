/*
 * Builds two action adapters over one SwitchVM. onAction runs toggle variant 1, which turns
 * multi-select off, and offAction runs variant 0, which turns it on. The listener fields start
 * null.
 */
package app.switcher;

import com.tools.web.hi.browser.ui.switcher.SwitchVM;

import app.common.bind.ActionAdapter;
import app.dialog.OneArgFunction;
import app.dialog.ZeroArgFunction;

public final class SwitchBindings {
    public final ActionAdapter offAction;
    public final ActionAdapter onAction;
    public ZeroArgFunction primaryListener;
    public ZeroArgFunction quaternaryListener;
    public ZeroArgFunction secondaryListener;
    public OneArgFunction tertiaryListener;

    public SwitchBindings(final SwitchVM switchVM) {
        this.onAction = new ActionAdapter(new SwitchToggleAction(switchVM, 1), 1);
        this.offAction = new ActionAdapter(new SwitchToggleAction(switchVM, 0), 1);
    }
}
