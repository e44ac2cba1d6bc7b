/*
 * Backs one row of the download list by wrapping a MediaItem and copying its fields into
 * NullableLiveData holders that the row's binding reads. Any change to the item is pushed to those
 * holders by refresh(). The row's menu, opened through showMenuFor, does one of three things: it
 * asks the parent list to refresh the item, it starts the download again when the file at c.author
 * is gone, or it renames the item and saves it to the download table. refresh() also adds the item
 * to, or removes it from, parentVM.selectedBeans and posts the new count, so the parent's
 * selection follows each row's status.
 */
package com.tools.web.hi.browser.ui.file

import android.app.DownloadManager
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import app.common.bind.NullableLiveData
import events.ProgressEvent
import app.core2.MediaItem
import app.download2.DownloadHelper
import app.download2.InputDialogFragment
import app.media3.DownloadItemClickHandler
import app.media3.DownloadItemCommands
import app.media3.DownloadItemSaveSuspend
import app.history.storage.MediaEntry
import db.DbUtil
import xl.CoroutineLauncher
import app.billing2.AppUtils
import menu.PopupMenuItem
import menu.MenuPopupWindow
import java.io.File
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.launch

/**
 * parentVM supplies the activity for the menu and owns selectedBeans and selectedCount, which
 * refresh() changes.
 */
