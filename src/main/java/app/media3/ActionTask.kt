package app.media3

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsReporter
import common.AppScope
import app.billing2.NavigationManager as NavigationShortcuts
import app.billing2.SystemPropertyUtil
/* Out of the build with kind 3 (see the note there):
import app.core2.DownloadTask
*/
import app.core2.MediaFile
/* Out of the build with kind 3:
import app.databinding.FileListBinding
*/
import app.dialogs.DownloadDialog
import app.dialogs.DownloadDialog2
import app.events.ViewEventPredictor
import app.location.LocationUtils
import app.ads2.ConsentManager
import app.mime.FileOpenHelper
import app.news.MarkNewsReadTask
import app.news.NewsSettings
import android.app.Activity as IntentFlagActivity
import app.pages.LocationCallbacks
import app.dialog2.TextDialog as PayAdapter
import app.dialog2.PayDialog
import app.shortvideo.ui.PlayerEventListener
import app.shortvideo.ui.ShortPlayerHolder
import app.shortvideo.ui.ShortVideoPageListener as ShortVideoAdapter
/* Out of the build with kind 25:
import app.shortvideo.ui.ShortVideoPage
*/
/* Out of the build with kind 9:
import app.shorttab.ShortTabAdapter
*/
import app.weather.GpsPermissionCheckJob
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.file.FileLineVM
import com.tools.web.hi.browser.ui.file.FileMediaVM
import com.tools.web.hi.browser.ui.history.HistoryActivity
import com.tools.web.hi.browser.ui.history.HistoryContentVM
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.home.SelectItem
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment
import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import com.tools.web.hi.browser.ui.home.tabs.vm.FileBottomVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsItemVM
import com.tools.web.hi.browser.ui.navigation.NavigationViewVM
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import com.tools.web.hi.browser.ui.search.SearchRecommendVM
import com.tools.web.hi.browser.ui.search.SearchTipVM
import com.tools.web.hi.browser.ui.translate.LanguageSelectContentVM
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import com.tools.web.hi.browser.ui.video.ShortVideoVM
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import com.tools.web.hi.browser.ui.webstore.WebSiteCategoryHeaderVM
import com.tools.web.hi.browser.ui.webstore.WebSiteHeadVM
import kotlinx.coroutines.launch
import androidx.media3.ui.PlayerView
import app.media3.VideoPlayerController as ShortVideoPlayer
import app.ui.binding.PlayerItemBinding
import app.util2.HistoryRecorder

/**
 * A single callable that dispatches on kind. The receiver must be the type that kind casts to, or
 * the cast throws ClassCastException.
 */
