/*
 * Audio player screen: it reads the file path, start position and playlist flag from the intent
 * that start builds, plays the file through VideoPlayManager, and shows a pause native ad inside
 * clAd. initData must run before initView, because initView uses videoPlayViewHolder, which
 * initData assigns. initView starts FileVM loads, and their callbacks write the results back into
 * the four list fields through the public aliases below. refreshAd decides whether the ad shows or
 * loads, and pollAfterJob keeps at most one AudioPollCoroutine in pollJob. hideAdContainer and
 * onDestroy cancel that poll. The playlist sheet opens through showListWhenIdle only when
 * pendingCount drops to zero.
 */
package com.tools.web.hi.browser.ui.file

import app.ads.AdLoaderSelector
import app.ads.AdManager
import app.ads.AdState
import app.analytics2.AnalyticsReporter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import app.dialog.BaseActivity
import app.billing.PayDialogHelper
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.ui.binding.FilePlayerBinding
import app.ui.binding.NativeAdBinding
import app.dialog2.ActionDialog
import app.bus.EventBus as ViewModelUtils
import events.CompletionEvent
import events.ProgressEvent
import app.ui.dispatch.ActionHandler
import app.anim.AnimBindings
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.callbacks.DispatchLambda
import app.filetype.FileItem
import app.events.ViewEventPredictor as SystemUtils
import app.media3.AdEventHandler
import player.AudioListCallback
import app.media3.AudioListObserver
import app.media3.AudioLoadTask
import app.media3.AudioPlaybackListener
import app.media3.AudioPlaylistLoader
import app.media3.AudioListLoader
import app.media3.AudioPollCoroutine
import app.media3.BrightnessController
import app.media3.BrowseAudioArgs
import app.media3.BrowseAudioCallback
import app.media3.CommandBinding
import app.media3.PlaylistBottomSheet
import app.media3.PlayerVolume
import app.core2.MediaFile
import app.core2.MediaItem
import app.core2.Versioned
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.AppScope
import xl.CoroutineLauncher

@UnstableApi
class BrowseAudioActivity : BaseActivity() {

    /**
     * The initializer runs once, on the first read of folderName. The cast to String? throws if
     * the value is not a string or null.
     */
    private val folderNameLazy = lazy(BrowseAudioArgs(this, 3))
    val folderName: String? get() = folderNameLazy.value as String?

    private val argsLazy2 = lazy(BrowseAudioArgs(this, 2))

    private val argsLazy0 = lazy(BrowseAudioArgs(this, 0))

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var videoPlayViewHolder: VideoPlayManager

    private var videoPath = ""

    /**
     * Set from the KEY_PLAYLIST extra in initData. When true, showListWhenIdle opens the sheet on
     * TAB_PLAYLIST instead of TAB_FOLDER.
     */
    internal var isPlaylist = false

    /**
     * Set by applyFileList to the position of videoPath in fileList, or -1 when no MediaFile there
     * has that path.
     */
    private var playIndex = 0

    /**
     * The lists are stored untyped and filtered on each read, so an element that is not Versioned
     * (or MediaItem, for the MediaItem getters) is kept in the field but dropped from the typed
     * getters.
     */
    private var playList: List<Any?> = emptyList()
    private var allFileList: List<Any?> = emptyList()
    private var tagFileList: List<Any?> = emptyList()
    private var extraList1: List<Any?> = emptyList()

    private var hasPendingFlag = false
    /**
     * showListWhenIdle decrements this and opens the sheet only when a decrement lands exactly on
     * 0. For example, with loadMode set to 2, the second refreshList opens the sheet; a third call
     * gives -1 and nothing opens.
     */
    private var pendingCount = 0


    /**
     * Starts true, so every refreshAd hides the ad container until a listener sets adAllowed to
     * false.
     */
    private var hideAds = true

    /** The banner refresh under the name the poll loop uses. */
    /** The file playing now, under the name the playlist sheet's listener (DispatchLambda kind 4) sets. */
    var audioPath: String
        get() = videoPath
        set(value) { videoPath = value }

    /** Whether the playlist tab, not the folder tab, holds the file playing now. */
    var playlistMode: Boolean
        get() = isPlaylist
        set(value) { isPlaylist = value }

