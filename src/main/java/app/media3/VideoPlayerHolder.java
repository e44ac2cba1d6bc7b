package app.media3;

import app.ui.VideoPlayCallback;
import com.tools.web.hi.browser.ui.file.VideoPlayManager;

/**
 * Keeps the play manager for the player callbacks.
 */
public final class VideoPlayerHolder implements VideoPlayCallback {

    public final VideoPlayManager manager;

    public VideoPlayerHolder(VideoPlayManager videoPlayManager) {
        this.manager = videoPlayManager;
    }
}
