/*
 * Builds the click handlers for a MeVM page: ten ActionAdapters, each wrapping a MeActionRunnable
 * for the same view model with one case number (0 to 8, and 16). The actionForCase fields hold
 * them, and ten more fields give the same objects second names for a layout binding to read. The
 * case number is the only argument that differs between handlers.
 */
package app.home.tasks;

import com.tools.web.hi.browser.ui.home.MeVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class MeActions extends CallbackHolder {
    
    /**
     * The order of these ten constructions has no effect, because each adapter is independent of
     * the others.
     */
    public MeActions(MeVM viewModel) {
        this.actionForCase8 = new ActionAdapter(new MeActionRunnable(viewModel, 8), 1);
        this.actionForCase4 = new ActionAdapter(new MeActionRunnable(viewModel, 4), 1);
        this.actionForCase7 = new ActionAdapter(new MeActionRunnable(viewModel, 7), 1);
        this.actionForCase0 = new ActionAdapter(new MeActionRunnable(viewModel, 0), 1);
        this.actionForCase6 = new ActionAdapter(new MeActionRunnable(viewModel, 6), 1);
        this.actionForCase3 = new ActionAdapter(new MeActionRunnable(viewModel, 3), 1);
        this.actionForCase2 = new ActionAdapter(new MeActionRunnable(viewModel, 2), 1);
        this.actionForCase1 = new ActionAdapter(new MeActionRunnable(viewModel, 1), 1);
        this.actionForCase16 = new ActionAdapter(new MeActionRunnable(viewModel, 16), 1);
        this.actionForCase5 = new ActionAdapter(new MeActionRunnable(viewModel, 5), 1);
        // The page's rows under the names its binding (activity_me) reads.
        this.vipAction = this.actionForCase0; // VIP page (MeVM.level)
        this.statsAction = this.actionForCase1; // home-screen widget
        this.historyAction = this.actionForCase2; // clear cache
        this.logoutAction = this.actionForCase3; // default browser (row hidden while default)
        this.loginAction = this.actionForCase4; // search engine (row with the engine's icon and name)
        this.downloadsAction = this.actionForCase5; // feedback
        this.settingsAction = this.actionForCase6; // app language (MeVM.points)
        this.footerAction = this.actionForCase7; // about page (MeVM.rank)
        this.profileAction = this.actionForCase8; // sign in / account
        this.entryAction = this.actionForCase16; // privacy options (MeVM.coins)
    }
    
    /**
     * Changing which case one of these fields wraps also changes the alias that is assigned from
     * it in the constructor.
     */
    public final ActionAdapter actionForCase8;
    
    public final ActionAdapter actionForCase5;
    
    public final ActionAdapter actionForCase4;
    
    public final ActionAdapter actionForCase7;
    
    public final ActionAdapter actionForCase0;
    
    public final ActionAdapter actionForCase6;
    
    public final ActionAdapter actionForCase3;
    
    public final ActionAdapter actionForCase2;
    
    public final ActionAdapter actionForCase1;
    
    public final ActionAdapter actionForCase16;

    /**
     * Each alias is == to exactly one actionForCase field and creates no adapter of its own, so
     * the page has ten distinct handlers, not twenty.
     */
    public final ActionAdapter vipAction;
    public final ActionAdapter statsAction;
    public final ActionAdapter historyAction;
    public final ActionAdapter logoutAction;
    public final ActionAdapter loginAction;
    public final ActionAdapter downloadsAction;
    public final ActionAdapter settingsAction;
    public final ActionAdapter footerAction;
    public final ActionAdapter profileAction;
    public final ActionAdapter entryAction;
}