    /** Plays audioPath from the start, the old player released first, and shows its title; a missing file shows the dialog. */
    fun reloadAudio() {
        // The old player is released before the path changes, so only the new file plays.
        videoPlayViewHolder.playHelper.release()
        videoPlayViewHolder.videoPath = videoPath
        // Position 0 restarts playback from the beginning.
        videoPlayViewHolder.prepare(0L)
        // Runs after prepare; the dialog appears only when the file at videoPath does not exist.
        showMissingFileDialog()
        // The title, browser button and picture follow the file now playing (its download row).
        lifecycleScope.launch(Dispatchers.IO) { AudioPlaylistLoader(this@BrowseAudioActivity).load() }
    }

    /**
     * Forwards to refreshAd; force is passed through to the ad load.
     */
    fun updateLoading(force: Boolean) = refreshAd(force)

    /** While true the ad container stays hidden (hideAds), under the name the player's listeners use. */
    var adAllowed: Boolean
        get() = hideAds
        set(value) { hideAds = value }

    /** The pause ad is shown unless hidden (refreshAd), under the name the player's listeners use. */
    fun showAdIfNeeded(force: Boolean) = refreshAd(force)

    /** The pause ad held now (adLoader) and whether its container shows (adShown), as the ad callbacks read them. */
    val nativeAd: app.ads.AbstractBidAd? get() = adLoader

    /**
     * Mirrors adShown, which refreshAd sets true only when clAd is made visible with an ad held.
     */
    var adVisible: Boolean
        get() = adShown
        set(value) { adShown = value }

    /**
     * Throws a ClassCastException if dataBinding is not a FilePlayerBinding.
     */
    override val binding: FilePlayerBinding
        get() = dataBinding as FilePlayerBinding

    /** The file playing now, under the name the playlist loader uses. */
    val filePath: String get() = videoPath

    // ---- The lists and state under the names the screen's callbacks use (BrowseAudioCallback,
    // BrowseAudioListCallback, AudioPlaybackListener, AudioListObserver) ----

    fun isInactive(): Boolean = isActivityDestroyed()

    /** Every audio file (the "All audio" folder, or the flat list sorted): the folder tab without a folder name. */
    var fileList: List<Versioned>
        get() = allFileList.filterIsInstance<Versioned>()
        set(value) { allFileList = value }

    /**
     * An alias of fileList; both read and write allFileList.
     */
    var sortedFiles: List<Versioned>
        get() = fileList
        set(value) { fileList = value }

    /** The named folder's files: the playlist tab. */
    var recentList: List<Versioned>
        get() = playList.filterIsInstance<Versioned>()
        set(value) { playList = value }

    /**
     * Unfiltered, unlike recentList, which reads the same field.
     */
    val playlist: List<Any?> get() = playList

    /** The files of the folder group named groupName (or of every group): the folder tab with a folder name. */
    var groupFiles: List<Versioned>
        get() = tagFileList.filterIsInstance<Versioned>()
        set(value) { tagFileList = value }

    /**
     * Both groupName and currentGroup return folderName.
     */
    val groupName: String? get() = folderName

    fun currentGroup(): String? = folderName

    /** Lists the progress and completion events update. */
    val playlistAudios: List<Any?> get() = playList
    /**
     * Unfiltered. recentAudios filters tagFileList to MediaItem, and favoriteAudios and recordList
     * both read extraList1.
     */
    val folderAudios: List<Any?> get() = allFileList
    val recentAudios: List<MediaItem> get() = tagFileList.filterIsInstance<MediaItem>()
    val favoriteAudios: List<MediaItem> get() = extraList1.filterIsInstance<MediaItem>()

    /** Download rows among the lists, and the one of the file playing now. */
    val recordList: List<MediaItem> get() = extraList1.filterIsInstance<MediaItem>()

    /**
     * Matches either the author or the token against videoPath and returns the first hit. Returns
     * null when extraList1 holds no match, or no MediaItem at all.
     */
    fun currentRecord(): MediaItem? = recordList.firstOrNull { it.author == videoPath || it.token == videoPath }

    /**
     * The "All audio" list arrived: the position of the file playing now in it, then the file's
     * download row (AudioPlaylistLoader: its title, the browser button and the site's icon), as the
     * video screen looks its row up after its first list.
     */
    suspend fun applyFileList() {
        // Only MediaFile entries are compared. A path absent from the list gives -1.
        playIndex = fileList.indexOfFirst { it is MediaFile && it.path == videoPath }
        AudioPlaylistLoader(this).load()
    }

