/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores an integer kind
 * and three untyped slots, and run() picks a branch by kind. Each branch casts the slots to the
 * types it expects and forwards them to camera, fragment, playback analytics, work processing,
 * billing, login or task-completion code. Every branch depends on the creator putting objects of
 * the matching types in target, argument and extra, and a mismatch shows up only when run()
 * executes, as a ClassCastException. Kinds 0 through 28 have their own branches, and any other
 * value falls to the final asset-download branch.
 */
package app.dispatch2

import analytics.AnalyticsCollector
import analytics.InputFormatEvent
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.Pair
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.text.n_2
import androidx.emoji2.text.w_2
import androidx.fragment.app.f2_2
import androidx.fragment.app.f_2
import androidx.fragment.app.p_2
import androidx.fragment.app.q1_2
import androidx.fragment.app.x1_2
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.video.d0_2
import androidx.media3.exoplayer.video.e_2
import androidx.media3.exoplayer.video.f0_2
import app.core2.LiveDataSwitch
import app.core2.PlayerErrorForwarder
import app.helper.AppUtils
import billing.BillingClientVersion
import billing.BillingClientWrapper
import billing.BillingTracker
import billing.ProductDetailsHandler
import billing.ProductType
import billing.PurchaseHistoryHandler
import billing.PurchasesCallback
import billing.ReflectiveBillingClient
import billing.ReflectiveProductClient
import camera.CameraListener
import camera.StateSource
import capture.CaptureCallbacks
import capture.SessionCallbackHolder
import com.appsflyer.internal.AFa1zSDK
import com.appsflyer.internal.AFi1iSDK
import com.appsflyer.internal.AFj1zSDK
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.facebook.login.b0_2
import com.facebook.login.q_2
import com.facebook.FacebookException
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.l0_2
import com.google.common.collect.q0_2
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.LogEntry
import image.ImageBindingAdapters
import common.ResultForwarder
import common.TaskUtils
import drm.DrmEventDispatcher
import drm.DrmEventListener
import events.EventDispatcher
import events.EventPayload
import fonts.FontLoadTask
import futures.SupplierFuture
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import media.Period
import media.Track
import app.work.Email
import player.PlayerComponent
import player.PlayerHolder
import player.PlayerImpl
import player.QueueListener
import player.ReuseEvaluation
import app.common.Ref as ValueRef
import app.common.value
import source.LoadData
import source.PeriodId
import source.SourceEventDispatcher
import source.SourceEventListener
import sql.QueryExecutor
import tracking.PeriodQueueTracker
import util.DeviceInfo
import video.SurfaceViewHolder
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import worker.WorkWrapper

