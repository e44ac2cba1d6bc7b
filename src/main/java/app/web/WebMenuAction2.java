/*
 * Runs one browser command, chosen by mode, against the active tab's WebView and the WebVM's
 * observable state. Mode 0 resets the stored download badge count and opens the downloads screen,
 * and mode 1 closes the find bar and clears matches. Mode 2 searches forward and any other value
 * searches backward. invoke sends every mode to execute and returns Unit. A missing tab or WebView
 * skips only the WebView call; the view-model updates still happen.
 */
package app.web;

import android.webkit.WebView;

import com.tools.web.hi.browser.ui.download.DownloadActivity;
import com.tools.web.hi.browser.ui.web.WebVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ads.MmkvCache;
import app.dialog.BaseActivity;
import kotlin.jvm.internal.Lambda;
import app.state.TabManager;
import app.webview.WebViewHolder;

public final class WebMenuAction2 extends Lambda implements Function0 {

  public final int mode;
  public final WebVM vm;


  public WebMenuAction2(
    WebVM vm,
    int mode
  ) {
    super(0);
    this.mode = mode;
    this.vm = vm;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        execute();
        return Unit.INSTANCE;
      case 1:
        execute();
        return Unit.INSTANCE;
      case 2:
        execute();
        return Unit.INSTANCE;
      default:
        execute();
        return Unit.INSTANCE;
    }
  }

  public final void execute() {
    switch (mode) {
      case 0:
        boolean mmkvReady = MmkvCache.mmkvReady;
        // The stored count is set to 0 under DOWNLOAD_REDOT_COUNT before the badge flag is set to
        // false. The downloads screen opens only if a base activity exists.
        MmkvCache.put(0,"DOWNLOAD_REDOT_COUNT");
        vm.getDownloadRedDot().k(false);
        BaseActivity activity = vm.getBaseActivity();
        if (activity != null) {
          DownloadActivity.Companion.start(activity);
        }
        return;
      case 1:
        // scrollY gets 1 when the find bar closes and 2 on each search step in either direction.
        vm.getScrollY().k(1);
        vm.getFindBarVisible().k(false);
        WebViewHolder tab = TabManager.activeTab;
        if (tab != null) {
          WebView webView = tab.webView;
          if (webView != null) {
            webView.clearMatches();
          }
        }
        return;
      case 2:
        vm.getScrollY().k(2);
        WebViewHolder tab1 = TabManager.activeTab;
        if (tab1 != null) {
          WebView forwardView = tab1.webView;
          if (forwardView != null) {
            // true searches forward; the default branch passes false to search backward.
            forwardView.findNext(true);
          }
        }
        return;
      default:
        vm.getScrollY().k(2);
        WebViewHolder tab2 = TabManager.activeTab;
        if (tab2 != null) {
          WebView backwardView = tab2.webView;
          if (backwardView != null) {
            backwardView.findNext(false);
          }
        }
        return;
    }
  }
}
