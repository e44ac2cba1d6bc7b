/*
 * Screen that lists media files in a recycler view, with back, sort, folder and playlist buttons
 * and a refresh layout whose spinner is only used to mark a load in progress. initView asks for
 * storage permission through ViewEventPredictor, and initData wires the views and observes
 * MediaUpdateEvent and ProgressEvent with the activity as lifecycle owner. onResume starts a load
 * through FileVM with the saved sort order unless a load is already running or the empty layout is
 * showing. Longer work, in copyAndPlay and in the OK result for request code 1000, shows one
 * shared TextDialog and launches a task on AppUtils.applicationScope that receives this activity.
 */
package com.tools.web.hi.browser.ui.file

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsReporter
import app.dialog.BaseActivity
import app.binding.TextBindingAdapters
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import xl.CoroutineLauncher
import app.common.Ref
import app.common.value
import app.ui.binding.ListFragmentBinding
import app.dialog2.TextDialog
import events.MediaUpdateEvent
import events.ProgressEvent
import app.media3.DeleteFilesTask
import app.media3.FileListUpdater3
import app.media3.FileMoveTask
import app.media3.MediaFileAdapter
import app.media3.MediaFileClickListener
import app.media3.MediaFileObserver
import app.media3.MediaListRefreshAction
import app.media2.DimensionUtils
import app.core2.MediaFile
import androidx.lifecycle.ViewModelProvider
import app.events.ViewEventPredictor
import menu.MenuPopupWindow
import app.billing2.AppUtils
import app.ads.MmkvCache
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.launch

class MediaFileAllActivity : BaseActivity() {

    /**
     * Shared progress dialog: a new one is created only when this is null or not showing, so
     * repeated calls reuse a visible dialog.
     */
    @JvmField
    var loadingDialog: TextDialog? = null
    var folderAdapter: MenuPopupWindow? = null
    var playlistAdapter: MenuPopupWindow? = null
    var autoRefresh: Boolean = true
    /**
     * 66 dp converted to pixels once, when the activity is constructed.
     */
    val itemHeight = DimensionUtils.dpToPx(66f)
    /**
     * Selection used by the request-1000 result; onActivityResult copies it and then clears it, so
     * the next selection starts empty.
     */
    val selectedFiles = ArrayList<MediaFile>()
    val videoItems = ArrayList<MediaFile>()
    /**
     * Name handed to copyAndPlay when request 1001 returns OK; while null, that result does
     * nothing.
     */
    var pendingName: String? = null
    var pendingUri: Uri? = null

    /**
     * Throws if read before viewDataBinding is set or if it holds another binding type.
     */
    override val binding: ListFragmentBinding
        get() = viewDataBinding!! as ListFragmentBinding

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(FileVM::class.java)

    override fun createBinding(): ViewDataBinding {
        DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.list_fragment, null, false)
        return ListFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The int passed to each helper differs per use (MediaFileClickListener also gets 1, 2, 4
        // and 6 below), so one class serves several actions.
        ViewEventPredictor.requestStoragePermission(
            this,
            MediaListRefreshAction(this, 0),
            MediaFileClickListener(this, 0),
        )
    }

