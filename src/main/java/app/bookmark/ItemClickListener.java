/*
 * Forwards a menu item click to one of two static handlers. It passes along the list, view model,
 * clicked record and activity it captured, plus the adapter, view and position of the click. The
 * type chosen at construction decides which handler runs and how the stored objects are cast.
 */
package app.bookmark;

import android.view.View;

import adapter.ItemAdapter;
import adapter.ItemClickCallback;
import app.dialog.BaseActivity;
import app.core2.BookmarkBean;
import app.core2.MediaItem;
import state.StateHolder;

import com.tools.web.hi.browser.ui.base.BaseViewModel;
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM;
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM;

import java.util.ArrayList;

public final class ItemClickListener implements ItemClickCallback {
    public final int type;
    public final ArrayList items;
    public final BaseViewModel viewModel;
    public final StateHolder item;
    public final BaseActivity activity;

    public ItemClickListener(ArrayList arrayList, BaseViewModel baseViewModel, StateHolder stateHolder, BaseActivity baseActivity, int i) {
        this.type = i;
        this.items = arrayList;
        this.viewModel = baseViewModel;
        this.item = stateHolder;
        this.activity = baseActivity;
    }

    @Override
    public final void onItemClick(ItemAdapter itemAdapter, View view, int i) {
        // type 0 handles bookmark menus, any other value download menus
        switch (this.type) {
            case 0:
                // Needs viewModel to be a BookmarkVM and item a BookmarkBean; otherwise the casts
                // throw ClassCastException.
                BookmarkVM.handleMenuItemClick(this.items, (BookmarkVM) this.viewModel, (BookmarkBean) this.item, this.activity, itemAdapter, view, i);
                return;
            default:
                // Needs a DownloadFileItemVM and a MediaItem, cast the same way.
                DownloadFileItemVM.handleMenuItemClick(this.items, (DownloadFileItemVM) this.viewModel, (MediaItem) this.item, this.activity, itemAdapter, view, i);
                return;
        }
    }
}
