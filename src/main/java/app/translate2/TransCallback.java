/*
 * Ad event listener whose behaviour is picked by kind at construction. Kinds 0 and 1 expect a
 * TransVM as data and a BooleanRef as owner, and they reset or mark the view model's pending
 * action. Any other kind expects a DownloadRequestEvent as data and a WebViewActivity as owner,
 * and shows the download dialog either at once or when the ad closes.
 */
package app.translate2;

import com.tools.web.hi.browser.ui.translate.TransVM;
import com.tools.web.hi.browser.ui.web.WebViewActivity;

import app.ads2.AdEventListener;
import app.events.DownloadRequestEvent;
import app.webview.WebViewHolder;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class TransCallback implements AdEventListener {
    /**
     * 0 resets translate state, 1 resets the input, and anything else handles a download. A
     * mismatched pair of data and owner fails with ClassCastException.
     */
    public final int kind;
    public final Object data;
    public final Object owner;

    public TransCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.data = obj;
        this.owner = obj2;
    }

    @Override
    public final void onAdLoaded() {
        int i = this.kind;
        Object obj = this.data;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                // Work is done only while the flag is false; the pending action is then set to
                // NULL before the reset.
                if (!((BooleanRef) obj2).element) {
                    TransVM transVM = (TransVM) obj;
                    TransVM.setPendingAction(transVM, TransMode.NULL);
                    transVM.resetState();
                    return;
                }
                return;
            case 1:
                if (!((BooleanRef) obj2).element) {
                    TransVM transVM2 = (TransVM) obj;
                    TransVM.setPendingAction(transVM2, TransMode.NULL);
                    transVM2.resetInput();
                    return;
                }
                return;
            default:
                // On a loaded ad, the download dialog is shown straight away with the event's url
                // and name, after leaving full screen.
                WebViewActivity webViewActivity = (WebViewActivity) this.owner;
                webViewActivity.setFullScreen(false);
                DownloadRequestEvent download = (DownloadRequestEvent) obj;
                webViewActivity.showDownloadDialog(download.url, download.name);
                return;
        }
    }

    @Override
    public final void onAdFailed() {
        int i = this.kind;
        Object obj = this.data;
        switch (i) {
            case 0:
                // A failed ad records DELETE for kind 0 and NEW for kind 1 as the pending action,
                // instead of resetting.
                TransVM.setPendingAction((TransVM) obj, TransMode.DELETE);
                return;
            case 1:
                TransVM.setPendingAction((TransVM) obj, TransMode.NEW);
                return;
            default:
                DownloadRequestEvent download = (DownloadRequestEvent) obj;
                String str = download.name;
                WebViewActivity webViewActivity = (WebViewActivity) this.owner;
                // The download's url and name are kept in pendingDownloadUrl and pendingDownloadName, and isFullScreen is
                // set so onAdClose shows the dialog later.
                webViewActivity.pendingDownloadUrl = download.url;
                webViewActivity.pendingDownloadName = str;
                webViewActivity.setFullScreen(true);
                return;
        }
    }

    @Override
    public final void onAdClose() {
        int i = this.kind;
        Object obj = this.data;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                // Close handling for kinds 0 and 1 matches onAdLoaded exactly.
                if (!((BooleanRef) obj2).element) {
                    TransVM transVM = (TransVM) obj;
                    TransVM.setPendingAction(transVM, TransMode.NULL);
                    transVM.resetState();
                    return;
                }
                return;
            case 1:
                if (!((BooleanRef) obj2).element) {
                    TransVM transVM2 = (TransVM) obj;
                    TransVM.setPendingAction(transVM2, TransMode.NULL);
                    transVM2.resetInput();
                    return;
                }
                return;
            default:
                try {
                    // The dialog uses the event held in data rather than the pendingDownload
                    // fields. When not in full screen, WebViewHolder.enabled is cleared if set,
                    // and any Throwable ends the call quietly.
                    if (((WebViewActivity) obj2).getIsFullScreenProp()) {
                        ((WebViewActivity) obj2).setFullScreen(false);
                        ((WebViewActivity) obj2).showDownloadDialog(((DownloadRequestEvent) obj).url, ((DownloadRequestEvent) obj).name);
                    } else if (WebViewHolder.enabled) {
                        WebViewHolder.enabled = false;
                    }
                    return;
                } catch (Throwable th) {
                    return;
                }
        }
    }
}
