/*
 * Plays one local video file inside a player view and lets the user switch to other videos from a
 * tab sheet, share the file, mute, lock or rotate the screen. The intent extras give the starting
 * path and seek position, initData builds the player manager and wires the buttons, and initView
 * prepares playback and fills four video lists through the view model's callbacks. initView reads
 * videoPlayViewHolder, which only initData assigns, so initData has to run first. Picking a video
 * in the sheet sets videoPath and calls reloadVideo. A native ad is re-evaluated on every resume
 * by showAdIfNeeded, gated by adAllowed and VIP state, and loadJob shows its close button.
 */
package com.tools.web.hi.browser.ui.file

import app.bus.EventBus
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.billing.PayDialogHelper
import app.ads.AdState
import app.events.CompletionEvent
import events.ProgressEvent
import java.io.File
import app.dialog.BaseActivity
import app.ui.binding.FilePlayerBinding
import app.ui.binding.NativeAdBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.analytics2.AnalyticsReporter
import app.dialog2.ActionDialog
import app.ads.AdLoaderSelector
import app.ads.AdManager
import app.media3.BrightnessController
import app.media3.TabsFragment
import app.media3.BrowseVideoPlayerListener
import app.media3.SaveVideoRecordSuspend
import kotlin.jvm.internal.Ref
import app.media3.CommandBinding
import app.filetype.FileItem
import app.core2.MediaFile
import app.events.ViewEventPredictor
import app.utils.onClick
import ext.statusBarHeight
import common.AppScope
import app.anim.AnimBindings
import app.media3.MediaFileScanner

@UnstableApi
class BrowseVideoActivity : BaseActivity() {

    /**
     * The cast holds because createBinding supplies the dataBinding; any other binding type would
     * throw here.
     */
    override val binding: FilePlayerBinding
        get() = dataBinding as FilePlayerBinding

    override val viewModel: FileVM
        get() = baseViewModel as FileVM

    /**
     * Assigned in initData; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var videoPlayViewHolder: VideoPlayManager

    /**
     * Read from KEY_PLAYLIST in initData; showTabsWhenReady opens the sheet on TAB_PLAYLIST when
     * true, TAB_FOLDER otherwise.
     */
    var playlistMode: Boolean = false
    var tabIndex: Int = 0

    /**
     * Flipped by the lock button, which also swaps its icon.
     */
    var isLocked = false
    /**
     * Countdown for showTabsWhenReady: the sheet opens only on the call that brings it to zero, so
     * the list button sets it to 1 for an immediate open.
     */
    var pendingTabCount = 0
    /**
     * Mirrors whether showAdIfNeeded made clAd visible with a loaded ad.
     */
    var adVisible = false
    var screenWidth = 0

    /**
     * Holds the single job started by restartAdJob; hideAdContainer and onDestroy cancel it.
     */
    var loadJob: Job? = null

    /**
     * Last ad returned by AdManager.loadNative; a later null result keeps the old one, and its
     * presence decides clAd's visibility.
     */
    var nativeAd: app.ads.AbstractBidAd? = null

    /**
     * Path of the file now playing; the tab sheet's callback replaces it before reloadVideo.
     */
    @JvmField
    var videoPath: String = ""

    /**
     * When non-null, initView requests playlistVideos under this name and skips the folder
     * request.
     */
    val sourceKey: String? by lazy { intent.getStringExtra("playlistName") }
    val seekPosition: Long by lazy { intent.getLongExtra(EXTRA_SEEK, 0L) }
    val fileItem: FileItem? by lazy { intent.getSerializableExtra(EXTRA_DATA) as? FileItem }

    /**
     * All four lists start empty and are filled by view model callbacks; the sheet is given the
     * first three as they are at the time it opens.
     */
    var playlistVideos: List<MediaFile> = emptyList()
    var folderVideos: List<MediaFile> = emptyList()
    var recentVideos: List<MediaFile> = emptyList()
    var favoriteVideos: List<MediaFile> = emptyList()

    // While true, the ad container stays hidden
    var adAllowed = true

    override fun createViewModel(): FileVM {
        return ViewModelProvider(this).get(FileVM::class.java)
    }

    override fun createBinding(): FilePlayerBinding {
        return FilePlayerBinding.inflate(layoutInflater)
    }

    /**
     * Without the data extra the activity finishes at once and no playback is prepared.
     */
    override fun initView() {
        val serializableExtra = intent.getSerializableExtra(EXTRA_DATA)
        if (serializableExtra == null) {
            finish()
            return
        }
        // Throws ClassCastException if the extra is some other Serializable type.
        serializableExtra as FileItem

        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH) ?: ""
        val videoFile = File(videoPath)
        binding.timeText.text = videoFile.name

