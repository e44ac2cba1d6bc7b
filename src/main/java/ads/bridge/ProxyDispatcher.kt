/*
 * Adapts one object to many unrelated callback interfaces. Each override casts target to the type
 * its role needs, such as an activity, a menu delegate, a sheet dialog, a byte buffer or a session
 * state, and forwards the call to it. The caller must pair a kind with a target of the matching
 * type, or the cast throws ClassCastException. The kind value is read only by the single-argument
 * constructor, which builds a default target from it, and by createLoader, which switches on 15.
 * target stays mutable: setSession replaces it and onEvent later reads it back as the session.
 */
package ads.bridge

import android.content.ContentResolver
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewManager
import android.view.Window
import android.webkit.WebView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.q_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0
import androidx.work.impl.WorkDatabase

import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.internal.api.AudienceNetworkActivityApi
import com.facebook.t_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.ui.b_2
import com.tp.adx.sdk.ui.k_2
import com.tp.vast.VastManager
import com.tp.vast.VastVideoConfig

import sessions.LogEventTask
import sessions.SessionCore
import sessions.SessionState
import sessions.SessionWorker

import delegate.DelegateImpl

import java.io.FileDescriptor
import java.io.InputStream
import java.io.PrintWriter
import java.lang.reflect.InvocationHandler
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback

import bookmarks.BookmarkListItem
import loader.AdItem
import loader.DelegatingLoader
import loader.Loader
import loader.LoaderFactory
import loader.ParseEntriesContinuation
import loader.ResourceStreamLoader

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import insets.FolderGroup
import insets.InsetsListener

import news.NetworkType
import news.NewsListEntryType

import app.ads4.TrackingUtils

import app.analytics.EventListener
import breadcrumbs.SessionSource
import decoding.ChecksumMismatchException
import digest.DigestHolder
import feature.FeatureFlag
import feature.ReplyProxy
import feature.SwitchUtils
import logging.Logger
import messaging.MessageData
import messaging.MessageListener
import overlay.DismissListener
import overlay.OverlayView
import payload.PayloadHolder
import payload.PayloadListener
import pool.ObjectFactory
import app.notification.NotificationPayload
import quirks.DeviceQuirk
import quirks.QuirkRegistry
import reedsolomon.DecodeException
import reedsolomon.GaloisField
import rewind.Rewinder
import runner.BookmarkEditResult
import sheet.InsetsCallback
import sheet.SheetDialog
import tasks.BaseAdapter
import tasks.DisposeListener
import tasks.TaskRunner
import tracking.VastEventTracker
import util.BundleUtils
import app.versioning.MultiAdapter
import app.work.QueryProductDetailsParams

/**
 * Shared callback implementation; [kind] selects the behaviour and [target] holds the object the
 * callbacks act on.
 */
