/*
 * Holds the PDF list screen's state as observable values and the actions the screen and its rows
 * call. loadFiles queries FileState off the main thread, and buildItems filters the files by the
 * search keyword and puts ad rows among them. The rows are then diffed into adapter. Selection
 * lives in each row's isChecked: refreshItems turns it into selectedCount, isAllSelected and the
 * sortTypeList snapshot, and the share and delete-all actions act on that snapshot. Observers set
 * up in init reload the list when the search state changes and retitle the screen when edit mode
 * or the count changes. onCreate subscribes to PdfChangedEvent so that each event reloads the
 * list.
 */
package com.tools.web.hi.browser.ui.pdf

import app.dialog2.ActionDialog
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemListener as BindingHandler
import ui.binding.FolderLabelState
import app.bus.EventBus
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import menu.PopupMenuItem
import menu.MenuPopupWindow as NaviPopupWindow
import menu.MenuAdapter
import adapter.ItemClickListener
import common.AppScope
import app.util.FileNameUtils as Names
import app.core2.MediaFile
import app.ui.binding.ItemPdfFileAdBinding as ItemNativeAdBinding
import app.download2.InputDialogFragment
import event.PdfChangedEvent
import app.lifecycle2.AdItemViewHolder as NativeAdViewHolder
import holder.PdfDiffCallback
import app.lifecycle2.BindingViewHolder as PdfFileViewHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.bind.NullableLiveData
import app.common.bind.DiffObservableList as ObservableItemList
import app.download2.ListenerHolder
import app.snapshot.ItemBinderLambda
import app.dialog2.onConfirm
import app.dialog2.setButtons
import app.dialog2.setTitleAndMessage
import app.dialog2.show
import app.common.bind.SingleLiveEvent
import app.common.bind.StringLiveData
import app.events.ViewEventPredictor
import pdflist.PdfAdItem
import app.pdf.PdfFileItem
import app.pdf.PdfListCommands
import pdflist.PdfListItem
import pdfstore.FileState
import app.media3.MediaFileScanner
import java.io.File
import java.io.IOException
import java.util.Locale

class PdfFileListVM : BaseViewModel() {
    /**
     * A snapshot of the checked file rows, taken by the last refreshItems call. It stays null
     * until the first call and is not kept in sync with later checkbox changes on its own.
     */
    var sortTypeList: List<PdfFileItem>? = null
    val titleText: NullableLiveData<String>
    val hasStorageAccess: NullableLiveData<Boolean>
    val isSearching: NullableLiveData<Boolean>
    val searchKeyword: StringLiveData
    val isEditMode: NullableLiveData<Boolean>
    val isAllSelected: NullableLiveData<Boolean>
    val selectedCount: NullableLiveData<Int>
    val isRefreshing: SingleLiveEvent<Boolean>
    val isLoadingMore: NullableLiveData<Boolean>
    val sortType: NullableLiveData<Int>
    val adapter: ObservableItemList<PdfListItem>
    val pagingFlow: FolderLabelState
    val pager: BindingHandler
    var fileList: ObservableArrayList<PdfListItem>
    val selection: PdfListCommands
    /** Pull-to-refresh is off while editing or searching. */
    val pullRefreshDisabled = NullableLiveData(false)

    /**
     * Granted access flags FileState for a rescan, so the next query reads storage again instead
     * of relying only on stored results.
     */
    private fun updateStorageState() {
        val hasAccess = MediaFileScanner.hasStoragePermission()
        if (hasAccess) {
            FileState.needRescan = true
        }
        this.hasStorageAccess.set(hasAccess)
    }

    /**
     * The refresh indicator is raised before the rename starts. If the target name already exists
     * or renameTo fails, the path stays equal to the old one and the list reloads from cache.
     * Example: a successful rename of a.pdf to b.pdf changes oldPath, so loadFiles(false) does a
     * full reload.
     */
    fun renameFile(file: MediaFile, newFileName: String) {
        var oldFile = File(file.path)
        var oldPath = file.path
        if (!this.isRefreshing.get()) {
            this.isRefreshing.set(true)
        }
        AppScope.launch {
            val target = File(oldFile.parentFile, newFileName)
            if (!target.exists() && oldFile.renameTo(target)) {
                oldFile = target
                oldPath = target.path
            }
            loadFiles(oldPath == file.path)
        }
    }