class DownloadFileItemVM(
    var parentVM: DownloadVM,
    entity: MediaItem
) : BaseViewModel() {

    /**
     * refresh() and updateDuration read this object, while the menu edits the item passed in as c,
     * so a menu change reaches the row's state only when c is this same entity.
     */
    var entity: MediaItem = entity
    internal val checkedState = NullableLiveData(false)

    /** Whether the row can be checked in edit mode (finished or failed downloads cannot). */
    private val selectableState = NullableLiveData(false)

    fun selectable(): NullableLiveData<Boolean> = selectableState

    /** The download task of this row. */
    fun task(): MediaItem = entity
    /**
     * The file name shown in the row; the rename action edits this same cover field.
     */
    internal val titleState = NullableLiveData(entity.cover)
    // statuses 9 and 5 mark a finished task
    private val completedState = NullableLiveData(entity.category == 9 || entity.category == 5)
    /**
     * Stays empty until refresh() sees a finished status. It then holds the fail text for status 5
     * and the complete text for the other finished status.
     */
    internal val hintState = NullableLiveData("")
    /**
     * Holds entity.updatedAt formatted by CoroutineLauncher.formatDuration; updateDuration
     * replaces it directly.
     */
    internal val bytesState = NullableLiveData(CoroutineLauncher.formatDuration(entity.updatedAt))
    internal val statusState = NullableLiveData(entity.category)
    internal val progressState = NullableLiveData(entity.quality)
    /**
     * This line and the next read completedState.value, so completedState must stay declared above
     * them, or it would not yet be set when they run. For a finished task both texts are empty.
     */
    internal val sizeTextState = NullableLiveData(if (completedState.value == true) "" else DbUtil.formatSize(entity.startTime))
    internal val urlState = NullableLiveData(if (completedState.value == true) "" else entity.title)

    private var popupMenu: MenuPopupWindow? = null

    /**
     * The menu always starts with the refresh entry. The second entry is restart when no file
     * exists at c.author, and rename when the file does exist.
     */
    private fun showMenu(anchorView: View, c: MediaItem) {
        val activity = parentVM.baseActivity ?: return
        val menuItems = arrayListOf<PopupMenuItem>()

        menuItems.add(
            PopupMenuItem(
                R.drawable._ic_menu_refresh,
                null,
                activity.getString(R.string.download_task_refresh)
            )
        )

        val file = File(c.author)
        if (!file.exists()) {
            menuItems.add(
                PopupMenuItem(
                    R.drawable._ic_menu_play,
                    null,
                    activity.getString(R.string.download_task_restart)
                )
            )
        } else {
            menuItems.add(
                PopupMenuItem(
                    R.drawable._ic_menu_edit,
                    null,
                    activity.getString(R.string.rename)
                )
            )
        }
        // Choices are matched by icon rather than by index, because index 1 is restart in one case
        // and rename in the other.
        val popupMenu = MenuPopupWindow(activity, menuItems, { _, _, index ->
            when (menuItems[index].iconRes) {
                R.drawable._ic_menu_refresh -> {
                    // The refresh choice passes entity, not c, to the parent.
                    parentVM.notifyBean(entity)
                }

                R.drawable._ic_menu_play -> {
                    // Sources that start with "data:" are saved directly through
                    // DownloadItemClickHandler; this branch does not change the status or call
                    // refresh().
                    if (c.subtitle.startsWith("data:")) {
                        DownloadHelper.saveDataUrl(c.subtitle, c.cover, DownloadItemClickHandler(this, 2))
                    } else {
                        // An entry is built only when sourceInfo exists. It copies mediaUrl and
                        // note, and note becomes empty when it is null.
                        val entry: MediaEntry? = if (c.sourceInfo != null) {
                            MediaEntry().apply {
                                mediaUrl = c.sourceInfo?.mediaUrl
                                note = c.sourceInfo?.note ?: ""
                            }
                        } else {
                            null
                        }
                        if (entry != null) {
                            // downloads with source info are saved under a .m3u8 name
                            val source = File(c.cover)
                            val baseName = source.nameWithoutExtension
                            val extension = source.extension
                            // For example, cover "clip.mp4" becomes "clip.m3u8", a name with no
                            // extension such as "clip" becomes "clip.m3u8", and "a.m3u8" is kept
                            // as it is.
                            val fileName = if (extension != "m3u8") "$baseName.m3u8" else c.cover
                            DownloadHelper.startDownloadWithDefaults(activity, fileName, c.subtitle, entry)
                        } else {
                            DownloadHelper.startDownloadWithDefaults(activity, c.cover, c.subtitle)
                        }
                        // The status is reset on c and then shown by refresh(), which reads
                        // entity.
                        c.category = DownloadManager.STATUS_PENDING
                        refresh()
                    }
                }
                R.drawable._ic_menu_edit -> {
                    val fileNewName = c.cover
                    var name = ""
                    // Splits the name at its last dot. For "a.mp4", lastIndexOf gives 1, so name
                    // is "mp4", and then lastIndexOf("mp4") - 1 = 1 gives title "a". The check
                    // against 1 means a name that starts with its only dot, such as ".nomedia",
                    // keeps the whole name as title and gets no extension.
                    val lastIndexOf = fileNewName.lastIndexOf('.')
                    if (lastIndexOf>=1)name=fileNewName.substring(lastIndexOf+1)
                    val title = if (name.isNotEmpty())fileNewName.substring(0,fileNewName.lastIndexOf(name)-1) else fileNewName
                    val dialog = InputDialogFragment()
                    dialog.setEditContent(
                        title,
                        { inputText: String ->
                                c.title = if (name.isNotEmpty()) "$inputText.$name" else inputText
                                // The title and cover both get the new name with the old extension
                                // added back; for example, input "clip" with "mp4" gives
                                // "clip.mp4".
                                c.cover = c.title
                                // Finished statuses are kept as they are; every other status
                                // becomes paused.
                                if (c.category != 9 && c.category != 5) c.category = DownloadManager.STATUS_PAUSED
                                // Every occurrence of the old file name inside subtitle is
                                // replaced by the new name.
                                c.subtitle = c.subtitle.replace(fileNewName, c.title)
                                // The write runs in AppUtils.applicationScope, and the refresh()
                                // below does not wait for it.
                                AppUtils.applicationScope.launch { BrowserDB.getDatabase().getDownloadDao().updateTask(c) }
                                refresh()
                        })
                    dialog.showSafely(activity.supportFragmentManager)
                }
            }
            // The menu is closed after any choice, including one that matches no entry.
            this.popupMenu?.dismiss()
        }, false)
        this.popupMenu = popupMenu
        popupMenu.showNearAnchor(anchorView)
    }
    fun onItemClick(view: View){
        parentVM.toggleSelection(this)
    }

    fun getTitleState(): NullableLiveData<String> = titleState

    fun getBytesState(): NullableLiveData<String> = bytesState

    fun getStatusState(): NullableLiveData<Int> = statusState

    fun getActionsHelper(): DownloadItemCommands = actionsHelper

    fun getSizeTextState(): NullableLiveData<String> = sizeTextState

    fun getProgressState(): NullableLiveData<Int> = progressState

    fun getCheckedState(): NullableLiveData<Boolean> = checkedState

    fun getCompletedState(): NullableLiveData<Boolean> = completedState

    fun getHintState(): NullableLiveData<String> = hintState

    fun getUrlState(): NullableLiveData<String> = urlState

    /** Whether the hint (complete or failed) shows, under the name the row's binding reads. */
    val title2State: NullableLiveData<Boolean> get() = completedState

    companion object {
        @JvmStatic
        fun showMenuFor(vm: DownloadFileItemVM, view: View, c: MediaItem) {
            // Lets callers outside the class, such as a binding, reach the private showMenu.
            vm.showMenu(view, c)
        }
    }

    /**
     * It is built with this during construction; getActionsHelper returns this same instance.
     */
    internal val actionsHelper = DownloadItemCommands(this)

    /**
     * completedState is set before the hint, size and url lines because all three read it. The
     * hint is written only for finished tasks.
     */
    fun refresh() {
        titleState.value = entity.cover
        statusState.value = entity.category
        progressState.value = entity.quality
        completedState.value = (entity.category == 9 || entity.category == 5)
        if (completedState.value==true){
            hintState.value = if (entity.category == 5)
                BaseApplication.getAppContext()
                .getString(R.string.common_fail) else BaseApplication.getAppContext()
                .getString(R.string.common_complete)
        }

        // A negative updatedAt leaves the previous duration text in place.
        if (entity.updatedAt>=0){
            bytesState.setValue(CoroutineLauncher.formatDuration(entity.updatedAt))
        }
        sizeTextState.value = if (completedState.value==true) "" else DbUtil.formatSize(entity.startTime)
        urlState.value = if (completedState.value==true) "" else entity.title
        // A paused item or status 5 leaves the parent's selection, and any other status adds it.
        // The count posted afterwards is the size of the set after this change.
        if (entity.category == DownloadManager.STATUS_PAUSED || entity.category == 5){
            parentVM.selectedBeans.remove(entity)
        }else{
            parentVM.selectedBeans.add(entity)
        }
        parentVM.selectedCount.postValue(parentVM.selectedBeans.size)

    }
    /**
     * The displayed text is updated first, then the duration is stored on entity, and then
     * DownloadItemSaveSuspend runs in the application scope.
     */
    fun updateDuration(newDuring: ProgressEvent) {
        bytesState.value = CoroutineLauncher.formatDuration(newDuring.duration)
        entity.updatedAt = newDuring.duration
        CoroutineLauncher.launch(AppUtils.applicationScope, block = DownloadItemSaveSuspend(this@DownloadFileItemVM, null))
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

}
