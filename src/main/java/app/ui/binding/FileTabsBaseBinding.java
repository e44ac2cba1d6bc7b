/*
 * Keeps final references to seven LinearLayout action rows and seven TextViews, all handed in once
 * through the constructor, plus one mutable FileHeaderVM field that can be replaced after
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.home.tabs.vm.FileHeaderVM;

/**
 * Views of the file tab header (view_file_header): the file actions (copy, delete, folder, info,
 * move, open, rename) and the counters of each kind of file.
 */
public abstract class FileTabsBaseBinding extends ViewDataBinding {
    public final LinearLayout copyView;
    public final LinearLayout deleteView;
    public final LinearLayout folderView;
    public final LinearLayout infoView;
    public final LinearLayout moveView;
    public final LinearLayout openView;
    public final LinearLayout renameView;
    public final TextView audioCountView;
    public final TextView bookmarkCountView;
    public final TextView fileCountView;
    public final TextView historyCountView;
    public final TextView imageCountView;
    public final TextView selectedTabView;
    public final TextView videoCountView;

    /**
     * The only field that is neither final nor set by the constructor, so it stays null until
     * assigned.
     */
    public FileHeaderVM headerVm;

    /**
     * Many parameters share a type, so swapping two LinearLayouts or two TextViews in a call still
     * compiles but binds the wrong view.
     */
    public FileTabsBaseBinding(Object component, View root, LinearLayout copyView, LinearLayout deleteView, LinearLayout folderView, LinearLayout infoView, LinearLayout moveView, LinearLayout openView, LinearLayout renameView, TextView audioCountView, TextView bookmarkCountView, TextView fileCountView, TextView historyCountView, TextView imageCountView, TextView selectedTabView, TextView videoCountView) {
        // seven observed counts (FileTabsBinding registers local field ids 0 to 6)
        super(component, root, 7);
        // Each view is stored as given with no null check, so a missing view fails only when it is
        // first used.
        this.copyView = copyView;
        this.deleteView = deleteView;
        this.folderView = folderView;
        this.infoView = infoView;
        this.moveView = moveView;
        this.openView = openView;
        this.renameView = renameView;
        this.audioCountView = audioCountView;
        this.bookmarkCountView = bookmarkCountView;
        this.fileCountView = fileCountView;
        this.historyCountView = historyCountView;
        this.imageCountView = imageCountView;
        this.selectedTabView = selectedTabView;
        this.videoCountView = videoCountView;
    }
}