    /**
     * The search filter applies only while searching with a non-blank keyword. It is a
     * case-insensitive substring match on the trimmed keyword, so "rep" matches "Report.pdf".
     */
    private fun buildItems(list: List<MediaFile>): List<PdfListItem> {
        var files = list
        if (this.isSearching.get()) {
            if (this.searchKeyword.get().trim().length > 0) {
                val keyword = this.searchKeyword.get().trim()
                files = files.filter { it.fileName.contains(keyword, true) }
            }
        }
        var count = 0
        val items = files.flatMapIndexedTo(ArrayList<PdfListItem>()) { _, entity ->
            count++
            buildList {
                add(PdfFileItem(this@PdfFileListVM, entity))
                // An ad item after every fourth file, starting with the fourth
                val offset = count - 4
                if (offset >= 0 && offset % 4 == 0) {
                    add(PdfAdItem(this@PdfFileListVM))
                }
            }
        }
        // Lists with fewer than 4 rows get no interleaved ad, so one is appended at the end. This
        // only happens when the list already on screen is not empty: 2 files give F1 F2 Ad, but
        // not on the very first load.
        if (!this.adapter.isEmpty() && items.size < 4) {
            items.add(PdfAdItem(this))
        }
        return items
    }

    /**
     * Creates an empty example.pdf in FileState.pdfDir, only if it is missing, and flags a rescan
     * so the new file is picked up. Parent directories are made first because createNewFile throws
     * IOException when they don't exist.
     */
    @Throws(IOException::class)
    private fun createPlaceholderFile() {
        val file = File(FileState.pdfDir, "example.pdf")
        if (!file.exists()) {
            FileState.needRescan = true
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
    }

    /**
     * Recomputed from both flags, so pull-refresh is re-enabled only when edit mode and search are
     * both off.
     */
    private fun updateLoadingState() {
        val showLoading = this.isEditMode.get() || this.isSearching.get()
        pullRefreshDisabled.set(showLoading)
    }

    private fun updateTitleText() {
        val isEditMode = this.isEditMode.get()
        // Edit mode puts the current selectedCount, as text, into the pdf_title_selected string.
        val titleText = if (isEditMode) {
            appContext.getString(R.string.pdf_title_selected, this.selectedCount.get().toString())
        } else {
            appContext.getString(R.string.pdf_title)
        }
        this.titleText.set(titleText)
    }

    /**
     * This has to run after any change to a row's isChecked, so that the count, the all-selected
     * flag and sortTypeList agree. Ad rows are left out of both counts. Example: 5 files with 5
     * checked sets isAllSelected true; a list with no files stays false because selectedSize is 0.
     */
    fun refreshItems() {
        val sortedItems = this.adapter.asSequence()
            .filterIsInstance<PdfFileItem>()
            .filter { it.isChecked.get() }
            .toList()

        val selectedSize = sortedItems.size

        this.sortTypeList = sortedItems
        this.selectedCount.set(selectedSize)

        val isAllSelected = this.adapter.count { it is PdfFileItem } == selectedSize && selectedSize > 0
        this.isAllSelected.set(isAllSelected)
    }

    fun showSortPopup(anchorView: View) {
        // Nothing is shown when no BaseActivity is attached.
        val context = this.getBaseActivity() ?: return

        val items = arrayListOf(
            PopupMenuItem(0, R.string.pdf_refresh, context.getString(R.string.pdf_refresh))
        )

        val popup = NaviPopupWindow(context, items, null, false)
        val contentView = popup.contentView
        val rv = contentView.findViewById<RecyclerView>(R.id.recyclerView)

        val adapter = rv.adapter as MenuAdapter
        // This replaces the menu adapter's click listener. The entry whose tag equals
        // R.string.pdf_refresh toggles edit mode, and every choice closes the popup.
        adapter.itemClickListener = ItemClickListener { _, _, position ->
            val tag = items[position].tag as? Int
            if (tag != null) {
                if (tag == R.string.pdf_refresh) {
                    this.isEditMode.set(!this.isEditMode.get())
                }
                popup.dismiss()
            } else {
                popup.dismiss()
            }
        }

        popup.showNearAnchor(anchorView)
    }

    fun checkStoragePermission(): Job {
        return scope.launch(Dispatchers.Main) { updateStorageState() }
    }

    /**
     * userCache = true (used for search changes and failed renames) skips raising the refresh
     * indicator and is passed on to FileState.queryPdfFiles. The built rows are diffed into
     * adapter on the main thread, and the indicator is cleared in every case.
     */
    fun loadFiles(userCache: Boolean = false): Job {
        return scope.launch(Dispatchers.Main) {
            if (!userCache) {
                this@PdfFileListVM.isRefreshing.set(true)
            }
            // The files are read from the database (and storage, when due) off the main thread.
            val items = withContext(Dispatchers.IO) { buildItems(FileState.queryPdfFiles(userCache)) }
            this@PdfFileListVM.adapter.update(items, false)
            this@PdfFileListVM.isRefreshing.set(false)
        }
    }

    /**
     * isAllSelected is only updated by refreshItems after the loop, so every file row gets the
     * same value. If all rows were checked, all become unchecked; otherwise all become checked.
     * Example: with 3 of 5 checked, all 5 end up checked.
     */
    fun toggleSelectAll() {
        for (item in this.adapter) {
            if (item is PdfFileItem) {
                item.isChecked.set(!this.isAllSelected.get())
            }
        }
        refreshItems()
    }

    /**
     * The action works on the sortTypeList snapshot and returns without sharing when refreshItems
     * has never run.
     */
    fun shareFiles() {
        val context = this.getBaseActivity() ?: return
        val items = this.sortTypeList ?: return

        val paths = mutableListOf<String>()
        for (item in items) {
            val path = (item as? PdfFileItem)?.entity?.path
            if (path != null) {
                paths.add(path)
            }
        }
        FileState.shareFiles(context, paths)
    }

    fun showDeleteDialog(entity: MediaFile) {
        val context = this.getBaseActivity() ?: return
        val filePath = entity.path
        val fileToDelete = File(filePath)

        val dialog = ActionDialog()
        dialog.setButtons(appContext.getString(R.string.cancel), appContext.getString(R.string.delete))
        dialog.setTitleAndMessage(appContext.getString(R.string.delete_confirm), appContext.getString(R.string.delete_tips))
        // The file is removed only after the user confirms. The full reload afterwards raises the
        // refresh indicator.
        dialog.onConfirm = {
            fileToDelete.delete()
            loadFiles()
        }
        dialog.show(context.supportFragmentManager)
    }

    fun showDeleteAllDialog() {
        val context = this.getBaseActivity() ?: return
        val items = this.sortTypeList ?: return
        // An empty or missing snapshot opens no dialog.
        if (items.isEmpty()) return

        val dialog = ActionDialog()
        dialog.setButtons(appContext.getString(R.string.cancel), appContext.getString(R.string.delete))
        dialog.setTitleAndMessage(appContext.getString(R.string.delete_confirm), appContext.getString(R.string.delete_tips))
        // sortTypeList is read again at confirm time, so a selection changed while the dialog was
        // open is the one deleted.
        dialog.onConfirm = {
            this.sortTypeList?.forEach { File(it.entity.path).delete() }
            loadFiles()
        }
        dialog.show(context.supportFragmentManager)
    }

    fun showRenameDialog(entity: MediaFile) {
        val context = this.getBaseActivity() ?: return

        val filePath = entity.path
        val fileName = File(filePath).name
        // The extension is split off so the dialog edits only the base name and the extension is
        // added back afterwards.
        val splitInfo = Names.getExtension(fileName)

        val namePart = if (splitInfo.length > 0) {
            val lowerName = fileName.lowercase(Locale.ROOT)
            // The search runs in a lower-cased copy, so a lower-case extension still finds an
            // upper-case suffix. For example, if "pdf" comes back for "Report.PDF", lastIndexOf
            // gives 7, and minus 1 for the dot gives "Report".
            fileName.substring(0, lowerName.lastIndexOf(splitInfo) - 1)
        } else {
            fileName
        }

        val dialog = InputDialogFragment()
        dialog.setData(namePart) { input ->
            val newName = if (splitInfo.isNotEmpty()) "$input.$splitInfo" else input
            // Submitting the same name does nothing, so no rename and no reload happen.
            if (newName != fileName) {
                renameFile(entity, newName)
            }
        }
        dialog.show(context.supportFragmentManager)
    }

    /**
     * The order matters here. All values are created before the observers that read them are
     * registered. updateLoadingState then sets the starting pull-refresh state, and selection is
     * built last, after the rest of the model is ready.
     */
    init {
        this.titleText = NullableLiveData(appContext.getString(R.string.pdf_title))
        this.hasStorageAccess = NullableLiveData(MediaFileScanner.hasStoragePermission())
        this.isSearching = NullableLiveData(false)
        this.searchKeyword = StringLiveData()
        this.isEditMode = NullableLiveData(false)
        this.isAllSelected = NullableLiveData(false)
        this.selectedCount = NullableLiveData<Int>(0)
        this.isRefreshing = SingleLiveEvent(false)
        this.isLoadingMore = NullableLiveData(false)
        this.sortType = FileState.sortType
        this.adapter = ObservableItemList(PdfDiffCallback())
        this.pagingFlow = FolderLabelState(ListenerHolder(ItemBinderLambda.feedBinder, 17))
        this.pager = BindingHandler { binding ->
            if (binding is ItemNativeAdBinding) NativeAdViewHolder(binding) else PdfFileViewHolder(binding)
        }
        this.fileList = ObservableArrayList()

        // Connect search toggle
        ViewEventPredictor.observe(this.isSearching, this) {
            this.updateLoadingState()
            // Toggling search reloads from cache, so the filter is applied again without the
            // refresh indicator.
            this.loadFiles(true)
        }

        // Connect search keyword
        ViewEventPredictor.observe(this.searchKeyword, this) {
            // Each keyword change filters the cached files again.
            this.loadFiles(true)
        }

        // Edit mode bindings
        ViewEventPredictor.observe(this.isEditMode, this) {
            this.updateLoadingState()
            this.updateTitleText()
        }

        ViewEventPredictor.observe(this.selectedCount, this) {
            this.updateTitleText()
        }

        this.updateLoadingState()

        this.addBackPressedCallback {
            // The back-press callback added here clears edit mode.
            this.isEditMode.set(false)
        }

        this.selection = PdfListCommands(this)
    }

    /*
     * The screen's values under the names its generated binding (PdfFileListBindingImpl) and its
     * list actions (PdfListAction) read: commands, title, row binder, holders, rows, edit mode,
     * searching, loading more, all selected.
     */
    fun getEventHandler(): PdfListCommands = selection
    fun getTitleText2(): NullableLiveData<String> = titleText
    fun getFolderLabelState(): FolderLabelState = pagingFlow
    fun getItemListener(): BindingHandler = pager
    fun getItems(): ObservableItemList<PdfListItem> = adapter
    fun getEditMode(): NullableLiveData<Boolean> = isEditMode
    fun getSearching(): NullableLiveData<Boolean> = isSearching
    fun getLoadingMore(): NullableLiveData<Boolean> = isLoadingMore
    fun getAllSelected(): NullableLiveData<Boolean> = isAllSelected

    /**
     * The subscription follows the owner's lifecycle, and each PdfChangedEvent triggers a full
     * reload with the indicator.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.get(PdfChangedEvent::class.java.name).observe<Any?>(owner) {
            loadFiles()
        }
    }

    /**
     * The remaining lifecycle callbacks do nothing in this model.
     */
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /** The refresh indicator (isRefreshing) under the name the list's loaders read. */
    fun getRefreshing(): SingleLiveEvent<Boolean> = isRefreshing

    /** Checks every file or none (toggleSelectAll), under the name the select-all command (PdfListAction kind 6) calls. */
    fun refreshSelection() = toggleSelectAll()

    /** Reads the files again (loadFiles, not from the cache), under the name PdfListAction's other kinds call. */
    fun loadFilesAsync(): Job = loadFiles()

    /** The edit-mode flag under the name the list rows read. */
    @get:JvmName("getEditModeProp") val editMode: NullableLiveData<Boolean> get() = isEditMode

    companion object {
        // The list's steps under the names its callbacks and loaders call them by.

        @JvmStatic
        fun updateBannerState(vm: PdfFileListVM) = vm.updateLoadingState()

        @JvmStatic
        fun updateTitle(vm: PdfFileListVM) = vm.updateTitleText()

        @JvmStatic
        fun updateStorageState(vm: PdfFileListVM) = vm.updateStorageState()

        @JvmStatic
        fun buildItems(vm: PdfFileListVM, list: List<MediaFile>): List<PdfListItem> = vm.buildItems(list)

        /**
         * A choice in the sort/edit menu (showSortPopup's items): the refresh entry toggles edit
         * mode; an entry without an Int tag only closes the menu, which closes after every choice.
         */
        @JvmStatic
        fun onPopupClick(
            items: ArrayList<*>,
            vm: PdfFileListVM,
            popup: NaviPopupWindow,
            adapter: adapter.ItemAdapter,
            view: View,
            position: Int
        ) {
            val tag = (items[position] as PopupMenuItem).tag as? Int
            if (tag != null && tag == R.string.pdf_refresh) {
                vm.isEditMode.set(!vm.isEditMode.get())
            }
            popup.dismiss()
        }
    }
}
