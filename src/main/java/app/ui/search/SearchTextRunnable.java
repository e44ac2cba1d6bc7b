/*
 * Runs a suggestion lookup for the current search text, first removing its own queued copies from
 * the view model's handler so that no further queued copy also fires.
 */
package app.ui.search;

import com.tools.web.hi.browser.ui.search.SearchVM;

public final class SearchTextRunnable implements Runnable {
    public final SearchVM vm;

    public SearchTextRunnable(SearchVM vm) {
        this.vm = vm;
    }

    @Override
    public final void run() {
        SearchVM vm = this.vm;
        SearchVM.getHandler(vm).removeCallbacks(this);
        java.lang.String query = (String) vm.getSearchInput().d();
        vm.loadSuggestions((String) vm.getSearchInput().d());
    }
}