    /** Loads still to arrive before the playlist sheet opens (refreshList counts them down). */
    var loadMode: Int
        get() = pendingCount
        set(value) { pendingCount = value }

    /**
     * Each call uses up one pending load, so it must be called once per load counted in loadMode.
     */
    fun refreshList() = showListWhenIdle(this)

    fun playCurrent() = reloadAudio()

    /** Plays the next file when the current one ends (seekListener / visibilityListener). */
    fun reloadAudios(force: Boolean) {
        // A visible pause ad holds back the next file unless force is set. With force false and
        // adVisible true, nothing happens; with force true, the next file plays regardless.
        if (force || !adVisible) AudioPlaybackListener(this).onDone()
    }

    /** Mute state: the volume saved when muting, and the music stream it is set on. */
    var isMute = false
    /**
     * The volume saved when muting, so that unmuting can restore it.
     */
    var lastMaxVolume = 0
    /**
     * Created on first use, not with the activity.
     */
    val videoGesture by lazy { PlayerVolume(this) }

    /** The browser button (ivBrowser): the file's page in the browser (AudioListLoader), else back. */
    suspend fun performAction() = AudioListLoader(this).load()

    /** The close button over the pause ad (ivClose). */
    fun showAudioMenu() = hideAdContainer()

    /**
     * The checks run in order: destroyed returns at once, hideAds hides the container, and VIP
     * hides only flAd. An app that is already initialized, or not running, reuses the held ad
     * without loading a new one. Only the last path requests a new ad.
     */
    fun refreshAd(force: Boolean) {
        if (isActivityDestroyed()) return

        if (this.hideAds) {
            hideAdContainer()
            return
        }

        // For VIP users only flAd is hidden. clAd's visibility and pollJob are left unchanged.
        if (PayDialogHelper.isVip()) {
            (binding!! as FilePlayerBinding).flAd.visibility = View.GONE
            return
        }

        val app = BaseApplication

        // No new request here: the container shows only if an ad from an earlier load is still
        // held.
        if (app.isInitialized) {
            if (this.hideAds) {
                hideAdContainer()
            } else {
                val shown = this.adLoader != null
                (binding!! as FilePlayerBinding).clAd.setVisibility(if (shown) View.VISIBLE else View.GONE)
                this.adShown = shown
            }
            return
        }

        // The same reuse as above when the application is not running.
        if (!app.isRunning()) {
            if (this.hideAds) {
                hideAdContainer()
            } else {
                val shown = this.adLoader != null
                (binding!! as FilePlayerBinding).clAd.setVisibility(if (shown) View.VISIBLE else View.GONE)
                this.adShown = shown
            }
            return
        }

        SystemClock.elapsedRealtime()
        (binding!! as FilePlayerBinding).clAd.setVisibility(View.VISIBLE)
        (binding!! as FilePlayerBinding).flAd.let {
            // May return null. The placement name, the pause layout and force are passed to the ad
            // manager, and AdEventHandler(this, 0) receives the ad's events.
            val loader = AdManager.loadNative(
                this, it,
                "HB_Ad_Player_Pause",
                R.layout.adm_webtool_video_pause, force,
                AdEventHandler(this, 0)
            )
            // A null result keeps the previous adLoader, so an ad loaded earlier stays available.
            if (loader != null) this.adLoader = loader
        }
        // The container stays visible after the request only if some ad, new or earlier, is held.
        val shown = this.adLoader != null
        (binding!! as FilePlayerBinding).clAd.setVisibility(if (shown) View.VISIBLE else View.GONE)
        this.adShown = shown

        // Launched on every path that reaches a load, in lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch { AudioLoadTask(this@BrowseAudioActivity).run() }
    }

    /**
     * Also cancels the banner poll, so it stops while the container is hidden. adShown is not
     * changed here.
     */
    fun hideAdContainer() {
        (binding!! as FilePlayerBinding).clAd.setVisibility(View.GONE)
        this.pollJob?.cancel(null)
    }

