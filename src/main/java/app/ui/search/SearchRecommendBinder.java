/*
 * Holds the click handler for a search recommendation: an ActionTask built from the
 * SearchRecommendVM with selector 19, wrapped in an ActionAdapter.
 */
package app.ui.search;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.media3.ActionTask;

import com.tools.web.hi.browser.ui.search.SearchRecommendVM;

public final class SearchRecommendBinder extends CallbackHolder {
    public final ActionAdapter recommendAction;

    public SearchRecommendBinder(SearchRecommendVM vm) {
        ActionTask showAutofill = new ActionTask(vm, 19);
        this.recommendAction = new ActionAdapter(showAutofill, 1);
    }
}
