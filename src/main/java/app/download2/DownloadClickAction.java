/*
 * Starts a rename from the download tips view model when a tips button is pressed: it logs click
 * events, picks which media entry to pass, then calls startRename with the current URL text and
 * sets the position state to 1. kind changes only the first analytics label, casual for 0 and Free
 * for any other value.
 */
package app.download2;

import app.analytics2.AnalyticsReporter;
import app.history.storage.MediaEntry;
import kotlin.jvm.internal.Lambda;
import com.tools.web.hi.browser.download.DownloadTipsVM;
import com.tools.web.hi.browser.ui.download.VideoResoItemVM;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadClickAction extends Lambda
    implements Function0
{
    /**
     * Set once in the constructor; any value other than 0 takes the default branches.
     */
    public final int kind;

    @Override
    public final Object invoke()
    {
        // Both branches call performClick, so invoke behaves the same for every kind and returns
        // Unit.
        switch (kind)
        {
        case 0:
            performClick();
            return Unit.INSTANCE;
        default:
            performClick();
            return Unit.INSTANCE;
        }
    }

    public final void performClick()
    {
        Integer position = 1;
        MediaEntry entry = null;
        DownloadTipsVM downloadtipsvm = viewModel;
        switch (kind)
        {
        case 0:
        {
            AnalyticsReporter.reportEventWithArg("HB_Browser_download_detector_click", "casual");
            AnalyticsReporter.reportEventWithArg("HB_Browser_download_detector_click", "single");
            String s;
            // Entry choice: no resolution items leaves entry null, exactly one uses that item's
            // entity, and more than one uses getSelectedItem(); with three items the selected one
            // is passed.
            if(downloadtipsvm.getResoItems().size() > 0)
            {
                if(downloadtipsvm.getResoItems().size() == 1)
                {
                    // The URL text value is cast to String, so it must be a String or null.
                    s = (String)downloadtipsvm.getUrlText().d();
                    entry = ((VideoResoItemVM)downloadtipsvm.getResoItems().get(0)).getEntity();
                } else
                {
                    s = (String)downloadtipsvm.getUrlText().d();
                    entry = downloadtipsvm.getSelectedItem();
                }
            } else
            {
                s = (String)downloadtipsvm.getUrlText().d();
            }
            downloadtipsvm.startRename(s, entry);
            // The boxed 1 declared at the top of the method is passed here, after startRename.
            downloadtipsvm.getPositionState().l(position);
            return;
        }
        default:
        {
            AnalyticsReporter.reportEventWithArg("HB_Browser_download_detector_click", "Free");
            AnalyticsReporter.reportEventWithArg("HB_Browser_download_detector_click", "single");
            String s;
            if(downloadtipsvm.getResoItems().size() > 0)
            {
                if(downloadtipsvm.getResoItems().size() == 1)
                {
                    s = (String)downloadtipsvm.getUrlText().d();
                    entry = ((VideoResoItemVM)downloadtipsvm.getResoItems().get(0)).getEntity();
                } else
                {
                    s = (String)downloadtipsvm.getUrlText().d();
                    entry = downloadtipsvm.getSelectedItem();
                }
            } else
            {
                s = (String)downloadtipsvm.getUrlText().d();
            }
            downloadtipsvm.startRename(s, entry);
            downloadtipsvm.getPositionState().l(position);
            return;
        }
        }
    }

    public DownloadClickAction(DownloadTipsVM downloadtipsvm, int i)
    {
        super(0);
        this.kind = i;
        viewModel = downloadtipsvm;
    }

    public final DownloadTipsVM viewModel;
}