    /**
     * Does nothing when the file exists. Otherwise it shows a confirm/cancel dialog whose confirm
     * runs BrowseAudioArgs(this, 1).
     */
    fun showMissingFileDialog() {
        val file = File(this.videoPath)
        if (file.exists()) return

        val title = getString(R.string.general_file_not_found_title)
        val description = getString(R.string.general_file_not_found_description)
        val confirm = getString(R.string.common_confirm)
        val cancel = getString(R.string.common_cancel)
        ActionDialog()
            .apply {
                setTitleAndDescription(title, description)
                setButtonLabels(cancel, confirm)
                confirmCallback = { BrowseAudioArgs(this@BrowseAudioActivity, 1).invoke() }
            }
            .show(supportFragmentManager)
    }

    override fun createViewModel(): BaseViewModel {
        // ViewModelProvider returns the same FileVM instance for this activity across
        // configuration changes.
        return ViewModelProvider(this)[FileVM::class.java]
    }

    override fun createBinding(): ViewDataBinding {
        return FilePlayerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Without a "data" extra the screen finishes at once. The cast on the next line throws if
        // the extra is not a FileItem.
        val item = intent.getSerializableExtra("data") ?: run { finish(); return }
        item as FileItem
        videoPath = intent.getStringExtra("videoPath") ?: ""

        val vb = binding!! as FilePlayerBinding
        val file = File(videoPath)
        // Shows the file's name, taken from the last segment of videoPath.
        vb.timeText.text = file.name

        // The listeners are attached before prepare, so they receive the first playback events.
        videoPlayViewHolder.apply {
            seekListener = AudioPlaybackListener(this@BrowseAudioActivity)
            stateListener = CommandBinding(this@BrowseAudioActivity, 0)
            visibilityListener = AudioPlaybackListener(this@BrowseAudioActivity)
        }
        // A missing "seek" extra starts playback at 0 ms.
        val seek = intent.getLongExtra("seek", 0L)
        videoPlayViewHolder.videoPath = videoPath
        videoPlayViewHolder.prepare(seek)

        showMissingFileDialog()

        // Load folder list
        val fvm = viewModel as FileVM
        val defaultFolder = BaseApplication.instance.getString(R.string.audio_all_folder)
        // The all-audio folder is always loaded; the named folder's load below happens only when
        // folderName is non-null.
        fvm.loadFolder(this, defaultFolder, true, BrowseAudioCallback(this, 0))

        val name = folderName
        if (name != null) {
            (viewModel as FileVM).loadFolder(this, name, true, BrowseAudioCallback(this, 1))
        }

        // loadAll and loadExtra run only with media permission, and loadAll only when no folder
        // name was given.
        if (SystemUtils.hasMediaPermission()) {
            if (name == null) {
                (viewModel as FileVM).loadAll(this, true, AudioListCallback(this, 0))
            }
            (viewModel as FileVM).loadExtra(this, true, AudioListCallback(this, 1))
        }
    }

