package app.home.tasks;

import android.webkit.WebView;

import com.tools.web.hi.browser.ui.home.NoVideoVM;

import kotlin.jvm.internal.Lambda;
import app.state.TabManager;
import app.webview.WebViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 only sets the count to 1; any other type first reports the active tab's URL.
 */
public final class NoVideoAction extends Lambda implements Function0 {
    
    public NoVideoAction(NoVideoVM viewModel, int type) {
        super(0);
        this.type = type;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke() {
        switch (type) {
        case 0: {
            performAction();
        }
        break;
        default: {
            performAction();
        }
        }
        return Unit.INSTANCE;
    }
    
    public final void performAction() {
        WebView webView;
        int type;
        Integer num;
        type = this.type;
        NoVideoVM noVideoVM = this.viewModel;
        switch (type) {
        case 0: {
            num = 1;
            noVideoVM.getCount().setValue(num);
        }
        break;
        default: {
            // Report the active tab's page (no video found there), if there is one
            WebViewHolder holder = TabManager.activeTab;
            String url;
            // The URL stays null with no active tab, no WebView, or a view reporting no URL, and
            // then nothing is reported.
            if (holder != null && (webView = holder.webView) != null) {
                url = webView.getUrl();
            } else {
                url = null;
            }
            if (url != null) {
                noVideoVM.openUrl(url);
            }
            // The count is reset even when no URL was reported.
            num = 1;
            noVideoVM.getCount().setValue(num);
        }
        }
    }
    
    public final int type;
    
    public final NoVideoVM viewModel;
}