    override fun initData(savedInstanceState: Bundle?) {

        AnalyticsReporter.reportOnce("HB_player_page_AllVideos", null)

        SystemBars.drawBehindStatusBar(this, getColor(R.color.white))
        // isLight is true outside dark mode; any Throwable from setLightStatusBar is dropped so
        // the rest of setup still runs.
        val isLight = !CoroutineLauncher.isDarkMode()
        try {
            SystemBars.setLightStatusBar(this, isLight)
        } catch (_: Throwable) {
        }

        // Content is drawn behind the status bar, so the header is pushed down by the status bar
        // height.
        binding.headerLayout.setPadding(0, CoroutineLauncher.getStatusBarHeight(), 0, 0)
        CoroutineLauncher.setClickListener(binding.ivGoBack, MediaFileClickListener(this, 1))
        // Pull-to-refresh is off; isRefreshing is still set in code and read by onResume as a busy
        // flag.
        binding.refreshLayout.isEnabled = false
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MediaFileAllActivity)
            adapter = MediaFileAdapter(this@MediaFileAllActivity)
        }
        CoroutineLauncher.setClickListener(binding.ivSort, MediaFileClickListener(this, 2))
        CoroutineLauncher.setClickListener(binding.tvFolder, MediaFileClickListener(this, 4))
        CoroutineLauncher.setClickListener(binding.tvPlaylist, MediaFileClickListener(this, 6))
        TextBindingAdapters.get(MediaUpdateEvent::class.java.name).observe(this, MediaFileObserver(this, 0))
        TextBindingAdapters.get(ProgressEvent::class.java.name).observe(this, MediaFileObserver(this, 1))

    }

    /**
     * Wraps the source File and path in Ref holders, shows the loading dialog unless one is
     * already showing, then invokes FileMoveTask with the launched coroutine's scope.
     */
    fun copyAndPlay(item: MediaFile, name: String, isFirst: Boolean) {
        val srcFile = Ref<File>().apply { value = File(item.path) }
        val srcPath = Ref<String>().apply { value = item.path }

        val currentDialog = loadingDialog
        if (currentDialog == null || !currentDialog.isShowing) {
            val newDialog = TextDialog(this)
            newDialog.show()
            loadingDialog = newDialog
        }

        AppUtils.applicationScope.launch {
            FileMoveTask(srcFile, name, isFirst, this@MediaFileAllActivity, srcPath, item)(this)
        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Only request codes 1000 and 1001 are handled; for either one, any result other than
     * RESULT_OK just stops the refresh spinner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                val selected = selectedFiles
                // The task gets a copy, so clearing selectedFiles on the next line does not empty
                // the list it works on.
                val snapshot = Ref<ArrayList<MediaFile>>().apply { value = ArrayList(selected) }
                selected.clear()
                // Starts empty and goes to DeleteFilesTask together with the snapshot.
                val successList = Ref<ArrayList<String>>().apply { value = ArrayList() }

                val currentDialog = loadingDialog
                if (currentDialog == null || !currentDialog.isShowing) {
                    val newDialog = TextDialog(this)
                    newDialog.show()
                    loadingDialog = newDialog
                }
                AppUtils.applicationScope.launch {
                    DeleteFilesTask(snapshot, successList, this@MediaFileAllActivity).run()
                }
            } else if (requestCode == 1001) {
                val name = pendingName
                // With no video items or no pending name nothing happens, and the spinner is left
                // in whatever state it was.
                if (videoItems.size > 0 && name != null) {
                    val item = videoItems[0]
                    // Only the first video item is used, with isFirst false.
                    copyAndPlay(item, name, false)
                }
            }
        } else if (requestCode == 1000 || requestCode == 1001) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Clearing autoRefresh stops every automatic reload on resume.
            if (autoRefresh) {
                val emptyGone = binding.emptyLayout.visibility == View.GONE
                if (emptyGone && !binding.refreshLayout.isRefreshing) {
                    // With nothing stored under KEY_LAST_SORT_WAY, sort way 1 is used.
                    val savedSort = MmkvCache.getInt("KEY_LAST_SORT_WAY", 1)
                    // Set before the load starts, so another onResume during the load sees it and
                    // does not start a second one.
                    binding.refreshLayout.isRefreshing = true
                    (viewModel as FileVM).loadFiles(savedSort, FileListUpdater3(this))
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Both accessors return the same binding and throw under the same conditions as the binding
     * property.
     */
    companion object {
        /** The screen's binding, as the list helpers read it. */
        @JvmStatic
        fun getBinding(activity: MediaFileAllActivity): ListFragmentBinding = activity.binding

        @JvmStatic
        fun requireBinding(activity: MediaFileAllActivity): ListFragmentBinding = activity.binding
    }
}
