package app.dialog.listener;

import com.tools.web.hi.browser.ui.download.VideoListItemVM;

import app.common.bind.ActionAdapter;
import app.download2.DownloadTipsActions;
import app.prefs.CaseFunction;

/**
 * Click adapters for one row of the video list. The loading flag is cleared by
 * VideoResolveCoroutine once it finishes.
 */
public final class VideoListItemActions extends DownloadTipsActions {
    public final
    ActionAdapter deleteAction;
    public
    boolean loading;
    public final
    ActionAdapter playlistAction;
    public final
    ActionAdapter selectAllAction;

    public VideoListItemActions(final VideoListItemVM v) {
        super(v);
        // Playlist uses dispatch id 0 (formats toggle), and select-all uses id 1 (visibility
        // toggle).
        final ActionAdapter playlistAdapter = new ActionAdapter(
            new VideoListItemAction(
                v,0
            ),
            1
        );
        this.playlistAction = playlistAdapter;
        // The delete function gets both the item and this holder.
        this.deleteAction = new ActionAdapter(new CaseFunction(12, (Object)v, this),1 );
        this.selectAllAction = new ActionAdapter(new VideoListItemAction(v, 1),1);
    }

    /*
     * The clicks under the names the row's generated binding (VideoListItemBindingImpl) reads: the
     * row ticks or unticks itself, the resolution badge opens or closes the formats list, the
     * status icon runs the row's own action (deleteAction).
     */
    public ActionAdapter getItemClick() {
        return selectAllAction;
    }

    public ActionAdapter getTipsClick() {
        return playlistAction;
    }

    public ActionAdapter getStatusClick() {
        return deleteAction;
    }
}