/**
 * Runs one of several deferred actions, chosen by [kind], on the captured
 * [target], [argument] and [extra] values.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
    val extra: Any?
) : Runnable {
    /**
     * Executes exactly one branch per call and returns nothing, so each branch reports its outcome
     * through the objects it was handed. Exceptions from branches without a try block propagate to
     * whatever runs this Runnable.
     */
    override fun run() {
        when (kind) {
            // The listener goes into a set and its executor into a map keyed by the listener.
            // Adding a listener that is already present leaves the set unchanged but replaces its
            // executor entry.
            0 -> {
                val registrar = target as BookmarkSyncCoroutine
                val listener = argument as Executor
                val task = extra as CameraListener
                (registrar.listenerRegistry.listeners as MutableSet<Any?>).add(task)
                (registrar.listenerRegistry.executors as MutableMap<Any?, Any?>)[task] = listener
            }
            // Hands the capture session and the prepared surface to the stored session callback
            // through the static helper.
            1 -> { CaptureCallbacks.onSurfacePrepared((target as SessionCallbackHolder).callback, argument as CameraCaptureSession, extra as Surface) }
            2 -> {
                val viewModel = target as LiveDataSwitch
                val oldSnapshot = argument as StateSource?
                val newSnapshot = extra as StateSource
                // When there is no previous observer, only the new one is attached. Otherwise the
                // old one is removed first, so only one of the two stays registered through this
                // path.
                if (oldSnapshot != null) {
                    (viewModel.liveData as MutableLiveData).removeObserver(oldSnapshot)
                }
                (viewModel.liveData as MutableLiveData).observeForever(newSnapshot)
            }
            3 -> {
                val adapter = target as FontLoadTask
                val callback = argument as g_2
                val executorService = extra as ThreadPoolExecutor
                // Any failure, including the RuntimeException thrown when i_2.b returns null, goes
                // to callback.k, and the executor is then shut down so it is not left running.
                try {
                    val compat = i_2.b(adapter.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val config = compat.a as w_2
                    // Writing y while holding the lock on w orders the write with any other block
                    // that locks the same object.
                    synchronized(config.w) {
                        config.y = executorService
                    }
                    // Loading starts only after y is set, and n_2 receives both the callback and
                    // the executor.
                    compat.a.a(n_2(callback, executorService))
                } catch (throwable: Throwable) {
                    callback.k(throwable)
                    executorService.shutdown()
                }
            }
            4 -> {
                val container = target as ViewGroup
                val view = argument as View
                val fragment = extra as f_2
                // endViewTransition ends a transition begun with startViewTransition so the
                // container can finish removing the view. Only after that is the fragment passed
                // on.
                container.endViewTransition(view)
                fragment.c.a.c(fragment)
            }
            5 -> {
                val inFragment = (target as f2_2).c
                val outFragment = (argument as f2_2).c
                val transitionInfo = extra as p_2
                val isPop = transitionInfo.o
                val sharedElements = transitionInfo.n
                val impl = q1_2.a
                if (isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
            6 -> { x1_2.g(extra as Rect, argument as View) }
            7 -> {
                val viewModel = target as QueueListener
                val history = argument as l0_2
                val selectedItem = extra as PeriodId?
                val active = history.D()
                val vm = viewModel.collector as AnalyticsCollector
                val stateMachine = vm.player
                val state = vm.queueTracker
                state.queue = q0_2.m(active)
                if (active.isNotEmpty()) {
                    // The first queue entry becomes the playing period, and the selected item,
                    // which may be null, becomes the reading period.
                    state.playingPeriod = active[0] as PeriodId
                    state.readingPeriod = selectedItem
                }
                // The current period is computed only when none is set yet. It is built from the
                // player, the new queue, the playing period and the stored period, and an existing
                // current period is left unchanged.
                if (state.currentPeriod == null) {
                    state.currentPeriod = PeriodQueueTracker.resolveCurrent(
                        stateMachine,
                        state.queue as q0_2?,
                        state.playingPeriod as PeriodId?,
                        state.period as Period?
                    )
                }
                // The tracker is updated against the player's timeline after all queue fields are
                // written, so update sees the new values.
                state.update((stateMachine as PlayerImpl).timeline())
            }
            8 -> {
                val service = target as PlayerErrorForwarder
                // The pair carries an Int as first and a period id, which may be null, as second.
                // The error may also be null and is passed on unchanged.
                val itemPair = argument as Pair<*, *>
                val error = extra as Exception?
                ((service.player as PlayerHolder).analytics as AnalyticsCollector).onSessionError(
                    itemPair.first as Int,
                    itemPair.second as PeriodId?,
                    error
                )
            }
            9 -> {
                val email = target as Email
                val track = argument as Track
                val evaluation = extra as ReuseEvaluation
                val component = email.component as PlayerComponent
                val sdk = DeviceInfo.sdkLevel
                val collector = component.player.analyticsCollector as AnalyticsCollector
                // The event time is read once and used both as the send time and inside the
                // payload, so the two agree. This branch sends id 1009 with final argument 1,
                // while branch 13 sends 1017 with 0.
                val eventTime = collector.readingEventTime()
                collector.sendEvent(eventTime, 1009, InputFormatEvent(eventTime, track, evaluation, 1))
            }
            10 -> {
                // The listener receives the exception together with the dispatcher's own window
                // index and period id rather than values from the caller.
                val controller = target as DrmEventDispatcher
                (argument as DrmEventListener).onSessionError(controller.windowIndex, controller.periodId, extra as Exception)
            }
            11 -> {
                // As in branch 10, the index and period id come from the dispatcher; only the load
                // data comes from extra.
                val controller = target as SourceEventDispatcher
                (argument as SourceEventListener).onEvent(controller.windowIndex, controller.periodId, extra as LoadData)
            }
            12 -> {
                // target is cast but never used, so a target of another type still fails with
                // ClassCastException before m() runs.
                target as e_2
                (argument as f0_2).m()
            }
            13 -> {
                val track = argument as Track
                val evaluation = extra as ReuseEvaluation
                // Follows the same steps as branch 9, but the component is read from field b of
                // target and the event id and final argument differ.
                val component = (target as d0_2).b as PlayerComponent
                val sdk = DeviceInfo.sdkLevel
                val collector = component.player.analyticsCollector as AnalyticsCollector
                val eventTime = collector.readingEventTime()
                collector.sendEvent(eventTime, 1017, InputFormatEvent(eventTime, track, evaluation, 0))
            }
            14 -> { SurfaceViewHolder.attachSurface(target as SurfaceViewHolder, argument as SurfaceView, extra as Runnable) }
            15 -> {
                val registrar = target as QueryExecutor
                val name = argument as String
                val list  = extra as List<*>
                // This action has no implementation and always fails.
                throw NullPointerException()
            }
            16 -> {
                val processor = target as Processor
                val supplier = argument as SupplierFuture
                val work = extra as WorkWrapper
                val tag = Processor.tag
                // Stays true when the future could not be read.
                var stopped = true
                try {
                    // Only interruption and execution failure are caught here. Any other exception
                    // raised while reading or casting the result propagates from run.
                    stopped = supplier.get() as Boolean
                } catch (interruptedException: InterruptedException) {
                } catch (executionException: ExecutionException) {
                }
                // Removal and notification both happen under the processor lock, and the listeners
                // are called while it is still held, in list order.
                synchronized(processor.lock) {
                    val uniqueWorkName = ImageBindingAdapters.generationalIdOf(work.spec)
                    val existing = processor.findWork(uniqueWorkName.workId)
                    // An entry is removed only when the one stored under this id is this same
                    // wrapper, so a different wrapper under the same id is kept. The listeners are
                    // told in either case.
                    if (existing === work) {
                        processor.removeWork(uniqueWorkName.workId)
                    }
                    androidx.work.t_2.c()
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(uniqueWorkName, stopped)
                    }
                }
            }
            17 -> { AFa1zSDK.e(target as AFa1zSDK, argument as Context, extra as Intent) }
            18 -> { AFj1zSDK.a(target as AFj1zSDK, argument as AFi1iSDK, extra as Runnable) }
            19 -> {
                val wrapperRef = target as ValueRef<*>
                val callback = argument as BillingClientVersion
                val activity = extra as Context
                val tracker = BillingTracker.instance
                // When the tracker class is flagged as crashing, the branch does nothing.
                // Otherwise it starts a subscription purchase query, and any throwable goes to the
                // crash handler instead of propagating.
                if (CrashShieldHandler.isObjectCrashing(BillingTracker::class.java)) Unit
                else try {
                    (wrapperRef.value as BillingClientWrapper).queryPurchases(ProductType.SUBS, PurchasesCallback(callback, activity, 1))
                } catch (error: Throwable) {
                    CrashShieldHandler.handleThrowable(error, BillingTracker::class.java)
                }
            }
            20 -> {
                val helper = target as ReflectiveBillingClient
                val product = argument as ProductType
                val callback = extra as Runnable
                val tag = ReflectiveBillingClient.defaults
                if (CrashShieldHandler.isObjectCrashing(ReflectiveBillingClient::class.java)) Unit
                else try {
                    // A dynamic proxy implements the client's listener interface and routes every
                    // call on it to PurchaseHistoryHandler, which holds the helper, the product
                    // type and the callback.
                    val handler = Proxy.newProxyInstance(
                        helper.listenerInterface.classLoader, arrayOf(helper.listenerInterface), PurchaseHistoryHandler(helper, product, callback)
                    )
                    val clazz = helper.clientClass
                    val method = helper.queryMethod
                    // billingClient stays null if the helper is flagged as crashing or reading
                    // client throws. The reflective call below then runs with null as its
                    // receiver.
                    var billingClient: Any? = null
                    if (!CrashShieldHandler.isObjectCrashing(helper)) {
                        try { billingClient = helper.client } catch (error: Throwable) {
                            CrashShieldHandler.handleThrowable(error, helper)
                        }
                    }
                    // The query method is invoked reflectively with the product type's value and
                    // the proxy as the listener argument.
                    AppUtils.invokeMethod(clazz, billingClient, method, product.value, handler)
                } catch (error: Throwable) {
                    CrashShieldHandler.handleThrowable(error, ReflectiveBillingClient::class.java)
                }
            }
            21 -> {
                val helper = target as ReflectiveProductClient
                val product = argument as ProductType
                val callback = extra as Runnable
                val tag = ReflectiveProductClient.defaults
                if (CrashShieldHandler.isObjectCrashing(ReflectiveProductClient::class.java)) Unit
                else try {
                    val productInterface = helper.listenerInterface
                    // Mirrors branch 20, except the proxy forwards to ProductDetailsHandler, which
                    // gets the product and callback as an array.
                    val listener = Proxy.newProxyInstance(
                        productInterface.classLoader,
                        arrayOf(productInterface),
                        ProductDetailsHandler(helper, arrayOf<Any>(product, callback))
                    )

                    val clazz = helper.clientClass
                    val method = helper.queryMethod

                    var billingClient: Any? = null
                    if (!CrashShieldHandler.isObjectCrashing(helper)) {
                        try { billingClient = helper.client } catch (error: Throwable) {
                            CrashShieldHandler.handleThrowable(error, helper)
                        }
                    }
                    // The query arguments here come from paramsFor(product) instead of the
                    // product's value.
                    AppUtils.invokeMethod(clazz, billingClient, method, helper.paramsFor(product), listener)
                } catch (error: Throwable) {
                    CrashShieldHandler.handleThrowable(error, ReflectiveProductClient::class.java)
                }
            }
            22 -> {
                val callback = target as com.facebook.login.a_2
                val request = argument as q_2
                val bundle = extra as Bundle
                // If t throws FacebookException, A is called once with the exception and no bundle. On success
                // it is called once with the bundle and a null error.
                try {
                    // Exceptions from t or A that are not FacebookException propagate out of run.
                    callback.t(bundle, request)
                    callback.A(request, bundle, null)
                } catch (facebookException: FacebookException) {
                    callback.A(request, null, facebookException)
                }
            }
            23 -> {
                val callback = target as b0_2
                val request = argument as q_2
                val bundle = extra as Bundle
                // B runs only when t returns normally. A com.facebook.w_2 is checked before the
                // broader FacebookException clause and reports fields taken from its u, while the
                // general case passes only the message.
                try {
                    callback.t(bundle, request)
                    callback.B(bundle, request)
                } catch (error: com.facebook.w_2) {
                    val errorInfo = error.u
                    callback.A(request, errorInfo.w, errorInfo.a(), errorInfo.u.toString())
                } catch (error: FacebookException) {
                    callback.A(request, null, error.message, null)
                }
            }
            24 -> {
                val sessionManager = target as Callable<*>
                val executionQueue = argument as java.util.concurrent.Executor
                val completionSource = extra as TaskCompletionSource<Any?>
                val tag = TaskUtils.executor
                // The Callable must return a Task. That task's outcome is forwarded into the
                // completion source on the given executor through ResultForwarder. An exception
                // from call() itself or from the cast fails the source directly.
                try {
                    (sessionManager.call() as Task<*>).continueWith(
                        executionQueue,
                        ResultForwarder(1, completionSource)
                    )
                } catch (error: Exception) {
                    completionSource.setException(error)
                }
            }
            25 -> {
                val messaging = target as com.google.firebase.messaging.h_2
                val intent = argument as Intent
                val completionSource = extra as TaskCompletionSource<Any?>
                val tag = com.google.firebase.messaging.h_2.n
                // The completion source is set to null in finally, so waiters are released even
                // when handleIntent throws. The throwable still propagates from run.
                try {
                    messaging.handleIntent(intent)
                } finally {
                    completionSource.setResult(null)
                }
            }
            26 -> {
                val kotlinCallback = target as BiConsumer<Any?, Any?>
                val first = argument as String
                val second = extra as EventPayload
                val tag = EventDispatcher.defaultMode
                // The string and payload go straight to the consumer on whichever thread runs this
                // Runnable.
                kotlinCallback.accept(first, second)
            }
            27 -> { AnalyticsClient.c(target as Sdk.SDKError.Reason, argument as String, extra as LogEntry) }
            28 -> { AssetDownloader.a(target as AssetDownloader, argument as DownloadRequest, extra as AssetDownloadListener) }
            else -> { `BaseAdLoader$assetDownloadListener$1`.b(target as BaseAdLoader, argument as DownloadRequest, extra as AssetDownloadListener.DownloadError) }
        }
    }
}