open class ProxyDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) :
    PresenterCallback, MenuCallback, NetworkType, BookmarkListItem, ObjectFactory,
    WebMessageListenerBoundaryInterface, Rewinder, LoaderFactory, ParseEntriesContinuation, com.bumptech.glide.load.data.g_2,
    AudienceNetworkActivityApi, DismissListener, InsetsListener, EventListener, SessionSource, DisposeListener, PayloadListener,
    b_2 {

    /**
     * Builds a default target from kind alone. Kind 10 gets a t0 built from a null argument, and
     * kind 24 gets a MultiAdapter over GaloisField.PRIMARY and 26. Every other kind gets the
     * DeviceQuirk entry from QuirkRegistry, which may be null.
     */
    constructor(kind: Int) : this(null, kind) {
        target = if (kind != 10) {
            if (kind != 24) {
                QuirkRegistry.get(DeviceQuirk::class.java) as DeviceQuirk?
            } else {
                MultiAdapter(GaloisField.PRIMARY, 26)
            }
        } else {
            t0(null as s0_2?)
        }
    }

    /**
     * The second argument is ignored and target starts as null, so it must be assigned before any
     * forwarding override runs.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, extra: Int) : this(null, kind)

    /**
     * Pairs a WorkDatabase target with kind 13. No override shown here checks for 13.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 13)

    final override fun getCount(bookmarkEditResult: Any?): Int = (bookmarkEditResult as BookmarkEditResult).count
    /**
     * Resets the position to 0 so the same bytes can be read again from the start, and returns the
     * same ByteBuffer instance. The call goes through the Buffer type, so it binds to
     * Buffer.position(int) rather than to a covariant ByteBuffer override.
     */
    final override fun rewind(): Any { (target as ByteBuffer as Buffer).position(0); return target as ByteBuffer }
    /**
     * Closes the panel that owns the menu. For a submenu, the panel is matched by its root menu,
     * its close callback runs, and it is closed with true whatever isVisible says. A root menu's
     * panel is closed with isVisible passed through. If panels is null or has no identity match,
     * nothing happens.
     */
    final override fun updateMenuItemState(menu: MenuModel, isVisible: Boolean) {
        val realMenu = menu.getRootMenu()
        // A root menu is its own root, so any other result means menu is a submenu.
        val isSubMenu = realMenu !== menu
        val appCompatDelegate = target as DelegateImpl
        val searchedMenu = if (isSubMenu) realMenu else menu
        val panelState = appCompatDelegate.panels?.find { it?.menu === searchedMenu }
        if (panelState != null) {
            if (isSubMenu) {
                (target as DelegateImpl).callOnPanelClosed(panelState.featureId, panelState, realMenu)
                (target as DelegateImpl).closePanel(panelState, true)
            } else {
                (target as DelegateImpl).closePanel(panelState, isVisible)
            }
        }
    }
    /**
     * onEvent reads this value back as the session. Events that arrive while target is still null
     * are dropped.
     */
    final override fun setSession(sessionState: SessionState) {
        target = sessionState
        Logger.DEFAULT.log(3)
    }

    final override fun isDefaultValue(bookmarkEditResult: Any?): Boolean = (bookmarkEditResult as BookmarkEditResult).defaultValue

    final override fun cleanup() = Unit

    final override fun getEntryType(): NewsListEntryType = target as NewsListEntryType

    final override fun onItemsChanged(list: MutableList<*>?) = Unit

    /**
     * Only str is stored: the Boolean is ignored, and a null str clears the payload.
     */
    final override fun setPayload(z: Boolean, str: String?) {
        (target as PayloadHolder).payload = str
    }

    @Throws(ChecksumMismatchException::class)
    fun processInterleaved(codewords: ByteArray, start: Int, dataCount: Int, ecCount: Int, mode: Int) {
        // Example: dataCount 10, ecCount 6 and mode 1 give total 16. The corrector then gets 8
        // values taken from the even offsets start, start+2 … start+14. Mode 2 takes the odd
        // offsets instead, and mode 0 takes all 16 values.
        val total = dataCount + ecCount
        val dataBytes = if (mode == 0) total else total / 2
        val values = IntArray(dataBytes)
        for (index in 0 until total) {
            if (mode == 0 || index % 2 == mode - 1) {
                // Masking with 255 turns the signed byte into the range 0..255, so a byte of -1
                // reaches the corrector as 255.
                values[index / (if (mode == 0) 1 else 2)] = codewords[index + start].toInt() and 255
            }
        }
        try {
            (target as MultiAdapter).correctErrors(ecCount / (if (mode == 0) 1 else 2), values)
            // Only the data part is written back. The loop stops at dataCount and leaves the
            // correction bytes as they were read. It uses the same parity test and index/2 slot
            // mapping as the read loop, so each repaired value returns to the offset it came from.
            for (index in 0 until dataCount) {
                if (mode == 0 || index % 2 == mode - 1) {
                    codewords[index + start] = values[index / (if (mode == 0) 1 else 2)].toByte()
                }
            }
        } catch (e: DecodeException) {
            // Any decode failure surfaces as the shared ChecksumMismatchException instance, and
            // the DecodeException detail is not kept.
            throw ChecksumMismatchException.getInstance()
        }
    }

    /**
     * Turns an analytics event into JSON with a prefix. It is stamped with the milliseconds
     * elapsed since the session core's startTime and submitted as a LogEventTask to the worker's
     * executor, so the caller does not wait for logging. A null bundle throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    final override fun onEvent(str: String?, bundle: Bundle?) {
        (target as SessionState?)?.let { sessionState ->
            try {
                // The backslashes stop Kotlin from reading $A as a string template, so the prefix
                // is the literal text $A$:.
                val message = "\$A\$:" + buildEventJson(bundle!!, str)
                val core: SessionCore = sessionState.core
                val elapsed = System.currentTimeMillis() - core.startTime
                val worker: SessionWorker = core.worker
                val eventTask = LogEventTask(worker, elapsed, message)
                worker.executor.submit(eventTask)
            } catch (e: JSONException) {
                Logger.DEFAULT.log(5)
            }
        }
    }

    /**
     * Each call returns a new DigestHolder with its own SHA-256 MessageDigest, because a digest
     * carries running state between updates. A missing algorithm is rethrown unchecked.
     */
    final override fun create(): Any = try {
        DigestHolder(MessageDigest.getInstance("SHA-256"))
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    }

    /**
     * Advertised to the WebView boundary. onPostMessage reads typed payloads only when the payload
     * feature flag reports support.
     */
    final override fun getSupportedFeatures(): Array<String> = arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    /**
     * This override and the lifecycle overrides below forward to AudienceNetworkActivity through
     * its static access$ bridges, passing the same arguments. The int given to finish is not
     * passed on.
     */
    final override fun finish(i: Int) {
        AudienceNetworkActivity.`access$601`(target as AudienceNetworkActivity)
    }

    final override fun dump(str: String?, fileDescriptor: FileDescriptor?, printWriter: PrintWriter?, strArr: Array<String>?) {
        AudienceNetworkActivity.`access$1201`(target as AudienceNetworkActivity, str, fileDescriptor, printWriter, strArr)
    }

    final override fun onPause() {
        AudienceNetworkActivity.`access$201`(target as AudienceNetworkActivity)
    }

    /**
     * Dismisses the overlay first and then detaches it from its window manager. A null manager
     * skips the removal, and any exception from removeView is swallowed, so a second call does not
     * throw from the removal step.
     */
    final override fun detachFromWindow() {
        val overlayView = target as OverlayView
        overlayView.dismiss(true)
        val manager: ViewManager? = overlayView.windowManager
        if (manager != null) {
            try {
                manager.removeView(overlayView)
            } catch (e: Exception) {
                // The view may already have been removed.
            }
        }
    }

    final override fun onDestroy() {
        AudienceNetworkActivity.`access$701`(target as AudienceNetworkActivity)
    }

    final override fun onBackPressed() {
        AudienceNetworkActivity.`access$801`(target as AudienceNetworkActivity)
    }

    final override fun onSaveInstanceState(bundle: Bundle?) {
        AudienceNetworkActivity.`access$501`(target as AudienceNetworkActivity, bundle)
    }

    final override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        AudienceNetworkActivity.`access$1101`(target as AudienceNetworkActivity, i, i2, intent)
    }

    final override fun onStart() {
        AudienceNetworkActivity.`access$101`(target as AudienceNetworkActivity)
    }

    final override fun onStop() {
        AudienceNetworkActivity.`access$401`(target as AudienceNetworkActivity)
    }

    final override fun onResume() {
        AudienceNetworkActivity.`access$301`(target as AudienceNetworkActivity)
    }

    final override fun onConfigurationChanged(configuration: Configuration?) {
        AudienceNetworkActivity.`access$901`(target as AudienceNetworkActivity, configuration)
    }

    final override fun onCreate(bundle: Bundle?) {
        AudienceNetworkActivity.`access$001`(target as AudienceNetworkActivity, bundle)
    }

    final override fun onTouchEvent(motionEvent: MotionEvent?): Boolean = AudienceNetworkActivity.`access$1001`(target as AudienceNetworkActivity, motionEvent)

    /**
     * Converts a raw WebView post into MessageData. The message, each of its ports and the reply
     * handler are wrapped as boundary interfaces through BundleUtils.newProxy. With the payload
     * feature, type 0 is read as a string and type 1 as an array buffer. Any other type yields
     * null, and the listener is not called. Without the feature, the message's plain data is used.
     */
    final override fun onPostMessage(view: WebView, invocationHandler: InvocationHandler?, uri: Uri, z: Boolean, invocationHandler2: InvocationHandler?) {
        val webMessageBoundaryInterface = BundleUtils.newProxy(WebMessageBoundaryInterface::class.java, invocationHandler) as WebMessageBoundaryInterface
        val invocationHandlerArr = webMessageBoundaryInterface.ports
        // Wraps one NotificationPayload around each port handler, keeping the ports' order.
        val jsUtils = Array(invocationHandlerArr.size) { i -> NotificationPayload(invocationHandlerArr[i]) }
        val payload: MessageData? = if (FeatureFlag.PAYLOAD.isSupportedByWebView()) {
            val webMessagePayload = BundleUtils.newProxy(WebMessagePayloadBoundaryInterface::class.java, webMessageBoundaryInterface.messagePayload) as WebMessagePayloadBoundaryInterface
            when (webMessagePayload.type) {
                0 -> MessageData(webMessagePayload.asString, jsUtils)
                1 -> MessageData(webMessagePayload.asArrayBuffer, jsUtils)
                else -> null
            }
        } else {
            MessageData(webMessageBoundaryInterface.data, jsUtils)
        }
        if (payload != null) {
            val replyProxy: IsomorphicObjectBoundaryInterface = BundleUtils.newProxy(JsReplyProxyBoundaryInterface::class.java, invocationHandler2) as JsReplyProxyBoundaryInterface
            // The peer ReplyProxy comes from getOrCreatePeer with a SwitchUtils of kind 0. Only
            // then is the message handed to the MessageListener stored in target.
            val peerExtractor = SwitchUtils(replyProxy, 0)
            val peer = replyProxy.getOrCreatePeer(peerExtractor) as ReplyProxy
            (target as MessageListener).onPostMessage(view, payload, uri, z, peer)
        }
    }

    final override fun t(uri: Uri): com.bumptech.glide.load.data.e_2 = com.bumptech.glide.load.data.o_2(target as ContentResolver, uri)

    /**
     * Kind 15 returns a loader over the stored Resources, built with the factory's
     * Uri-to-InputStream loader. Every other kind returns a DelegatingLoader wrapping this object.
     */
    final override fun createLoader(multiFetcher: AdItem): Loader = when (kind) {
        15 -> ResourceStreamLoader(target as Resources, multiFetcher.build(Uri::class.java, InputStream::class.java))
        else -> DelegatingLoader(this)
    }

    /**
     * Only root menus are reported to the window callback, and only when the delegate has an
     * action bar and is not destroyed. The method returns true in every case.
     */
    final override fun onMenuOpenedCheck(menu: MenuModel): Boolean {
        if (menu === menu.getRootMenu()) {
            val appCompatDelegate = target as DelegateImpl
            if (appCompatDelegate.hasActionBar) {
                val callback: Window.Callback? = appCompatDelegate.getWindowCallback()
                if (callback != null && !(target as DelegateImpl).isDestroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Returns false whenever T is null. Otherwise it returns the result of the toolbar's c0.a
     * check on the item.
     */
    final override fun onMenuItemSelected(menu: MenuModel?, menuItem: MenuItem): Boolean {
        val menuPresenter: q_2? = (target as ActionMenuView).T
        if (menuPresenter != null) {
            val actionMenuView = (target as ActionMenuView).T as QueryProductDetailsParams
            val menuState = actionMenuView.toolbar as Toolbar
            if (menuState.c0.a(menuItem)) {
                return true
            }
            return false
        }
        return false
    }

    final override fun onMenuClosed(menu: MenuModel?) {
        (target as ActionMenuView).O?.onMenuClosed(menu)
    }

    /**
     * Tears a task down in order. First it cancels the host controller. Then it stops the
     * countdown while holding the countdown's own lock, so the running check and the stop cannot
     * interleave with other code that locks it. Finally it posts a t_2 to the runner's handler,
     * which runs after this method returns.
     */
    final override fun onDisposed(baseAdapter: BaseAdapter) {
        (target as TaskRunner).host.controller.cancel()
        val countdown = (target as TaskRunner).countdown
        synchronized(countdown) {
            if (countdown.running) {
                countdown.stop()
            }
        }
        (target as TaskRunner).handler.post(t_2(22, this@ProxyDispatcher, baseAdapter))
    }

    final override fun onPrepared() = Unit

    /**
     * Swaps the edge callback for the new insets. The old callback is removed from the behavior's
     * list, and a new InsetsCallback is built from the bottom sheet and these insets. The new
     * callback is added only if absent, so it is never added twice. The insets are returned
     * unchanged, so none are consumed.
     */
    final override fun applyWindowInsets(view: View, insets: FolderGroup): FolderGroup {
        val sheetDialog = target as SheetDialog
        val previousCallback = sheetDialog.edgeCallback
        if (previousCallback != null) {
            sheetDialog.behavior.Q.remove(previousCallback)
        }
        val updatedDialog = target as SheetDialog
        updatedDialog.edgeCallback = InsetsCallback(updatedDialog.bottomSheet, insets)
        val currentDialog = target as SheetDialog
        val behavior: BottomSheetBehavior<*> = currentDialog.behavior
        val edgeCallback = currentDialog.edgeCallback
        val list = behavior.Q
        if (!list.contains(edgeCallback)) {
            list.add(edgeCallback)
        }
        return insets
    }

    final override fun onShown() = Unit

    /**
     * Reports a splash click in this order: click-start, onAdClicked, an optional close through
     * the nested listener, the VAST click report, click tracking with the VAST media URL, and
     * click-end. Fields that are null are skipped, and a null k ignores the whole click. The url
     * argument is not used.
     */
    final override fun handleAdClick(url: String?) {
        val clickListener = (target as k_2).k ?: return
        clickListener.`this$0`.n?.sendClickAdStart()
        clickListener.`this$0`.e?.onAdClicked()
        clickListener.`this$0`.l?.k?.also {
            it.`this$0`.n?.sendCloseAd(0f, 0f)
            it.`this$0`.e?.onAdClosed()
        }
        VastEventTracker.getInstance()
        val config: VastVideoConfig = clickListener.`this$0`.d()
        VastEventTracker.reportClick(config)
        val splashMgr: InnerSplashMgr = clickListener.`this$0`
        TrackingUtils.handleClick(
            splashMgr.o,
            splashMgr.n,
            VastManager.getVastNetworkMediaUrl(splashMgr.d()))
        clickListener.`this$0`.n?.sendClickAdEnd(1)
    }

    final override fun onHidden() = Unit

    final override fun onDismissed() = Unit

    companion object {
        /**
         * Example: event "open" with a bundle holding a=1 gives
         * {"name":"open","parameters":{"a":1}}. put with a null value removes the key, so null
         * bundle entries and a null eventName are left out. Non-finite numbers make put throw
         * JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, eventName: String?): String = JSONObject().run {
            val innerJson = JSONObject().apply {
                bundle.keySet().forEach { key ->
                    put(key, bundle[key])
                }
            }
            put("name", eventName)
            put("parameters", innerJson)
            toString()
        }
    }

}
