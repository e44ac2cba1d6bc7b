/*
 * Passes every connectivity change from a NetworkListener to a WebStoreVM's connected state,
 * whether connected or not, before deciding on a reload.
 */
package app.webstore;

import com.tools.web.hi.browser.ui.webstore.WebStoreVM;

import network.NetworkListener;

public final class WebStoreHolder implements NetworkListener {
    public final WebStoreVM vm;

    public WebStoreHolder(WebStoreVM webStoreVM) {
        this.vm = webStoreVM;
    }

    /** Back online with nothing shown: the directory loads again. */
    @Override
    public void onNetworkChanged(boolean connected) {
        vm.getNetworkConnectedState().postValue(connected);
        // A lost connection or a non-empty site list skips the reload, so repeated connect events
        // do not refetch a filled list.
        if (connected && vm.getSitePager().isEmpty()) {
            vm.loadCategories();
        }
    }
}