    override fun initData(bundle: Bundle?) {
        AnalyticsReporter.reportOnce("HB_Player_page_enter", null)
        AdState.refresh()

        // The layout goes behind the status bar. applyLayoutForOrientation then pushes the
        // controls down by the status bar height.
        SystemBars.layOutBehindStatusBar(window)
        SystemBars.setStatusBarColor(window, 0)
        setLightStatusBar(false)
        // This call runs before screenWidth is set, so its updateAdLayout uses a width of 0. The
        // call after screenWidth is read recomputes the ad size.
        applyLayoutForOrientation()
        // Read here, before any list load can call showListWhenIdle, which chooses the tab from
        // it.
        isPlaylist = intent.getBooleanExtra("KEY_PLAYLIST", false)

        val vb = binding!! as FilePlayerBinding
        val brightnessController = BrightnessController(this)
        vb.viewExoplayer.setBrightnessControl(brightnessController)
        // Must come before initView, which sets listeners on this manager and prepares it.
        videoPlayViewHolder = VideoPlayManager(this, (binding!! as FilePlayerBinding).root)

        // The orientation and lock buttons live inside the player's ad_view, which is reached
        // through NativeAdBinding.
        val adb = NativeAdBinding.bind(vb.viewExoplayer.findViewById<View>(R.id.ad_view))
        window.navigationBarColor = getColor(R.color.player_bg)

        CoroutineLauncher.setOnClick(adb.exoPlayOrientation as AppCompatImageView, BrowseAudioCallback(this, 2))
        CoroutineLauncher.setOnClick(adb.exoPlayLock as AppCompatImageView, ActionHandler(11, this, adb))
        CoroutineLauncher.setOnClick(vb.ivTitleBack, BrowseAudioCallback(this, 3))
        // ivBrowser is hidden, but it still gets a click handler on the next lines for when it is
        // shown.
        vb.ivBrowser.visibility = View.GONE
        vb.speedButton.visibility = View.GONE
        CoroutineLauncher.setOnClick(vb.ivMute, BrowseAudioCallback(this, 4))
        CoroutineLauncher.setOnClick(vb.ivBrowser, BrowseAudioCallback(this, 5))
        CoroutineLauncher.setOnClick(vb.ivList, BrowseAudioCallback(this, 7))

        // Move controls into the player view, just before the bar container
        val controlLayout = vb.flControls
        // flControls is detached from bottomBar and inserted into the player view just before
        // bar_container. For children [a, b, bar_container], idx is 2 and bar_container moves to
        // index 3. If bar_container is missing, idx equals the child count.
        vb.bottomBar.removeView(controlLayout)
        val overlay = vb.viewExoplayer
        val overlayIndex = overlay.children.iterator().let { iter ->
            var idx = 0
            while (iter.hasNext()) {
                val child = iter.next()
                if (child.getId() == R.id.bar_container) break
                idx++
            }
            idx
        }
        // With index 0 (bar_container first, or no children), the controls are not re-added and
        // stay detached.
        if (overlayIndex > 0) vb.viewExoplayer.addView(controlLayout, overlayIndex)

        // Read only here; later updateAdLayout calls, including those after rotation, reuse this
        // width.
        screenWidth = resources.displayMetrics.widthPixels
        updateAdLayout()

        CoroutineLauncher.setOnClick(vb.ivClose, BrowseAudioCallback(this, 8))

        // The event bus is keyed by the event class name. Both observers follow this activity's
        // lifecycle.
        ViewModelUtils.get(ProgressEvent::class.java.name).observe(this, AudioListObserver(this, 0))
        ViewModelUtils.get(CompletionEvent::class.java.name).observe(this, AudioListObserver(this, 1))
    }

