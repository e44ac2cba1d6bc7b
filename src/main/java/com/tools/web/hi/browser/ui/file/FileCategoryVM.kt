/*
 * Holds the list state for one file-category screen: the items, layout manager, decoration, icon,
 * and the loading and empty flags that the binding reads. On ON_CREATE, loadCategory posts the
 * layout and the icon for the stored category. Then, unless MediaFileScanner.scanState is true, it
 * marks loading and launches LoadCategoryFiles on Dispatchers.IO. removeItems drops rows whose
 * path matches deleted files, and the row menu either opens the file's dialog or shares it.
 */
package com.tools.web.hi.browser.ui.file

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import ui.binding.FolderLabelState
import diff.ItemDiffCallback as DiffItemCallback
import app.download2.ListenerHolder
import app.snapshot.ItemBinderLambda
import kotlinx.coroutines.Dispatchers
import app.media3.LoadCategoryFiles
import app.media3.MediaFileScanner
import app.media3.SpacingItemDecoration
import app.filetype.FileItem
import xl.CoroutineLauncher
import menu.PopupMenuItem
import menu.MenuPopupWindow

class FileCategoryVM : BaseViewModel() {

    private var category = 0
    private var popupMenu: MenuPopupWindow? = null
    /**
     * This is the same object as MediaFileScanner.scanState, so its value there decides whether
     * loadCategory starts a load.
     */
    private val emptyState: NullableLiveData<Boolean> = MediaFileScanner.scanState

    private val loadingState = NullableLiveData(false)
    /**
     * Stays null until loadCategory posts a manager for the category.
     */
    private val layoutManagerState: NullableLiveData<RecyclerView.LayoutManager?> = NullableLiveData(null)
    private val itemDecorationState: NullableLiveData<RecyclerView.ItemDecoration?> = NullableLiveData(null)
    private val iconResState = NullableLiveData(0)

    /**
     * Both entries are always present, so the choice is matched by index: 0, the entry labelled
     * delete, opens MediaFileScanner.showItemDialog, and 1 shares the file's path.
     */
    fun showPopupMenu(entity: FileItem, anchorView: View) {
        val activity = baseActivity ?:  return
        val menuItems = arrayListOf<PopupMenuItem>()

        menuItems.add(
            PopupMenuItem(
                R.drawable.ic_delete,
                null,
                activity.getString(R.string.delete)
            )
        )

        menuItems.add(PopupMenuItem(R.drawable.ic_share,null,activity.getString(R.string.share)))

        val popupMenu = MenuPopupWindow(activity, menuItems, { _, _, index ->
            when (index) {
                0 -> {
                    MediaFileScanner.showItemDialog(activity, entity)
                }

                1 -> {
                    MediaFileScanner.shareFiles(activity, listOf(entity.path))
                }
            }
            this.popupMenu?.dismiss()
        }, false)
        // The menu is stored so that the click handler, and onMenuClick, can dismiss it.
        this.popupMenu = popupMenu
        popupMenu.showNearAnchor(anchorView)
    }

    private val itemDecoration = SpacingItemDecoration()
    /**
     * Holds FileLineVM and FileMediaVM rows; removeItems matches both kinds by entity.path.
     */
    private val items = DiffObservableList(DiffItemCallback<Any>())
    private val pagingState = FolderLabelState(ListenerHolder(ItemBinderLambda.fileLineBinder, 6))

    fun getCategory(): Int {
        return category
    }

    fun getEmptyState(): NullableLiveData<Boolean> {
        return emptyState
    }

    fun getLoadingState(): NullableLiveData<Boolean> {
        return loadingState
    }

    fun getLayoutManagerState(): NullableLiveData<RecyclerView.LayoutManager?> {
        return layoutManagerState
    }

    fun getItems(): DiffObservableList<Any> {
        return items
    }

    fun getPagingState(): FolderLabelState {
        return pagingState
    }

    fun getItemDecorationState(): NullableLiveData<RecyclerView.ItemDecoration?> {
        return itemDecorationState
    }

    fun getItemDecoration(): RecyclerView.ItemDecoration {
        return itemDecoration
    }

    fun getIconResState(): NullableLiveData<Int> {
        return iconResState
    }

    /** Files deleted elsewhere (e.g. in the photo viewer) leave the list. */
    fun onFilesDeleted(data: List<FileItem>) = removeItems(data)

    /**
     * For each deleted file, the list is searched and the first row with the same path is removed.
     * The break after remove stops the loop from going on through a list it has just changed. Rows
     * of other types are ignored, an empty list changes nothing, and each datum removes at most
     * one row.
     */
    fun removeItems(data: List<FileItem>) {
        for (datum in data) {
            for (item in items) {
                if (item is FileLineVM) {
                    if (item.entity.path==datum.path){
                        items.remove(item)
                        break
                    }
                } else if (item is FileMediaVM){
                    if (item.entity.path==datum.path){
                        items.remove(item)
                        break
                    }
                }

            }
        }

    }

    /**
     * Without an activity nothing is posted and nothing is loaded. postValue can be called from
     * any thread, and its values reach observers later on the main thread.
     */
    fun loadCategory(category: Int) {
        val activity = baseActivity ?: return
        if (category == 0 || category == 1) {
            layoutManagerState.postValue(GridLayoutManager(activity, 4))
            // Only the grid categories post the decoration, so a linear category leaves
            // itemDecorationState at its previous value.
            itemDecorationState.postValue(itemDecoration)
        } else {
            layoutManagerState.postValue(LinearLayoutManager(activity))
        }
        // icon for the category
        when (category) {
            // A category outside 0 to 5 leaves the icon at its previous value, which starts as 0.
            0 -> iconResState.postValue(R.drawable.ic_file_category_0)

            1 -> iconResState.postValue(R.drawable.ic_file_category_1)

            2 -> iconResState.postValue(R.drawable.ic_file_category_2)

            3 -> iconResState.postValue(R.drawable.ic_file_category_3)

            4 -> iconResState.postValue(R.drawable.ic_file_category_4)

            5 -> iconResState.postValue(R.drawable.ic_file_category_5)
        }
        if (emptyState.value != true) {
            // Loading is set to true before the background job starts.
            loadingState.postValue(true)
            CoroutineLauncher.launch(scope, Dispatchers.IO, block = LoadCategoryFiles(category, this@FileCategoryVM, null))
        }
    }

    /**
     * Must be called before ON_CREATE for loadCategory to use this value.
     */
    fun setCategory(category: Int) {
        this.category = category
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // Loads once for each ON_CREATE event, using the category stored at that time.
        if(event == Lifecycle.Event.ON_CREATE){
            loadCategory(category)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }



    companion object {
        /**
         * A choice in a file row's menu (showPopupMenu's entries, by position): 0 opens the file's
         * dialog, 1 shares it; the menu is closed after every choice.
         */
        @JvmStatic
        fun onMenuClick(
            activity: app.dialog.BaseActivity,
            entity: FileItem,
            vm: FileCategoryVM,
            adapter: adapter.ItemAdapter,
            view: View,
            position: Int
        ) {
            // Uses the same index mapping as showPopupMenu: 0 opens the dialog and 1 shares the
            // path.
            when (position) {
                0 -> MediaFileScanner.showItemDialog(activity, entity)
                1 -> MediaFileScanner.shareFiles(activity, listOf(entity.path))
            }
            // Dismisses the menu stored by the last showPopupMenu call on vm; when there is none,
            // nothing happens.
            vm.popupMenu?.dismiss()
        }
    }
}
