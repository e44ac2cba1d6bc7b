/*
 * Zero-argument action whose int type picks what it does for a BrowserController: types 0 and 2
 * cancel the controller's running job, 1 builds a cancellable loading dialog, 3 builds a text
 * dialog, and any other value builds a set-up WebViewHolder. Instances chain, since the loading
 * dialog's cancel callback is itself a type-0 DialogCallback.
 */
package app.webview;

import android.webkit.WebView;

import com.tools.web.hi.browser.R;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog2.CancelableLoadingDialog;
import app.dialog2.TextDialog;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

// ===== 动作闭包 =====
public final class DialogCallback extends Lambda implements Function0 {
    public DialogCallback(BrowserController controller, int type) {
        super(0);
        this.type = type;
        this.webClient = controller;
    }


    @Override
    public final Object invoke() {
        switch(type) {
            case 0: {
                this.cancelJob();
                return Unit.INSTANCE;
            }
            case 1: {
                CancelableLoadingDialog cancelableLoadingDialog = new CancelableLoadingDialog();
                // 弹框取消：取消加载
                cancelableLoadingDialog.setCallback(new DialogCallback(this.webClient, 0));
                return cancelableLoadingDialog;
            }
            case 2: {
                this.cancelJob();
                return Unit.INSTANCE;
            }
            case 3:
                TextDialog textDialog = new TextDialog(this.webClient.activity);
                textDialog.messageRes = R.string.sniffer_detecting;
                return textDialog;

            // Every type not listed above, not just 4, reaches this branch.
            default: {
                WebViewHolder webViewHolder = new WebViewHolder();
                webViewHolder.webView = new WebView(this.webClient.activity);
                webViewHolder.setUiController(this.webClient.webClient);
                webViewHolder.setupWebView();
                return webViewHolder;
            }
        }
    }

    public final void cancelJob() {
        switch(this.type) {
            case 0: {
                // The flag is set even when no job exists, so a dialog cancel is recorded before
                // anything is running.
                this.webClient.loadCancelled = true;
                Job job = this.webClient.jobHandle;
                if(job != null) {
                    // ★标记“人工取消”
                    job.cancel(new CancellationException("DIALOG"));  // 取消任务
                }
                return;
            }
            default: {
                // Type 2 from invoke lands here: it cancels with a null cause and leaves
                // loadCancelled unchanged, unlike type 0.
                Job job = this.webClient.jobHandle;
                if(job != null) {
                    job.cancel(null);  // 取消任务
                }
                return;
            }
        }
    }

    public final int type;

    public final BrowserController webClient;

}
