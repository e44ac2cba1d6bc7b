package app.media3;

import com.tools.web.hi.browser.ui.file.DownloadFileItemVM;

import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.prefs.CaseFunction;

/**
 * Binds open, share, delete and more for one download row. Open and delete share one handler class
 * in modes 0 and 1.
 */
public final class DownloadItemCommands extends CallbackHolder {

    public final ValueActionAdapter deleteCommand;
    public final ValueActionAdapter openCommand;
    public final ActionAdapter shareCommand;
    public boolean selected;
    public final ActionAdapter moreCommand;

    public DownloadItemCommands(DownloadFileItemVM downloadFileItemVM) {
        DownloadItemClickHandler openHandler = new DownloadItemClickHandler(downloadFileItemVM, 0);
        this.openCommand = new ValueActionAdapter(1, openHandler);
        ActionTask shareTask = new ActionTask(downloadFileItemVM, 0);
        this.shareCommand = new ActionAdapter(shareTask, 1);
        DownloadItemClickHandler deleteHandler = new DownloadItemClickHandler(downloadFileItemVM, 1);
        this.deleteCommand = new ValueActionAdapter(1, deleteHandler);
        // Receives this holder as well as the view model, so the more action can reach the
        // holder's state, such as selected.
        CaseFunction moreFunction = new CaseFunction(13, downloadFileItemVM, this);
        this.moreCommand = new ActionAdapter(moreFunction, 1);
    }

    /*
     * The commands under the names the row's generated binding (DownloadFileItemBinding) reads:
     * a tap on the row opens the file (or toggles its selection in edit mode), the state button
     * opens the row's menu, the toggle button pauses or resumes, the action button is "more".
     */
    public ValueActionAdapter getItemClick() {
        return openCommand;
    }

    public ValueActionAdapter getStateClick() {
        return deleteCommand;
    }

    public ActionAdapter getToggleClick() {
        return shareCommand;
    }

    public ActionAdapter getActionClick() {
        return moreCommand;
    }
}
