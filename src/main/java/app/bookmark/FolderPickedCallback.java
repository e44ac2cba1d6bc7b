package app.bookmark;

import androidx.activity.result.ActivityResultCallback;

import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM;

import app.core2.BookmarkBean;

/**
 * The folder screen's answer for the bookmark being edited: the picked folder becomes the
 * bookmark's parent and its name is shown. Coming back without a pick changes nothing.
 */
public final class FolderPickedCallback implements ActivityResultCallback<BookmarkHolder> {
    public final BookmarkEditVM vm;

    public FolderPickedCallback(BookmarkEditVM vm) {
        this.vm = vm;
    }

    @Override
    public void onActivityResult(BookmarkHolder holder) {
        BookmarkBean folder = holder != null ? holder.bookmark : null;
        if (folder == null) {
            return;
        }
        BookmarkBean entity = this.vm.getEntity();
        if (entity != null) {
            entity.setParentId(folder.getUuid());
        }
        this.vm.getFolderName().setValue(folder.getName());
    }
}
