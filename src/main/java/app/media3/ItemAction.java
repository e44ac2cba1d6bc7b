/*
 * Callback that is run with the VideoPlayerController it should act on.
 */
package app.media3;

public interface ItemAction {
    void execute(VideoPlayerController playerController);
}
