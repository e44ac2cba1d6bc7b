/*
 * Carries up to four untyped arguments and an integer kind, and `run()` casts them to the types
 * the selected branch needs, so callers must put the arguments in the order that branch reads. The
 * branches release camera preview surfaces, forward camera capture callbacks, deliver media
 * events, cancel and reschedule work, start reflective billing queries, run click-event
 * prediction, schedule transport events, bind a loaded bitmap, start printing, and call ad-loader
 * helpers. Kinds are tested from 0 upward, and every value not matched falls into the last branch.
 * The billing constructor only reorders its parameters into the same four slots.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.Surface
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import backends.EventBackend
import billing.BillingListenerHandler
import billing.BillingReflection
import billing.BillingWrapper
import billing.ProductBillingWrapper
import billing.ProductType
import billing.SkuBillingWrapper
import image.ImageBindingAdapters
import callback.ScheduleCallback
import capture.CaptureCallbackForwarder
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload
import app.core.OperationRunner
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.binding.TextBindingAdapters
import focus.BaseQrResultActivity
import focus.FilePrintAdapter
import future.SupplierFuture
import futures.CombinedFuture
import app.lanvinia.ValueProvider
import media.LoadData
import media.MediaEventDispatcher
import media.MediaEventListener
import media.MediaPeriodKey
import ml.ModelRunner
import ml.ModelTask
import model.WorkId
import prediction.PredictionProcessor
import preview.TexturePreview
import request.PreviewRequest
import scheduling.EventScheduler
import store.StoreGuard
import suggested.ClickPredictionListener
import suggested.FeatureBuilder
import suggested.PredictionHistory
import support.LogHelper
import support.WorkScheduler
import support.WorkSchedulers
import surface.ManagedSurface
import transport.EventRecord
import transport.TransportDestination
import java.io.File
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.functions.Function1
import org.json.JSONObject

/**
 * Runs one of several deferred actions; [kind] selects the action and the four
 * values hold its arguments.
 */
class DispatchTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : Runnable {
    /**
     * Reorders the billing arguments into the slots that kinds 7 and 8 read: wrapper first,
     * product type second, ids third and completion handler fourth. The kind is passed through
     * unchanged.
     */
    constructor(
        wrapper: BillingWrapper,
        completionHandler: Runnable,
        productType: ProductType,
        ids: ArrayList<*>,
        kind: Int
    ) : this(wrapper, productType, ids, completionHandler, kind)

