package app.download2;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.flow.ActionDispatcher;
import com.tools.web.hi.browser.download.DownloadTipsVM;
import kotlin.jvm.functions.Function0;

/**
 * Holds the click adapters bound by the download tips view.
 */
public class DownloadTipsActions extends CallbackHolder
{

    public DownloadTipsActions(DownloadTipsVM downloadtipsvm)
    {
        downloadButton = new ActionAdapter(new TipsDownloadAction(this, downloadtipsvm), 1);
        // The two parsing buttons differ only in the kind given to DownloadClickAction, which
        // selects the analytics label.
        parsingButton = new ActionAdapter(new DownloadClickAction(downloadtipsvm, 0), 1);
        parsingButton2 = new ActionAdapter(new DownloadClickAction(downloadtipsvm, 1), 1);
        retryButton = new ActionAdapter(new ActionDispatcher(this, 9), 1);
        resumeAction = parsingButton;
        fixAction = downloadButton;
        retryAction = retryButton;
        closeAction = new ActionAdapter(() -> {
            downloadtipsvm.notifyClose();
            return kotlin.Unit.INSTANCE;
        }, 1);
    }

    /*
     * The buttons under the names the tips dialog's generated binding (DownloadTipsBindingImpl)
     * reads: the title starts the named download, the action text downloads the picked
     * resolution, the tips text is the retry (VIP) button, and the close button closes the dialog
     * through its view model.
     */
    public final ActionAdapter resumeAction;
    public final ActionAdapter fixAction;
    public final ActionAdapter retryAction;
    public final ActionAdapter closeAction;

    public Function0 onAction;
    /** Set by the tips dialog: gives the activity a rename/download starts from (null once detached). */
    public Function0 dispatch;
    public final ActionAdapter downloadButton;
    public final ActionAdapter retryButton;
    public final ActionAdapter parsingButton;
    public final ActionAdapter parsingButton2;
}
