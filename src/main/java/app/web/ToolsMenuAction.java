/*
 * Runs one of three tools-menu commands chosen by mode. Mode 0 launches CheckBookmarkCoroutine
 * with the active tab's URL and title, mode 1 opens the bookmarks screen, and any other value
 * opens the history screen. invoke passes every mode to execute and returns Unit. The screens are
 * started from the view model's base activity, and actionItem9 of the shared ToolsDialogActions
 * runs after them.
 */
package app.web;

import android.webkit.WebView;

import com.tools.web.hi.browser.ui.bookmark.BookmarkActivity;
import com.tools.web.hi.browser.ui.history.HistoryActivity;
import com.tools.web.hi.browser.ui.web.ToolsDialogVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.billing2.AppUtils;
import app.dialog.BaseActivity;
import kotlinx.coroutines.CoroutineScope;
import xl.CoroutineLauncher;
import kotlin.jvm.internal.Lambda;
import app.state.TabManager;
import app.webview.WebViewHolder;

public final class ToolsMenuAction extends Lambda implements Function0 {

  public final int mode;
  public final ToolsDialogVM dialogVm;
  public final ToolsDialogActions actions;
  public ToolsMenuAction(
    ToolsDialogVM dialogVm,
    ToolsDialogActions actions,
    int mode
  ) {
    super(0);
    this.mode = mode;
    this.dialogVm = dialogVm;
    this.actions = actions;
  }

  @Override
  public final Object invoke() {
    // All three branches do the same thing; only execute tells the modes apart.
    switch (mode) {
      case 0:
        execute();
        return Unit.INSTANCE;
      case 1:
        execute();
        return Unit.INSTANCE;
      default:
        execute();
        return Unit.INSTANCE;
    }
  }

  public final void execute(){
    switch (mode){
      case 0: {
        // A missing tab or WebView leaves the URL null, which blocks the launch below. The title
        // is read the same way.
        WebViewHolder tab = TabManager.activeTab;
        WebView webView;
        String url;
        if (tab != null && (webView = tab.webView) != null) {
          url = webView.getUrl();
        } else {
          url = null;
        }

        WebViewHolder titleTab = TabManager.activeTab;
        WebView titleView;
        String title;
        if (titleTab != null && (titleView = titleTab.webView) != null) {
          title = titleView.getTitle();
        } else {
          title = null;
        }

        // Only launch when both the page URL and title are present
        if (url != null && url.length() != 0 && title != null && title.length() != 0) {
          CoroutineScope scope = AppUtils.applicationScope;
          // Launched on AppUtils.applicationScope with null for the second and third arguments and
          // 3 as the last. Unlike the other modes, this branch runs no actionItem9 itself.
          CoroutineLauncher.launch(scope, null, null, new CheckBookmarkCoroutine(actions, dialogVm, url, title), 3);
        }
        return;
      }
      case 1: {
        BaseActivity activity = dialogVm.getBaseActivity();
        if (activity != null){
          BookmarkActivity.Companion.start(activity);
        }
        // In mode 1 actionItem9 runs even without an activity. In the default branch it runs only
        // when history was started.
        actions.actionItem9.invoke();
        return;
      }
      default: {
        BaseActivity activity = dialogVm.getBaseActivity();
        if (activity != null) {
          HistoryActivity.Companion.start(activity);
          actions.actionItem9.invoke();
        }
        return;
      }
    }
  }
}