        // Playing hides the ad and pausing may show one (PlayControlListener's video branch sets
        // adAllowed and calls showAdIfNeeded); the end of playback hides it.
        videoPlayViewHolder.stateListener = CommandBinding(this, 1)
        // Leaving saves the position; the end of a video plays the next one of the list.
        videoPlayViewHolder.seekListener = BrowseVideoPlayerListener(this)
        videoPlayViewHolder.visibilityListener = BrowseVideoPlayerListener(this)

        // Defaults to 0, so without the extra playback starts from the beginning.
        val seek = intent.getLongExtra(EXTRA_SEEK, 0L)
        videoPlayViewHolder.videoPath = videoPath
        // Must follow the videoPath assignment, since prepare starts the file held by the manager.
        videoPlayViewHolder.prepare(seek)

        // Lets the user leave when the path on disk no longer exists.
        showFileMissingDialog()

        viewModel.requestAd(
            this,
            BaseApplication.context.getString(R.string.bannerRetryItemPin),
            false
        ) { videos ->
            favoriteVideos = videos
            // Then the played file's download row: the browser button and the site's icon (as
            // BrowseVideoClickHandler's first list callback starts LoadVideoInfoCoroutine).
            AppScope.launch { app.media3.LoadVideoInfoCoroutine(this@BrowseVideoActivity).run() }
        }
        val tabAdPos = sourceKey
        if (tabAdPos != null) {
            viewModel.requestAd(this, tabAdPos, false) { videos ->
                playlistVideos = videos
            }
        }
        // Without media permission, folderVideos and recentVideos stay empty, so those sheet tabs
        // get empty lists.
        if (ViewEventPredictor.hasMediaPermission()) {
            if (tabAdPos == null) {
                viewModel.requestNativeAd(this, false) { videos ->
                    folderVideos = videos
                }
            }
            viewModel.requestPlayerAd(this, false) { videos ->
                recentVideos = videos
            }
        }
    }

    /**
     * The status bar is made transparent and drawn over, which is why applyOrientationLayout
     * pushes the controls down by the status bar height.
     */
    override fun initData(savedInstanceState: Bundle?) {

        AdState.init()
        AnalyticsReporter.reportOnce("HB_Player_page_enter", null)
        SystemBars.layOutBehindStatusBar(window)
        SystemBars.setStatusBarColor(window, 0)
        setLightStatusBar(false)

        // Runs again from onConfigurationChanged whenever a configuration change is delivered.
        applyOrientationLayout()

        playlistMode = intent.getBooleanExtra(KEY_PLAYLIST, false)

        binding.apply {
            val brightnessControl = BrightnessController(this@BrowseVideoActivity)
            viewExoplayer.setBrightnessControl(brightnessControl)
            videoPlayViewHolder = VideoPlayManager(this@BrowseVideoActivity, root)
            // The view with id ad_view inside the player holds the orientation and lock buttons
            // used below.
            val controllerBinding = NativeAdBinding.bind(viewExoplayer.findViewById(R.id.ad_view))
            window.navigationBarColor = getColor(R.color.bottom_navbar_bg)

            // Landscape switches to portrait; portrait or any other orientation switches to sensor
            // landscape, which still follows the device between the two landscape sides.
            controllerBinding.exoPlayOrientation.onClick {
                requestedOrientation =
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
            }
            controllerBinding.exoPlayLock.onClick {
                isLocked = !isLocked
                controllerBinding.exoPlayLock.setImageResource(
                    if (isLocked) {
                        R.drawable.video_lock_icon
                    } else {
                        R.drawable.video_unlock_icon
                    }
                )
            }
            // Routed through onBackPressed, so in landscape the first tap only rotates back to
            // portrait.
            ivTitleBack.onClick { onBackPressed() }
            ivMute.onClick { videoPlayViewHolder.toggleMute() }
            // Runs on AppScope rather than lifecycleScope, so the load is not tied to this
            // activity's lifecycle.
            ivBrowser.onClick { AppScope.launch { app.media3.VideoPlaylistLoader(this@BrowseVideoActivity).load() } }
            // Setting 1 makes the single following call reach zero and open the sheet.
            ivList.onClick {
                pendingTabCount = 1
                showTabsWhenReady()
            }
            // Moves playerFrame out of bottomBar into the player, just before velocity_view.
            // Example: velocity_view as the third child gives index 2, so the frame lands at 2 and
            // pushes it to 3; with no velocity_view the index equals the child count and the frame
            // is appended last.
            bottomBar.removeView(playerFrame)
            // Put the frame back right in front of the velocity view
            var index = 0
            for (child in viewExoplayer.children) {
                if (child.id == R.id.velocity_view) break
                index++
            }
            if (index > 0) {
                viewExoplayer.addView(playerFrame, index)
            }
            ivShare.onClick { MediaFileScanner.shareFiles(this@BrowseVideoActivity, listOf(videoPath)) }

            // Captured once here; updateAdLayout sizes the ad frame from it.
            screenWidth = resources.displayMetrics.widthPixels
            updateAdLayout()
            ivClose.onClick { hideAdContainer() }
            // Both observers are bound to this activity's lifecycle and only refresh the progress
            // view.
            EventBus.get(ProgressEvent::class.java.name).observe<Any?>(this@BrowseVideoActivity) {
                videoPlayViewHolder.updateProgressView()
            }
            EventBus.get(CompletionEvent::class.java.name).observe<Any?>(this@BrowseVideoActivity) {
                videoPlayViewHolder.updateProgressView()
            }
        }
    }

    /**
     * Returns early when the file exists; the dialog's confirm button finishes the activity.
     */
    fun showFileMissingDialog() {
        if (File(videoPath).exists()) {
            return
        }
        val title = getString(R.string.tomps_dialog_title)
        val description = getString(R.string.tomps_dialog_desc)
        val cancelLabel = getString(R.string.tomps_dialog_cancel)
        val confirmLabel = getString(R.string.tomps_dialog_confirm)
        val dialog = ActionDialog()
        dialog.setTitleAndDescription(title, description)
        dialog.setButtonLabels(cancelLabel, confirmLabel)
        dialog.confirmCallback = { finish() }
        dialog.show(supportFragmentManager)
    }

    fun showTabsWhenReady() {
        pendingTabCount--
        if (pendingTabCount != 0) return

        // Opens on the playlist tab in playlist mode, else on the folder tab.
        val defaultTab = if (playlistMode) "TAB_PLAYLIST" else "TAB_FOLDER"
        val sheet = TabsFragment()
        sheet.setData(
            defaultTab,
            sourceKey,
            videoPath,
            playlistVideos,
            folderVideos,
            recentVideos
        )
        // The cast throws ClassCastException if the sheet passes a non-String path.
        sheet.listener2 = { _, path ->
            videoPath = path as String
            binding.timeText.text = File(videoPath).name
            reloadVideo()
        }
        sheet.show(supportFragmentManager)
    }

    /** Starts the ad job (see restartAdJob). */
    suspend fun ensureAdLoaded() = restartAdJob()

    /**
     * cancelAndJoin waits until the previous job has fully stopped before launching the new one,
     * so at most one loadJob runs at a time.
     */
    suspend fun restartAdJob() {
        loadJob?.cancelAndJoin()
        loadJob = lifecycleScope.launch {
            binding.ivClose.visibility = View.VISIBLE
        }
    }

    /**
     * super.finish() runs first, then the player is released and the exit event reported; missing
     * data, the dialog's confirm and the back flow all end here.
     */
    override fun finish() {
        super.finish()
        videoPlayViewHolder.release()
        AnalyticsReporter.reportOnce("HB_Player_page_exit", null)
    }

    /**
     * Used by the close button, the ad load failure callback and the adAllowed path of
     * showAdIfNeeded.
     */
    fun hideAdContainer() {
        binding.clAd.visibility = View.GONE
        loadJob?.cancel(null)
    }

    /**
     * The old player is released before the new path is prepared, and the new video always starts
     * at 0 rather than at the intent's seek.
     */
    fun reloadVideo() {
        videoPlayViewHolder.playHelper.release()
        videoPlayViewHolder.videoPath = videoPath
        videoPlayViewHolder.prepare(0L)
        AppScope.launch {
            TempVideoRecorder.recordVideoStartPlay(videoPath)
        }
        showFileMissingDialog()
    }

    override fun onBackPressed() {
        // 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is SCREEN_ORIENTATION_PORTRAIT; only in
        // portrait does back show the interstitial and finish once it is done.
        if (resources.configuration.orientation == 2) {
            requestedOrientation = 1
        } else {
            AnimBindings.runAfterAd(this,
                AdManager.showInterAd(this, "HB_Player_Back_Insert", isEvent = true),
                false
            ) {
                finish()
            }
        }
    }

    /**
     * Refreshes the icon, the right panel's direction and the ad size for the current orientation.
     */
    fun applyOrientationLayout() {
        (binding.controls.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, statusBarHeight, 0, 0)
        val current = NativeAdBinding.bind(binding.viewExoplayer.findViewById(R.id.ad_view))
        // Only a portrait configuration gets the portrait icon and vertical panel. Every other
        // configuration gets the landscape setup.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            current.exoPlayOrientation.setImageResource(R.drawable.video_full_icon)
            binding.rightPanel.orientation = LinearLayout.VERTICAL
        } else {
            current.exoPlayOrientation.setImageResource(R.drawable.video_unfull_icon)
            binding.rightPanel.orientation = LinearLayout.HORIZONTAL
        }
        updateAdLayout()
    }

    /**
     * Sets the ad frame to the screen width minus 31 dp per side, with a 298:162 aspect ratio.
     * Example: width 1080 at density 3 gives 93 px per side, width 894 and height 894*162/298 =
     * 486. runCatching swallows any failure, such as a missing constraint.
     */
    fun updateAdLayout() {
        runCatching {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clAd)
            val px36 = (31 * resources.displayMetrics.density).toInt()
            val adWidth = screenWidth - px36 * 2
            constraintSet.getConstraint(R.id.ad_frame).layout.mWidth = adWidth
            constraintSet.getConstraint(R.id.ad_frame).layout.mHeight = (adWidth * 162.0 / 298.0).toInt()
            val clAd = binding.clAd
            constraintSet.applyTo(clAd)
            clAd.setConstraintSet(null)
            clAd.requestLayout()
        }
    }

    /**
     * Returns early when destroyed; adAllowed hides the container, and VIP users lose only flAd.
     * Past that, a new native ad is loaded only when BaseApplication is not initialized but
     * isRunning() is true; the other two cases just show clAd if an earlier ad exists.
     */
    fun showAdIfNeeded(
        canShow: Boolean
    ) {
        if (isActivityDestroyed()) return
        if (adAllowed) {
            hideAdContainer()
            return
        }
        if (PayDialogHelper.isVip()) {
            binding.flAd.visibility = View.GONE
            return
        }

        if (!BaseApplication.isInitialized) {
            if (!BaseApplication.isRunning()) {
                if (adAllowed) {
                    hideAdContainer()
                } else {
                    binding.clAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
                    adVisible = nativeAd != null
                }
                return
            }
        } else {
            if (adAllowed) {
                hideAdContainer()
            } else {
                binding.clAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
                adVisible = nativeAd != null
            }
            return
        }
        SystemClock.elapsedRealtime()
        // Made visible before the load starts, then reset below from whether any ad is held.
        binding.clAd.visibility = View.VISIBLE
        AdManager.loadNative(
            this,
            binding.flAd,
            "HB_Ad_Player_Pause",
            R.layout.ad_native_player,
            canShow
        ) {
            hideAdContainer()
        }?.let {
            nativeAd = it
        }
        binding.clAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
        adVisible = nativeAd != null
        // Starts the job that shows the close button over the ad.
        lifecycleScope.launch {
            restartAdJob()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientationLayout()
    }


    /** The recent list's entry of the video playing now, when it is there. */
    fun recentRecord(): MediaFile? = recentVideos.firstOrNull { it.path == videoPath }

    /**
     * Saves where the video was left (position, length, time) for the file playing now
     * (SaveVideoRecordSuspend reads videoPath): its download rows and history row, then
     * VideoRecordSaved.
     */
    suspend fun updatePositionAsync(videoPathUrl: String, startPosition: Long, endPosition: Long, updatedAt: Long) {
        // The values are handed over wrapped in Ref.LongRef, and the record is saved when
        // invokeSuspend runs.
        SaveVideoRecordSuspend(
            this,
            Ref.LongRef().apply { element = startPosition },
            Ref.LongRef().apply { element = endPosition },
            Ref.LongRef().apply { element = updatedAt },
            null
        ).invokeSuspend(Unit)
    }

    /**
     * The intent extra keys are shared by initView, initData and start.
     */
    companion object {
        const val EXTRA_DATA = "data"
        const val EXTRA_VIDEO_PATH = "videoPath"
        const val EXTRA_SEEK = "seek"

        const val KEY_PLAYLIST = "KEY_PLAYLIST"

        /**
         * Opens [item] (the file at [videoPath]) from [seek] ms; [playlistName] is the list it is
         * played from, [folder] its folder, [playlist] the playlist mode.
         */
        @JvmStatic
        fun start(
            context: android.content.Context,
            videoPath: String?,
            item: FileItem,
            seek: Long,
            playlistName: String?,
            folder: String?,
            playlist: Boolean
        ) {
            // The literal keys match the companion constants read by the activity.
            val intent = android.content.Intent(context, BrowseVideoActivity::class.java)
                .putExtra("data", item)
                .putExtra("videoPath", videoPath)
                .putExtra("seek", seek)
                .putExtra("playlistName", playlistName)
                .putExtra("KEY_FOLDER", folder)
                .putExtra("KEY_PLAYLIST", playlist)
            // A context that is not an Activity must add NEW_TASK, or startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    /**
     * The ad job is cancelled before the activity's own teardown runs.
     */
    override fun onDestroy() {
        loadJob?.cancel(null)
        nativeAd?.onReady()
        super.onDestroy()
    }

    /**
     * Every return to the foreground re-decides the ad's visibility with canShow false.
     */
    override fun onResume() {
        super.onResume()
        showAdIfNeeded(false)
    }

}
