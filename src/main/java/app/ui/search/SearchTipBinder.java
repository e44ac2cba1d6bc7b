/*
 * Holds the click handler for a search tip: an ActionTask built from the SearchTipVM with selector
 * 20, wrapped in an ActionAdapter.
 */
package app.ui.search;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.media3.ActionTask;

import com.tools.web.hi.browser.ui.search.SearchTipVM;

public final class SearchTipBinder extends CallbackHolder {
    public final ActionAdapter tipAction;

    public SearchTipBinder(SearchTipVM vm) {
        ActionTask showTips = new ActionTask(vm, 20);
        this.tipAction = new ActionAdapter(showTips, 1);
    }
}