class ActionTask(val receiver: Any, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Kinds listed here return a value. Every other kind runs runAction and yields Unit.
        return when (kind) {
            4 -> receiver as HistoryActivity
            6 -> ConsentManager.getInstance(receiver as MeActivity)
/* Out of the build: ShortTabAdapter is nowhere in the project (ShortTabFragment builds its page callback itself, in its own lazy) and no caller builds kind 9.
            9 -> ShortTabAdapter(receiver as ShortTabFragment)
*/
            16 -> (receiver as IntentFlagActivity).intent.getBooleanExtra("dfkbijukludfeuv", false)
            17 -> PayAdapter(receiver as PayActivity)
            18 -> (receiver as PdfReaderActivity).intent.getStringExtra("pdfPath")
            24 -> {
                // The player is attached to the holder's container before its listener is set,
                // because the listener is built from both the holder and the player.
                val player = ShortVideoPlayer()
                val holder = receiver as ShortPlayerHolder
                val context = holder.container.context
                player.attachView(context, holder.container)
                player.mediaItemHolder = PlayerEventListener(holder, player)
                player
            }
            26 -> ShortVideoAdapter(receiver as ShortVideoActivity)
            else -> {
                runAction()
                Unit
            }
        }
    }

    /**
     * A kind with no branch of its own falls to the last branch, so it must come with a
     * WebSiteCategoryHeaderVM receiver.
     */
    fun runAction() {
        when (kind) {
            0 -> {
                val vm = receiver as DownloadFileItemVM
                vm.parentVM.onItemClick(vm.entity)
            }

            1 -> {
                val vm = receiver as FileLineVM
                // Nothing opens when the parent has no attached activity.
                val context = vm.parent.baseActivity ?: return
                FileOpenHelper.openFileInfo(context, vm.entity, null)
            }

            2 -> {
                val vm = receiver as FileMediaVM
                val context = vm.parent.baseActivity ?: return
                FileOpenHelper.openFileInfo(context, vm.entity, null)
            }

/* Out of the build: FileListFragment, its FileListBinding and DownloadTask (current and original path) are nowhere in the project (PlaylistBottomSheet scrolls its own list itself) and no caller builds kind 3.
            3 -> {
                val fragment = receiver as FileListFragment
                // Stays -1 when no entry matches. A DownloadTask matches on either its current or
                // its original path.
                var position = -1
                var index = 0
                // Find the first list entry whose path matches the target path.
                for (item in fragment.adapter.items) {
                    val matches = when (item) {
                        is MediaFile -> item.path == fragment.targetPath
                        is DownloadTask -> item.filePath == fragment.targetPath || item.originalPath == fragment.targetPath
                        else -> false
                    }
                    if (matches) {
                        position = index
                        break
                    }
                    index++
                }
                (fragment.binding!! as FileListBinding).recyclerView.scrollToPosition(position)
            }
*/

            5 -> {
                val vm = receiver as HistoryContentVM
                vm.parent.openEntry(vm.entity)
            }

            7 -> {
                val item = receiver as SelectItem
                // Flips the current selection; the stored value is read as a Boolean.
                item.checked.setValue(!(item.checked.value ?: false))
            }

            8 -> (receiver as HomeFragment).binding.appBar.setExpanded(true, true)

            10 -> {
                val vm = receiver as FileBottomVM
                val context = vm.parent.baseActivity ?: return
                // Once storage access is given, the file tab loads again (without this access panel).
                ViewEventPredictor.requestStoragePermission(context, {}, { vm.parent.refreshData(true) })
            }

            11 -> {
                val vm = receiver as FileRecentItemVM
                val context = vm.parent.baseActivity ?: return
                FileOpenHelper.openFileInfo(context, vm.entity, null)
            }

            12 -> {
                val vm = receiver as NewsItemVM
                // The read state is set and persisted before the activity check, so it sticks even
                // when the detail page cannot be opened.
                vm.isRead.setValue(true)
                // Launched in the app-wide scope, so the write does not depend on this screen
                // staying alive.
                AppScope.scope.launch { MarkNewsReadTask(vm)(this) }
                val context: Context = vm.parent.baseActivity ?: return
                val intent = Intent(
                    context,
                    if (NewsSettings.isMidPageEnabled()) NewsMidActivity::class.java else NewsDetailActivity::class.java
                )
                HistoryRecorder.refreshNewsDetail(vm.entity.newsId)
                intent.putExtra("ikladijoiajawebkuc", vm.entity.newsId)
                intent.putExtra("ikladijoiajawaebkuc", vm.entity.originalText)
                context.startActivity(intent)
            }

            13 -> {
                val dialog = receiver as DownloadDialog
                val context = dialog.activity ?: return
                // The download screen starts before the dialog closes. Dismissing with state loss
                // lets this run after the host has saved its state.
                DownloadActivity.start(context)
                dialog.dismissAllowingStateLoss()
            }

            14 -> {
                val dialog = receiver as DownloadDialog2
                val context = dialog.activity ?: return
                // Nothing happens unless there is both an activity and a file name.
                val fileName = dialog.fileName ?: return
                FileOpenHelper.openFile(context, fileName, null)
                dialog.dismissAllowingStateLoss()
            }

            15 -> {
                val item = (receiver as NavigationViewVM).entity
                val shortcuts = NavigationShortcuts.navigationItems
                shortcuts.size
                val url = item.author
                // Only the first shortcut with a matching URL is removed. The list is saved only
                // when a match was found.
                val index = shortcuts.indexOfFirst { it != null && NavigationShortcuts.isSameUrl(url, it.author) }
                if (index != -1) {
                    AnalyticsReporter.logEvent("HB_Shortcut_edit_delete", null)
                    shortcuts.removeAt(index)
                    NavigationShortcuts.saveCustomItems(shortcuts)
                    shortcuts.size
                }
            }

            19 -> {
                val vm = receiver as SearchRecommendVM
                vm.parent.onRecommendClick(vm.entity)
            }

            20 -> {
                val vm = receiver as SearchTipVM
                vm.parent.onTipClick(vm.entity)
            }

            21 -> {
                val vm = receiver as LanguageSelectContentVM
                vm.parent.onItemSelected(vm.entity)
            }

            22 -> (receiver as app.dialog2.ActionDialog).dismiss()

            23 -> (receiver as CameraTransActivity).resetCameraState()

/* Out of the build: ShortVideoPage (isCompleted, completedEvent) is nowhere in the project and no caller builds kind 25.
            25 -> {
                val page = receiver as ShortVideoPage
                page.isCompleted = true
                page.completedEvent.set(true)
            }
*/

            27 -> (receiver as ShortVideoVM).loadVideos()

            28 -> {
                // When this system property is non-empty, the system location settings open
                // directly and a fresh GPS permission check starts.
                if (!TextUtils.isEmpty(SystemPropertyUtil.get("ro.vivo.os.version"))) {
                    val activity = receiver as WeatherActivity
                    activity.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    // Any earlier check is cancelled so only one runs at a time; lifecycleScope
                    // ends the new one with the activity.
                    activity.bindingHelper?.cancel(null)
                    activity.bindingHelper = activity.lifecycleScope.launch { GpsPermissionCheckJob(activity).run() }
                } else {
                    LocationUtils.openLocationSettings(receiver as WeatherActivity, LocationCallbacks.DEFAULT)
                }
            }

            else -> {
                val vm = receiver as WebSiteCategoryHeaderVM
                // The site list's heads match by category id; the site list (previousPositionState)
                // scrolls to the head. If several heads hold the same category, the last one's index wins.
                vm.parent.sitePager.forEachIndexed { index, model ->
                    if (model is WebSiteHeadVM) {
                        if (model.categoryId == vm.categoryId) {
                            vm.selectedState.setValue(true)
                            vm.parent.categoryIdState.setValue(vm.categoryId)
                            vm.parent.previousPositionState.setValue(index)
                        }
                    }
                }
            }
        }
    }
}

/** The view the short-video row's player plays in (the row binding's player view). */
private val ShortPlayerHolder.container: PlayerView
    get() = (binding as PlayerItemBinding).player
