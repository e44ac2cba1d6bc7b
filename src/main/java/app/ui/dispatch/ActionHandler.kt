/*
 * Turns one small class into many different callbacks. Each instance stores a case number, a
 * receiver and an argument, and invoke(Any?) picks what to do by that number. Some cases are
 * handled inline. Others are passed on to invoke(Boolean), onViewClick, bindItem or runOnDatabase,
 * which switch on the same number. The receiver, the argument and the incoming value are cast to
 * whatever types the chosen case expects, so the creator of a handler must supply exactly those
 * types. The only per-instance mutable state is the result counter used by case 7, and case 21
 * builds a new case 20 handler for each row it binds.
 */
package app.ui.dispatch

import app.ads.AdManager
import app.analytics2.EventReporter
import analytics.UploadTask
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.TextView
import backpress.Cancellable
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.DefaultTimeBar
import backpress.BackPressHandler
import backpress.BackPressOptions
import app.ui.binding.FilePlayerBinding as BrowseMediaBinding
import app.ui.binding.HomeBinding
import app.ui.binding.NewsItemBinding
import app.ui.binding.NativeAdBinding as PlayerControlsBinding
import callbacks.Action
import callbacks.BackPressCallback
import callbacks.TextAction
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.facebook.login.LoginFragment
import com.facebook.internal.Validate
import com.facebook.FacebookSdk
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.ai.AiChatVM
import com.tools.web.hi.browser.ui.base.BaseFragment
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import com.tools.web.hi.browser.ui.news.NewsVM
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailActivity
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import com.tools.web.hi.browser.ui.search.SearchVM
import com.tools.web.hi.browser.ui.translate.TransActivity
import app.billing2.AppUtils
import common.HttpResult
import app.size.SizeChooser as Navigator
import com.tools.web.hi.browser.app.BaseApplication.Companion as AppCompanion
import database.SqlDatabase
import app.dialog.listener.DetectDialogActions as DetectDialog
import detect.DetectTask
import futures.FutureCompleter
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import jobs.DeferredValue
import lang.FunctionBase
import xl.CoroutineLauncher as Helpers
import lang.ValueHolder
import androidx.lifecycle.viewModelScope
import ads.adapter.MultiCallback as AdClosedListener
import app.language.LanguageModel as LanguageItem
import app.media3.MediaFileAdapter as MediaAdapter
import app.media3.FileHeaderItem as MediaHeader
import app.media3.FileViewHolder as MediaHeaderHolder
import app.media3.BrowseItemViewHolder as MediaItemHolder
import app.media3.PlaylistBottomSheet as MediaPickerDialog
import app.core2.MediaItem as DownloadFile
import app.core2.MediaFile as FileDataBean
import app.history.storage.MediaEntry
import model.NewsItem
import model.ReportEntry
import com.tools.web.hi.browser.ui.search.SearchRecommendVM as SearchSuggestion
import app.filetype.FileItem
import app.filetype.FileType as OpenType
import focus.BaseQrResultActivity as QrActivity
import focus.ResultAction as QrResultAction
import androidx.activity.result.ActivityResult as ActivityOutcome
import app.news.BaseNewsDetailActivity as AdHostActivity
import app.news.BaseNewsDetailActivity as ArticleActivity
import app.shortvideo.ui.ReportDialogFragment as BaseDialogFragmentPlaceholder
import app.news.HistoryDetailActivity as NewsActivity
import app.news.NewsAdapter
import app.news.NewsMidBaseActivity
import app.news.NewsItemData
import app.util2.HistoryRecorder
import settings.SaveLanguageTask
import app.dialog.BaseActivity as BaseScreen
import app.mime.FileOpenHelper
import storage.Database
import storage.PendingQuery
import storage.Query
import storage.checkThread
import app.download.coroutine.HeadPagerItemViewHolder as HomeTabHolder
import app.ui.binding.HeadPagerBinding
import util.SharedUtils
import com.tools.web.hi.browser.ui.home.MeVM as MeViewModel

/**
 * Pairs a case number with two captured values. A handler built with values of the wrong types for
 * its case fails with ClassCastException when it is first invoked, not when it is constructed.
 */
