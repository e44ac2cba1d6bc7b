/*
 * Runs one MainActivity step chosen by the type fixed at construction. Type 0 returns a new
 * BrowserController for the activity instead of Unit. Every other type goes through performAction:
 * type 1 selects the SHORT tab, type 2 preloads the banner, and any other type runs the browser
 * helper's clipboard check.
 */
package app.home.tasks;

import com.tools.web.hi.browser.ui.home.MainActivity;

import kotlin.jvm.internal.Lambda;
import app.webview.BrowserController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityAction extends Lambda implements Function0 {
    
    public MainActivityAction(MainActivity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        switch (type) {
        case 0: {
            // This is the only branch whose result is not Unit, so callers of type 0 get the
            // controller object back.
            return new BrowserController(activity);
        }
        case 1: {
            performAction();
        }
        break;
        case 2: {
            performAction();
        }
        break;
        default: {
            performAction();
        }
        break;
        }
        return Unit.INSTANCE;
    }
    
    public final void performAction() {
        int type;
        type = this.type;
        MainActivity mainActivity = this.activity;
        // performAction treats every type except 1 and 2 as the default branch, including 0 if it
        // is called directly.
        switch (type) {
        case 1: {
            mainActivity.selectTab(TabType.SHORT);
        }
        break;
        case 2: {
            mainActivity.preloadBanner();
        }
        break;
        default: {
            // Type 3 (the main screen's resume): a link copied to the clipboard is offered (BrowserController's clipboard check).
            mainActivity.getBrowserHelper().checkClipboardUrl();
        }
        }
    }
    
    public final int type;
    
    public final MainActivity activity;
}
