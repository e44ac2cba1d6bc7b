/*
 * Gives a VideoFileItemVM two ValueActionAdapters, each around its own VideoItemClickListener:
 * kind 0 becomes playCommand and kind 1 becomes deleteCommand. Both are built once in the
 * constructor and kept in final fields.
 */
package app.media3;

import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import com.tools.web.hi.browser.ui.file.VideoFileItemVM;

public final class VideoFileCommands extends CallbackHolder {

    public final ValueActionAdapter deleteCommand;
    public final ValueActionAdapter playCommand;

    public VideoFileCommands(VideoFileItemVM videoFileItemVM) {
        VideoItemClickListener playListener = new VideoItemClickListener(videoFileItemVM, 0);
        this.playCommand = new ValueActionAdapter(1, playListener);
        VideoItemClickListener deleteListener = new VideoItemClickListener(videoFileItemVM, 1);
        this.deleteCommand = new ValueActionAdapter(1, deleteListener);
    }
}
