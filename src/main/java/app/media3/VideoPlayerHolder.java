/*
 * Keeps VideoPlayManager's top controls in step with PlayerView's controller by running its show
 * or hide animation on each visibility change.
 */
package app.media3;

import android.view.View;
import androidx.media3.ui.PlayerView;
import com.tools.web.hi.browser.ui.file.VideoPlayManager;

public final class VideoPlayerHolder implements PlayerView.ControllerVisibilityListener {

    public final VideoPlayManager manager;

    public VideoPlayerHolder(VideoPlayManager videoPlayManager) {
        this.manager = videoPlayManager;
    }

    /** The top controls slide in and out with the player's own controls. */
    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            // The opposite animation is cancelled before the new one starts, so the two never run
            // at once. INVISIBLE and GONE both take the hide branch.
            manager.getHideAnimation().cancel();
            manager.getShowAnimation().start();
        } else {
            manager.getShowAnimation().cancel();
            manager.getHideAnimation().start();
        }
    }
}
