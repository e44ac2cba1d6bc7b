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
    }

    public Function0 onAction;
    /** Set by the tips dialog: gives the activity a rename/download starts from (null once detached). */
    public Function0 dispatch;
    public final ActionAdapter downloadButton;
    public final ActionAdapter retryButton;
    public final ActionAdapter parsingButton;
    public final ActionAdapter parsingButton2;
}