    fun applyLayoutForOrientation() {
        val vb = binding!! as FilePlayerBinding
        val lp = vb.controls.getLayoutParams() as ViewGroup.MarginLayoutParams
        lp.setMargins(0, CoroutineLauncher.statusBarHeight(), 0, 0)

        val adb = NativeAdBinding.bind((binding!! as FilePlayerBinding).viewExoplayer.findViewById<View>(R.id.ad_view))
        // Uses the requested orientation, not the current configuration. Only
        // SCREEN_ORIENTATION_PORTRAIT gets the full-screen icon and the vertical panel; any other
        // value gets the landscape layout.
        val orientation = requestedOrientation
        val img = adb.exoPlayOrientation as AppCompatImageView
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            img.setImageResource(R.drawable.ic_full_screen)
            (binding!! as FilePlayerBinding).rightPanel.orientation = LinearLayout.VERTICAL
        } else {
            img.setImageResource(R.drawable.ic_exit_full_screen)
            (binding!! as FilePlayerBinding).rightPanel.orientation = LinearLayout.HORIZONTAL
        }
        updateAdLayout()
    }

    private var screenWidth = 0

    fun updateAdLayout() {
        // Any failure, such as ad_container having no constraint in clAd, is swallowed and leaves
        // the layout unchanged.
        runCatching {
            val constraintSet = ConstraintSet()
            constraintSet.clone((binding!! as FilePlayerBinding).clAd)
            // A 31 dp inset, with one inset taken off each side of the width. For example, density
            // 2.75 gives 85 px; with screenWidth 1080, adWidth is 910 and the height is 910 × 162
            // / 298 = 494.
            val adHeight = (31 * resources.displayMetrics.density).toInt()
            val adWidth = screenWidth - adHeight * 2
            constraintSet.getConstraint(R.id.ad_container).layout.mWidth = adWidth
            constraintSet.getConstraint(R.id.ad_container).layout.mHeight =
                (adWidth * 162.0 / 298.0).toInt()
            val vb = binding!!
            val load = (vb as FilePlayerBinding).clAd
            constraintSet.applyTo(load)
            load.setConstraintSet(null)
            load.requestLayout()
        }
    }

    /**
     * The player is released after super.finish, and the exit event is reported once.
     */
    override fun finish() {
        super.finish()

        videoPlayViewHolder.release()
        AnalyticsReporter.reportOnce("HB_Player_page_exit", null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-applies the icon, the panel orientation and the ad size for the new orientation.
        applyLayoutForOrientation()
    }

    override fun onResume() {
        super.onResume()

        // A non-forced refresh each time the screen returns to the foreground.
        refreshAd(false)
    }

    /**
     * Same steps as reloadAudio, but the loader runs in AppScope, outside this activity's
     * lifecycle, and the missing-file check comes after the launch.
     */
    fun reloadVideo() {
        videoPlayViewHolder.playHelper.release()
        videoPlayViewHolder.videoPath = videoPath
        videoPlayViewHolder.prepare(0L)
        AppScope.launch { AudioPlaylistLoader(this@BrowseAudioActivity).load() }

        showMissingFileDialog()
    }

    override fun onBackPressed() {
        // In landscape, back only switches to portrait and stays on the screen. Otherwise an
        // interstitial is offered and BrowseAudioCallback(this, 9) runs afterwards.
        // super.onBackPressed is not called on either path.
        if (!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            val threshold = AdManager.getInterstitial(this, "HB_Player_Back_Insert", null, true, false, 20)
            AnimBindings.showInterstitial(
                this,
                threshold,
                false,
                BrowseAudioCallback(this, 9)
            )
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Kept across refreshAd calls, so an ad loaded once can be shown again without a new request.
     */
    private var adLoader: app.ads.AbstractBidAd? = null
    private var adShown = false


    /**
     * Replaced only by pollAfterJob, which waits for the old job to end first.
     */
    private var pollJob: Job? = null


    override fun onDestroy() {
        // The poll is cancelled before the held ad's onReady is called and the activity is torn
        // down.
        pollJob?.cancel(null)
        adLoader?.onReady()
        super.onDestroy()
    }

    companion object {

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
            // initView requires "data" and reads "videoPath" and "seek"; initData reads
            // KEY_PLAYLIST.
            val intent = android.content.Intent(context, BrowseAudioActivity::class.java)
                .putExtra("data", item)
                .putExtra("videoPath", videoPath)
                .putExtra("seek", seek)
                .putExtra("playlistName", playlistName)
                .putExtra("KEY_FOLDER", folder)
                .putExtra("KEY_PLAYLIST", playlist)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showListWhenIdle(it: BrowseAudioActivity) {
            // Decrements before the check, so each call counts as one finished load.
            it.pendingCount--
            if (it.pendingCount == 0) {
                val tab =
                    if (it.isPlaylist) "TAB_PLAYLIST" else "TAB_FOLDER"
                // The sheet's selection goes to DispatchLambda kind 4, which sets audioPath and
                // playlistMode.
                val listener = DispatchLambda(it, 4)
                val sheet = PlaylistBottomSheet()
                // The sheet receives the list references held at this moment, together with the
                // current file to mark.
                sheet.setData(
                    tab,
                    it.folderName,
                    it.videoPath,
                    it.playList,
                    it.allFileList,
                    it.tagFileList
                )
                sheet.setListener(listener)
                sheet.show(it.supportFragmentManager)
            }
        }

        @JvmStatic
        fun bindingOf(activity: BrowseAudioActivity): FilePlayerBinding {
            // Throws if the binding is null or of another type.
            return activity.binding!! as FilePlayerBinding
        }

        /** Starts the banner poll (see pollAfterJob). */
        @JvmStatic
        suspend fun loadAudio(activity: BrowseAudioActivity) = pollAfterJob(activity)

        @JvmStatic
        suspend fun pollAfterJob(activity: BrowseAudioActivity) {
            // cancelAndJoin waits for the old poll to finish, so a poll started here never
            // overlaps a previous one.
            val job = activity.pollJob
            if (job != null) {
                job.cancelAndJoin()
            }
            activity.pollJob =
                activity.lifecycleScope.launch { AudioPollCoroutine(activity).run(this) }
        }
    }
}
