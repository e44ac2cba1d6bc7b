/*
 * Decides each grid position's span by reading the item at that position from the view model's
 * site pager, so pager contents and adapter positions must line up.
 */
package app.webstore;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tools.web.hi.browser.ui.webstore.WebSiteDetailVM;
import com.tools.web.hi.browser.ui.webstore.WebStoreVM;

public final class WebStoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WebStoreVM vm;

    public WebStoreSpanSizeLookup(WebStoreVM webStoreVM) {
        this.vm = webStoreVM;
    }

    // Site cards take one column; every other row spans the full width.
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        // For example, a WebSiteDetailVM at position 3 returns 1, while any other object there
        // returns 2.
        Object obj = this.vm.getSitePager().get(i);
        if (obj instanceof WebSiteDetailVM) {
            return 1;
        }
        return 2;
    }
}