class ActionHandler(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?
) : FunctionBase(1), Function1<Any?, Any?> {

    /**
     * Returns Unit for every case except 1 and 2, which return whatever runOnDatabase produces.
     */
    override fun invoke(p0: Any?): Any? {
        when(caseId){
            0 -> {
                // Case 0 settles a FutureCompleter once a DeferredValue has finished. A null error
                // passes on the completed value, a CancellationException cancels the wrapped
                // future, and any other error is stored as the completer's exception.
                val error = p0 as Throwable?
                if (error != null){
                    val completer = receiver as FutureCompleter
                    if (error is CancellationException) {
                        completer.done = true
                        val future = completer.future
                        // The tag, future and cancel signal are cleared only when cancel(true) on
                        // the delegate succeeds. If the delegate had already finished or was
                        // missing, these fields keep their values, but done is still set.
                        if ((future != null) && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancelSignal = null
                        }
                    } else {
                        completer.setException(error)
                    }
                }else{
                    val completer = receiver as FutureCompleter
                    // This cast only gives the smart cast for the next line. getCompleted is
                    // reached only on the branch where no error was reported.
                    argument as DeferredValue
                    completer.set(argument.getCompleted())
                }
            }
            // Both ids go through runOnDatabase: case 1 executes a statement and yields null, and
            // case 2 returns a query result.
            1, 2 ->
                return runOnDatabase(p0 as SqlDatabase)
            3 ->{
                // Case 3 handles a login activity result. A resultCode of -1 (Activity.RESULT_OK)
                // is forwarded to the LoginFragment's login client; any other code finishes the
                // FragmentActivity held in argument.
                p0 as ActivityOutcome
                p0.resultCode.apply {
                    if (this == -1) {
                        val loginClient = (receiver as LoginFragment).loginClient
                        val sdk = FacebookSdk
                        SharedUtils.checkInitialized()
                        // The request code is the SDK's callback offset plus 0, and
                        // checkInitialized is called before the offset is read.
                        loginClient.onActivityResult(FacebookSdk.getCallbackRequestCodeOffset() + 0, this, p0.data)
                    } else {
                        (argument as FragmentActivity).finish()
                    }
                }
            }
            4 -> {
                // Case 4 installs or removes a back-press action. The new function is stored as
                // the handler's onBack before the callback is enabled and registered.
                val function = p0 as Function0<*>?
                val handler = receiver as BackPressHandler
                // The callback is enabled unless the options' current state is exactly false, so a
                // null state counts as enabled.
                BackPressHandler.stateOf(handler).onBack = function
                (handler.callback.value as BackPressCallback).isEnabled = (
                    (argument as BackPressOptions).enabledState().current() != false
                )
                // A non-null function registers the callback with the activity as lifecycle owner.
                // A null function cancels every cancellable the callback holds, which removes it
                // from the dispatcher.
                if (function != null) {
                    handler.activity.onBackPressedDispatcher.addCallback(
                        handler.activity,
                        handler.callback.value as BackPressCallback
                    )
                } else {
                    for (cancellable in (handler.callback.value as BackPressCallback).cancellables as CopyOnWriteArrayList<Cancellable>) {
                        cancellable.cancel()
                    }
                }
            }
            // Case 5 handles the reply to an upload of the report entries held in the receiver's
            // ValueHolder. Codes of 300 and above, such as 404 or 500, take the failure branch;
            // 200 or 204 take the success branch.
            5 -> {
                val result = p0 as HttpResult
                if (result.code >= 300) {
                    // Non-success response: reset the entries to status 0 and store them again
                    for (entry in (receiver as ValueHolder).value as Iterable<*>) {
                        (entry as ReportEntry).status = 0
                    }
                    val lock = EventReporter.LOCK
                    val holder = receiver as ValueHolder
                    // The status-0 rows are written back while holding EventReporter.LOCK, and
                    // isUploading is cleared only after that write finishes.
                    synchronized(lock) {
                        BrowserDB.Companion.getDatabase().reportDao().updateAll(holder.value as List<ReportEntry>)
                    }
                    EventReporter.isUploading = false
                } else {
                    val lock = EventReporter.LOCK
                    val holder = receiver as ValueHolder
                    // The lock block returns the database companion so it can be used again for
                    // the count query after the lock is released.
                    val companion = synchronized(lock) {
                        val dbCompanion = BrowserDB.Companion
                        dbCompanion.getDatabase().reportDao().deleteAll(holder.value as List<ReportEntry>)
                        dbCompanion
                    }
                    EventReporter.isUploading = false
                    (argument as Function0<*>?)?.invoke()
                    val dao = companion.getDatabase().reportDao()
                    // Counts rows with status 0. This is the same status the failure branch gives
                    // to entries that did not upload.
                    val query = Query.acquire(0, "select count(*) from report where status = 0")
                    val database = dao.database as Database
                    database.checkThread()
                    // The thread is checked before the query runs directly on the database.
                    val cursor = SharedUtils.query(database, query, false)
                    val count: Int
                    // An empty cursor gives a count of 0. The cursor is closed and the query
                    // released in finally, even if reading the column throws.
                    try {
                        count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
                    } finally {
                        cursor.close()
                        query.release()
                    }
                    // Entries still pending: start another upload
                    if (count > 0) {
                        Helpers.launch(AppUtils.scope, null, null, UploadTask(null), 3)
                    }
                }
            }
            6 -> {
                // Case 6 opens the FileItem's path with FileOpenHelper, passing the receiver as
                // the Context.
                val type = p0 as OpenType
                val ordinal = type.ordinal
                // Only IMG, VIDEO, AUDIO, DOC and APK (ordinals 0 to 4) are opened; ZIP and UNDEFINE are ignored.
                if (ordinal in 0..4) {
                    FileOpenHelper.openFile(receiver as Context, (argument as FileItem).path, null)
                }
            }
            8 -> {
                // Case 8 puts non-empty text into the AI chat input, but only while the screen is
                // not closing. Empty text leaves the current input as it is.
                val text = p0 as String
                if (!(receiver as BaseScreen).isClosing() && text.length > 0) {
                    (argument as AiChatVM).inputText.setValue(text)
                }
            }
            // Case 9 and the other view-click ids below only cast p0 to View and pass it on.
            9 ->
                onViewClick(p0 as View)
            12,11 ->
                onViewClick(p0 as View)
            13 ->
                onViewClick(p0 as View)
            14->
                onViewClick(p0 as View)
            16 ->
                onViewClick(p0 as View)
            17 -> {
                val language = p0 as LanguageItem
                // Case 17 launches the language save on the MeViewModel's scope, finishes all
                // activities, starts the package's launch intent and then kills the current
                // process, in that order.
                val scope = (receiver as MeViewModel).viewModelScope
                val activity = argument as MeActivity
                Helpers.launch(scope, null, null, SaveLanguageTask(activity, language, null), 3)
                val appCompanion = BaseApplication.companion
                AppCompanion.finishAllActivities()
                // Relaunch the app so the new language takes effect
                val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                // If there is no launch intent, the safe call skips the flag and startActivity
                // receives null.
                launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(launchIntent)
                Process.killProcess(Process.myPid())
            }
            18 ->
                onViewClick(p0 as View)
            20 ->
                onViewClick(p0 as View)
            // Ids 21 and 22 pass the raw value to bindItem, where it may be null.
            22,21 ->
                bindItem(p0)
            24,23 ->
                onViewClick(p0 as View)
            26 ->{
                p0 as View
                onViewClick(p0)
            }
            27 ->{
                // Case 27 casts to Boolean so the call goes to the Boolean overload rather than
                // back into this method.
                p0 as Boolean
                invoke(p0)
            }
            28 ->{
                onViewClick(p0 as View)
            }
            // Ids 7, 10, 15, 19, 25 and any id not listed above go to invoke(Boolean). That method
            // treats an unlisted id as the TransActivity case.
            7 ->
                invoke(p0 as Boolean)
            15 ->
                invoke(p0 as Boolean)
            10 ->
                invoke(p0 as Boolean)
            19 ->
                invoke(p0 as Boolean)
            25 ->
                invoke(p0 as Boolean)
            else->
                invoke(p0 as Boolean)
        }
        // Every branch that does not return earlier reaches this line.
        return Unit
    }

    /** Case 7: how many permission results this handler has had; only the first one is passed on. */
    private var callbackCount = 0

    /**
     * Handles the Boolean-valued cases. Most of them show an interstitial ad and then close or
     * leave the screen, but only while the activity is not closing.
     */
    fun invoke(z: Boolean){
        when(caseId){
            7 ->{
                if (z){
                    // Trace: a first call with false runs argument and sets the count to 1. A
                    // later call with true runs nothing, because the count is no longer 0.
                    if(callbackCount == 0){
                        (receiver as (Boolean) -> kotlin.Unit).invoke(true)
                    }
                }else{
                    if (callbackCount == 0){
                        (argument as Function0<Unit>).invoke()
                    }
                }
                callbackCount++
            }
            10 -> {
                // Case 10 disables the OnBackPressedCallback before calling onBackPressed. This
                // lets the press reach the next handler instead of coming back into the same
                // callback.
                val activity = receiver as DownloadGuideActivity
                if (!activity.isClosing()) {
                    AdManager.showInterstitial(activity, "HB_Ad_Download_How_Back")
                    val callback = argument as OnBackPressedCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            // Case 19 uses the argument string as the ad placement and passes the host's
            // previewMode, then finishes the host.
            19 ->{
                val hostActivity = receiver as AdHostActivity
                if(!hostActivity.isDestroyed && !hostActivity.isFinishing){
                    val tag = AdManager.TAG
                    AdManager.showInterstitial(hostActivity, argument as String, null, false, hostActivity.previewMode)
                    hostActivity.finish()
                }
            }
            25->{
                val activity = receiver as NewsActivity
                if(!activity.isDestroyed && !activity.isFinishing){
                    // Case 25 shows the ad and then runs the argument action instead of finishing
                    // the activity itself.
                    AdManager.showInterstitial(activity, "HB_Ad_News_Back_Insert")
                    (argument as Function0<Unit>).invoke()
                }
            }
            27->{
                // Case 27 shows an ad with the placement held in argument, then finishes the PDF
                // reader.
                val activity = receiver as PdfReaderActivity
                if (!activity.isClosing()) {
                    AdManager.showInterstitial(activity, argument as String)
                    activity.finish()
                }
            }
            15 ->{
                val qrActivity = receiver as QrActivity

                if (!qrActivity.isClosing()) {
                    // The close callback is stored before the ad is shown, so it is already in
                    // place when the ad's listener is built with the activity.
                    qrActivity.onCloseCallback = argument as Function0<Unit>
                    AdManager.showInterstitial(qrActivity, "HB_Ad_QR_Btn_Insert", AdClosedListener(qrActivity, 0))
                }
            }
            else -> {
                // Used for id 28 and any id not listed in the invoke(Any?) switch. The argument
                // string is the ad placement.
                val activity = receiver as TransActivity
                if (!activity.isClosing()) {
                    AdManager.showInterstitial(activity, argument as String)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Case 21 fills a news row; any other id (22, the news page's row click) opens the row's news.
     */
    fun bindItem(row: Any?){
        // Dispatches on the same case number as invoke; only ids 21 and 22 reach this method.
        when(caseId){
            21 -> {
                val itemBinding = receiver as NewsItemBinding
                val item = row as NewsItem?
                val root: View
                val visibility: Int
                // A null item hides the row with GONE, so an empty slot takes up no space in the
                // list.
                if (item != null) {
                    itemBinding.titleText.setText(item.getTitle())
                    val fragment = argument as NewsItemFragment
                    val time = HistoryRecorder.formatTime(fragment.context, item.getTime())
                    itemBinding.timeText.setText(time)
                    val image = itemBinding.coverImage
                    (Glide.with(image).load(item.getImageUrl()).placeholder(R.drawable.news_thumb_placeholder) as RequestBuilder<*>).into(image)
                    root = itemBinding.root
                    // Each bound row gets its own case 20 handler, which opens this item's link
                    // from the fragment's activity.
                    Helpers.setOnClick(root, ActionHandler(20, fragment, item))
                    visibility = View.VISIBLE
                } else {
                    root = itemBinding.root
                    visibility = View.GONE
                }
                root.visibility = visibility
            }
            else ->{
                val activity = receiver as NewsMidBaseActivity
                val adapter = argument as NewsAdapter
                // The row is passed on as nullable; this method does not check it before
                // openNewsItem.
                activity.openNewsItem(adapter, row as NewsItemData?, true)
            }
        }
    }
    /**
     * Handles click cases on the number held by this handler. The View is used only by case 9,
     * which reads its id.
     */
    fun onViewClick(view: View) {
        when(caseId){
            9 -> {
                // Two events are logged: first "free" when the clicked view's id is R.id.F0Take
                // and "casual" otherwise, then "multi".
                EventReporter.log("HB_Browser_download_detector_click", if (view.id != R.id.F0Take) "casual" else "free")
                EventReporter.log("HB_Browser_download_detector_click", "multi")
                // If the dialog has no callback, or the callback returns null, nothing is
                // launched.
                val activity = (receiver as DetectDialog).callback?.invoke() as FragmentActivity?
                if (activity != null) {
                    val detectDialogVM = argument as DetectDialogVM
                    val externalcxt = AppUtils.scope
                    Helpers.launch(externalcxt, null, null, DetectTask(detectDialogVM, activity, null), 3)

                }
            }
            // Case 11 toggles the audio player lock. z is the new locked state: when the player is
            // unlocked, z is true, the locked icon is shown, the player is locked, and the action
            // row and playback controls become GONE.
            11 ->{
                val browseAudioActivity = receiver as BrowseAudioActivity
                val z = !BrowseAudioActivity.getPlayerBinding(browseAudioActivity).playerView.locked
                (((argument as PlayerControlsBinding).lockButton) as AppCompatImageView).setImageResource(if (z) R.drawable.ic_player_locked else R.drawable.ic_player_unlocked)
                val playerUiViewHolder = browseAudioActivity.binding
                (playerUiViewHolder!! as BrowseMediaBinding).playerView.setLock(z)
                val playerUiViewHolder2 = browseAudioActivity.binding
                val llAction: View = (playerUiViewHolder2!! as BrowseMediaBinding).llAction
                llAction.visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoPosition as TextView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoDuration as TextView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoProgress as DefaultTimeBar).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).lotExoPlayPause as LottieAnimationView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoRew2 as AppCompatImageView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoFfwd2 as AppCompatImageView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoPlayOrientation as AppCompatImageView).visibility = if (z) View.GONE else View.VISIBLE
            }
            // Case 12 does the same lock toggle for BrowseVideoActivity, with the same icons and
            // controls.
            12 -> {
                val browseVideoActivity = receiver as BrowseVideoActivity
                val z = !BrowseVideoActivity.getPlayerBinding(browseVideoActivity).playerView.locked
                (((argument as PlayerControlsBinding).lockButton) as AppCompatImageView).setImageResource(if (z) R.drawable.ic_player_locked else R.drawable.ic_player_unlocked)
                val playerUiViewHolder = browseVideoActivity.binding
                (playerUiViewHolder!! as BrowseMediaBinding).playerView.setLock(z)
                val playerUiViewHolder2 = browseVideoActivity.binding
                val llAction: View = (playerUiViewHolder2!! as BrowseMediaBinding).llAction
                llAction.visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoPosition as TextView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoDuration as TextView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoProgress as DefaultTimeBar).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).lotExoPlayPause as LottieAnimationView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoRew2 as AppCompatImageView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoFfwd2 as AppCompatImageView).visibility = if (z) View.GONE else View.VISIBLE
                ((argument as PlayerControlsBinding).exoPlayOrientation as AppCompatImageView).visibility = if (z) View.GONE else View.VISIBLE
            }
            // Case 13 expands or collapses a header. With items [H1, a, b, H2], collapsing H1
            // moves a and b into its children and leaves [H1, H2]. Expanding inserts the children
            // back right after H1 and clears them.
            13 -> {
                val f2 = receiver as MediaAdapter
                var binder = f2.items[(argument as MediaHeaderHolder).layoutPosition] as MediaHeader
                val c = binder.expanded
                val list = f2.items
                val list2 = binder.children
                if (c) {
                    // Collapse: move the entries under this header back into the header
                    binder.expanded = false
                    var i = (argument as MediaHeaderHolder).layoutPosition + 1
                    val removed = ArrayList<Any?>()
                    // The scan stops at the next header or at the end of the list, so only entries
                    // that belong to this header are moved.
                    while (i < list.size && list[i] !is MediaHeader) {
                        list2.add(list[i] as FileDataBean)
                        removed.add(list[i])
                        i++
                    }
                    list.removeAll(removed)
                } else {
                    binder.expanded = true
                    list.addAll((argument as MediaHeaderHolder).layoutPosition + 1, list2)
                    list2.clear()
                }
                // A full refresh is used because a variable number of rows were inserted or
                // removed.
                f2.notifyDataSetChanged()
            }
            14->{
                val dialog = receiver as MediaPickerDialog
                var item = (argument as MediaItemHolder).adapter.getItem((argument as MediaItemHolder).absoluteAdapterPosition)
                // A DownloadFile gives its author path if a file exists there, otherwise its
                // token. A FileDataBean gives its path, and any other item gives null.
                var path: String? = when (item) {
                    is DownloadFile -> {
                        if (File(item.author).exists()) item.author else item.token
                    }
                    is FileDataBean -> {
                        item.path
                    }
                    else ->
                        null
                }
                // A null or empty path skips the listener. The dialog is dismissed in every case,
                // even when there is nothing to hand on.
                if (!path.isNullOrEmpty()) {
                    val music = dialog.listener2
                    if (music != null) {
                        music.invoke(dialog.currentTab, path)
                    }
                }
                dialog.dismissAllowingStateLoss()
            }
            16 -> {
                val qrActivity = receiver as QrActivity
                val v = argument as String
                // Case 16 hands the argument string to a QrResultAction, which runs through the
                // activity's insert-ad flow.
                qrActivity.runWithInsertAd(QrResultAction(qrActivity, v))
            }
            18 -> {
                // Case 18 runs the optional scroll-to-top action, if one is set, and then smoothly
                // scrolls the tab's entry list to position 0.
                val action = (receiver as HomeVM).scrollTop
                (action as Action?)?.invoke()
                val v = argument as HomeTabHolder
                (v.binding as HeadPagerBinding).entryList.smoothScrollToPosition(0)
            }
            20 -> {
                // Case 20 opens the news item's link from the fragment's activity; requireActivity
                // throws if the fragment is detached.
                Navigator.open(
                    (receiver as NewsItemFragment).requireActivity(),
                    (argument as NewsItem).getLink()
                )
            }
            23 ->{
                val baseDialogFragmentPlaceholder = receiver as BaseDialogFragmentPlaceholder
                val view = argument as View
                // The id is read from the View captured in argument, not from the clicked p0. Ids
                // other than the three listed do nothing.
                val id = view.id
                when (id) {
                    R.id.cancel_button, R.id.btn_dismiss -> {
                        baseDialogFragmentPlaceholder.hideKeyboardAndDismiss()
                    }
                    R.id.ok_button -> {
                        baseDialogFragmentPlaceholder.hideKeyboardAndDismiss()
                        AppUtils.toast(R.string.submit_thanks)
                    }
                }
            }
            24-> {
                val activity = receiver as NewsActivity
                // Case 24 opens the link and then finishes the news activity. Case 26 opens the
                // link without finishing.
                Navigator.open(
                    activity,
                    (argument as NewsItem).getLink()
                )
                activity.finish()
            }
            26 -> {
                Navigator.open(
                    receiver as ArticleActivity,
                    (argument as NewsItem).getLink()
                )
            }
            else -> {
                // Used for id 28 and other unlisted ids. When no action is set, the suggestion
                // click is ignored.
                val action = (receiver as SearchVM).getClickHandlers().actionOne
                if (action!=null){
                    val v = (argument as SearchSuggestion).entity
                    (action as TextAction).invoke(v)
                }
            }
        }
    }

    /**
     * Case 1 runs the receiver's SQL with the argument array as bind values and returns null. Case
     * 2 returns the result of running the receiver's PendingQuery.
     */
    fun runOnDatabase(db: SqlDatabase): Any? {
        return when(caseId){
            1-> {
                db.execSql(receiver as String, argument as Array<Any?>)
                null
            }
            else->{
                db.query(receiver as PendingQuery)
            }
        }
    }

}
