package app.webstore;

import com.tools.web.hi.browser.ui.webstore.WebStoreVM;

import app.callback.StoreListener;

/**
 * Listener bound to the web store view model it was built with.
 */
public final class WebStoreHolder implements StoreListener {
    public final WebStoreVM vm;

    public WebStoreHolder(WebStoreVM webStoreVM) {
        this.vm = webStoreVM;
    }
}
