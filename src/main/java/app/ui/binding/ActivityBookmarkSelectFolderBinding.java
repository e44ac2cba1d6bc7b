/*
 * Abstract data binding for the bookmark folder picker layout. It holds the check and folder
 * icons, the folder list, an empty-state view and a BookmarkSelectFolderVM variable, and inflate
 * builds it from activity_bookmark_select_folder through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM;

public abstract class ActivityBookmarkSelectFolderBinding extends androidx.databinding.ViewDataBinding {
    public static final int sDefaultFlag;
    public final AppCompatImageView checkIcon;
    public final View emptyView;
    public final AppCompatImageView folderIcon;
    public final RecyclerView folderList;
    /**
     * The constructor never assigns this field, so it stays null until set elsewhere.
     */
    public BookmarkSelectFolderVM viewModel;

    static {
        sDefaultFlag = 0;
    }

    /**
     * checkIcon comes before folderIcon. Both are AppCompatImageView, so passing them swapped
     * would still compile.
     */
    public ActivityBookmarkSelectFolderBinding(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RecyclerView recyclerView, View view2) {
        // The 1 passed to super is the number of local fields that the generated subclass may
        // observe.
        super(obj, view, 1);
        this.checkIcon = appCompatImageView;
        this.folderIcon = appCompatImageView2;
        this.folderList = recyclerView;
        this.emptyView = view2;
    }

    public static ActivityBookmarkSelectFolderBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is returned unattached; the caller
        // must add it to a window or parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_bookmark_select_folder, null, false);
    }
}