    /**
     * Kinds 1 to 3 forward a capture progress, completion or failure call to the forwarder's
     * callback with the same session and request, adding no work of their own.
     */
    override fun run() {
        if (this.kind == 0) {
            val config = this.first as NavigationConfig
            val session = this.second as SessionHandle
            val surface = this.third as ManagedSurface
            val runnable = this.fourth as Runnable
            // The session is removed from `releasedSessions`, then released, and the surface is
            // closed. The runnable is attached to a combined future of the release future and the
            // surface's termination future, so it waits for both.
            config.releasedSessions.remove(session)
            val releaseFuture = config.releaseSession(session)
            surface.close()
            CombinedFuture<Any?>(
                ArrayList<SupplierFuture<*>>(
                    listOf(
                        releaseFuture,
                        surface.terminationFuture()
                    )
                ),
                false,
                TextBindingAdapters.directExecutor()
            ).addListener(runnable, TextBindingAdapters.directExecutor())
        } else if (this.kind == 1) {
            (this.first as CaptureCallbackForwarder).callback.onCaptureProgressed(
                this.second as CameraCaptureSession,
                this.third as CaptureRequest,
                this.fourth as CaptureResult
            )
        } else if (this.kind == 2) {
            (this.first as CaptureCallbackForwarder).callback.onCaptureCompleted(
                this.second as CameraCaptureSession,
                this.third as CaptureRequest,
                this.fourth as TotalCaptureResult
            )
        } else if (this.kind == 3) {
            (this.first as CaptureCallbackForwarder).callback.onCaptureFailed(
                this.second as CameraCaptureSession,
                this.third as CaptureRequest,
                this.fourth as CaptureFailure
            )
        } else if (this.kind == 4) {
            val preview = this.first as TexturePreview
            val surface = this.second as Surface
            val releaseFuture = this.third as SupplierFuture<*>
            val request = this.fourth as PreviewRequest
            // Only a level and a tag are logged, with no message.
            LogHelper.log(3, "TextureViewImpl")
            // The listener is released and then cleared, so a second run of the same task does not
            // release it again.
            val listener = preview.surfaceNotInUseListener
            if (listener != null) {
                listener.release()
                preview.surfaceNotInUseListener = null
            }
            surface.release()
            // Identity checks clear a field only when it still holds the future or request this
            // task was built with. If the preview has since received a newer one, that one is
            // kept.
            if (preview.surfaceReleaseFuture === releaseFuture) {
                preview.surfaceReleaseFuture = null
            }
            if (preview.surfaceRequest === request) {
                preview.surfaceRequest = null
            }
        } else if (this.kind == 5) {
            val dispatcher = this.first as MediaEventDispatcher
            val listener = this.second as MediaEventListener
            val periodKey = this.third as MediaPeriodKey
            val loadData = this.fourth as LoadData
            // The window index is read from the dispatcher when the task runs, not when it was
            // created.
            listener.onMediaEvent(dispatcher.windowIndex, periodKey, loadData)
        } else if (this.kind == 6) {
            val list = this.first as List<WorkScheduler>
            val workId = this.second as WorkId
            val configuration = this.third as androidx.work.b_2
            val database = this.fourth as WorkDatabase
            // Every scheduler in the list cancels the work spec id before `schedule` receives the
            // same list, configuration and database. An empty list cancels nothing but still calls
            // `schedule`.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                iterator.next().cancel(workId.workSpecId)
            }
            WorkSchedulers.schedule(configuration, database, list)
        } else if (this.kind == 7) {
            val wrapper = this.first as SkuBillingWrapper
            val completionHandler = this.fourth as Runnable
            val skuType = this.second as ProductType
            val skuIds = this.third as List<String>
            // The whole query is skipped when CrashShieldHandler reports the SkuBillingWrapper
            // class as crashing.
            if (!CrashShieldHandler.isObjectCrashing(SkuBillingWrapper::class.java)) {
                try {
                    // A dynamic proxy implements the listener interface that was loaded by
                    // reflection, and every call on it goes to a BillingListenerHandler holding
                    // the wrapper and the completion handler.
                    val listener = Proxy.newProxyInstance(
                        wrapper.skuDetailsListenerClass.classLoader,
                        arrayOf(wrapper.skuDetailsListenerClass),
                        BillingListenerHandler(wrapper, completionHandler)
                    )
                    val params = wrapper.paramsFactory.create(skuType, skuIds)
                    val clientClass = wrapper.billingClientClass
                    val queryMethod = wrapper.querySkuDetailsAsyncMethod
                    // The client stays null if the wrapper is flagged or its getter throws, and
                    // the reflective call is still made with that null receiver.
                    var billingClient: Any? = null
                    if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                        try {
                            billingClient = wrapper.billingClient
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, wrapper)
                        }
                    }
                    // Anything thrown here goes to CrashShieldHandler instead of the thread that runs the
                    // task.
                    BillingReflection.invokeMethod(clientClass, billingClient, queryMethod, params, listener)
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, SkuBillingWrapper::class.java)
                }
            }
        } else if (this.kind == 8) {
            val wrapper = this.first as ProductBillingWrapper
            val completionHandler = this.fourth as Runnable
            val productType = this.second as ProductType
            val productIds = this.third as List<String>
            if (!CrashShieldHandler.isObjectCrashing(ProductBillingWrapper::class.java)) {
                try {
                    val listener = Proxy.newProxyInstance(
                        wrapper.productDetailsListenerClass.classLoader,
                        arrayOf(wrapper.productDetailsListenerClass),
                        BillingListenerHandler(wrapper, arrayOf<Any?>(completionHandler))
                    )
                    val params = wrapper.productDetailsParams(productType, productIds)
                    // When no params are built, no query is made, and this branch never passes the
                    // completion handler to a query.
                    if (params != null) {
                        val clientClass = wrapper.billingClientClass
                        val queryMethod = wrapper.queryProductDetailsAsyncMethod
                        var billingClient: Any? = null
                        if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                            try {
                                billingClient = wrapper.billingClient
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, wrapper)
                            }
                        }
                        BillingReflection.invokeMethod(clientClass, billingClient, queryMethod, params, listener)
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ProductBillingWrapper::class.java)
                }
            }
        } else if (this.kind == 9) {
            val viewData = this.first as JSONObject
            val buttonText = this.second as String
            val listener = this.third as ClickPredictionListener
            val pathId = this.fourth as String
            if (!CrashShieldHandler.isObjectCrashing(ClickPredictionListener::class.java)) {
                try {
                    // Exceptions end silently here, and only other Throwables reach CrashShieldHandler.
                    try {
                        // The app name is lowercased with the default locale before it feeds both
                        // feature builders.
                        val appName = com.facebook.internal.Utility.getAppName(com.facebook.FacebookSdk.getApplicationContext()).lowercase(Locale.getDefault())
                        val denseFeatures = FeatureBuilder.denseFeatures(appName, viewData)
                        val textFeature = FeatureBuilder.textFeature(buttonText, listener.activityName, appName)
                        // Without dense features the model is not run and nothing is recorded.
                        if (denseFeatures != null) {
                            val predictions = ModelRunner.predict(
                                ModelTask.MTML_APP_EVENT_PREDICTION,
                                arrayOf(denseFeatures),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                // Only the first prediction is used. It is recorded under `pathId`
                                // even when it is "other", but only other labels are processed.
                                val predictedEvent = predictions[0]
                                PredictionHistory.addPrediction(pathId, predictedEvent)
                                if (predictedEvent != "other") {
                                    PredictionProcessor.processPredictedResult(predictedEvent, buttonText, denseFeatures)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // a failed prediction is ignored
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ClickPredictionListener::class.java)
                }
            }
        } else if (this.kind == 10) {
            val scheduler = this.first as EventScheduler
            val destination = this.second as TransportDestination
            val callback = this.third as ScheduleCallback
            val event = this.fourth as EventRecord
            val logger = EventScheduler.logger
            try {
                // The backend is looked up by the destination's backend name.
                val backend = scheduler.backendRegistry.get(destination.backendName)
                if (backend == null) {
                    // A missing backend is not thrown. It is logged and handed to the callback as
                    // an IllegalArgumentException.
                    val message = String.format(
                        "Transport backend '%s' is not registered",
                        destination.backendName
                    )
                    logger.warning(message)
                    callback.onSchedule(IllegalArgumentException(message))
                } else {
                    val decoratedEvent = (backend as EventBackend).decorate(
                        event
                    )
                    val guard = scheduler.guard
                    // Persisting runs as OperationRunner kind 4 inside the guard's critical
                    // section. The callback receives null only after that section returns.
                    val persistTask = OperationRunner(4, scheduler, destination, decoratedEvent)
                    (guard as StoreGuard).runCriticalSection(persistTask)
                    callback.onSchedule(null)
                }
            } catch (e: Exception) {
                // Any Exception from the lookup, decoration or critical section is logged and
                // passed to the callback, while Errors are not caught.
                logger.warning("Error scheduling event " + e.message)
                callback.onSchedule(e)
            }
        } else if (this.kind == 11) {
            // The second slot holds the model the view is compared against, and the bitmap sits in
            // the third slot.
            val imageView = this.first as ImageView
            val bitmap = this.third as Bitmap
            val function1 = this.fourth as Function1<Boolean, Unit>?
            // only apply the bitmap if the view still waits for this model
            if (ImageBindingAdapters.cachedImage(imageView)?.model == this.second) {
                // The bitmap is set only while the cached entry has no drawable, so an entry that
                // already has one is not overwritten. The callback gets true only when the bitmap
                // was set and is not called otherwise.
                if (
                        ImageBindingAdapters.cachedImage(imageView)?.drawable == null
                ) {
                    imageView.setImageBitmap(bitmap)
                    if (function1 != null) {
                        function1.invoke(true)
                    }
                }
            }
        } else if (this.kind == 12) {
            val activity = this.first as BaseQrResultActivity
            val jobName = this.second as String
            val printAdapter = this.third as FilePrintAdapter
            val builder = this.fourth as PrintAttributes.Builder
            // The print service is looked up by the name "print". Because the cast is non-null, a
            // null host context or service throws instead of skipping the print.
            val printManager = activity.hostContext?.getSystemService("print") as PrintManager
            printManager.print(jobName, printAdapter, builder.build())
        } else if (this.kind == 13) {
            // The four values are passed in the order they are stored.
            VungleInitializer.d(
                this.first as Context,
                this.second as String,
                this.third as VungleInitializer,
                this.fourth as ValueProvider
            )
        } else if (this.kind == 14) {
            // The file, listener, request and loader are passed in slot order.
            `BaseAdLoader$assetDownloadListener$1`.a(
                this.first as File,
                this.second as `BaseAdLoader$assetDownloadListener$1`,
                this.third as DownloadRequest,
                this.fourth as BaseAdLoader
            )
        } else if (this.kind == 15) {
            // Kind 15 passes a download error first, followed by the request, payload and file.
            `MraidJsLoader$downloadJs$1$2`.b(
                this.first as AssetDownloadListener.DownloadError,
                this.second as DownloadRequest,
                this.third as AdPayload,
                this.fourth as File
            )
        } else {
            // Every kind not matched above, including 16 and negative values, reaches this call
            // with three files and a payload.
            `MraidJsLoader$downloadJs$1$2`.a(
                this.first as File,
                this.second as File,
                this.third as AdPayload,
                this.fourth as File
            )
        }
    }
}
