/*
 * Adapts one object to many SDK, ad and task listener interfaces. Each callback switches on type,
 * casts target to the class that number selects and forwards the call. For the loader events,
 * types 2, 3 and 4 pick AdLoaderSelector, SecondaryAdLoader and AdLoaderRouter, and any other
 * number falls back to AdLoadController. Types 5, 7, 9 and 12 reach the PAG interaction adapters,
 * types 0, 1, 6, 8 and 10 pick the bid-loss path, and the success and failure callbacks split only
 * on 0 versus everything else. Only the two constructor values are stored, so a target that does
 * not match its type fails with a ClassCastException at the first callback that casts it.
 */
package ads.adapter

import android.media.Image
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import app.ads.AbstractBidAd
import app.ads.AdEventListener
import app.ads.AdLoadController
import app.ads.AdLoaderRouter
import app.ads.AdLoaderSelector
import app.ads.AdMarker
import app.ads.BidResponse as BidLossSource
import app.ads.ClearLoaderAction
import app.ads.CloseAdTask
import app.ads.InterstitialAdProvider
import macros.MacroReplacers as LossNotifier
import app.ads.LossReason
import app.ads.NativeAdLoader
import app.ads.PangleAppOpenAdapter
import app.ads.PangleBannerAdapter
import app.ads.PriceSample
import app.ads.RefreshCoroutine2
import app.ads.RequestSender
import app.ads.SecondaryAdLoader
import macros.MacroReplacers as BidderRegistry
import app.billing2.Callback
import camera.ProcessingReader
import camera.SurfaceSink
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import common.AppScope
import app.util2.HistoryRecorder as NetworkNames
import common.ResultContinuation
import kotlinx.coroutines.Dispatchers
import futures.DownloadListener2
import images.ErrorListener
import images.ImageBundle
import xl.CoroutineLauncher
import app.ads.BannerAdPresenter as AdListener
import pangle.ScanRequester
import app.result.ResultUtils
import settings.SettingsEntry as AdSourceInfo
import notifier.SdkBidNotifier
import db.DbUtil
import java.nio.ByteBuffer
import java.util.LinkedHashSet
import java.util.concurrent.Executor

/** Forwards SDK, ad and task callbacks to [target]; [type] selects how the target is treated. */
class AdCallbackAdapter(
    val target: Any?,
    val type: Int
) : OnFailureListener, AdMarker,
    PAGAppOpenAdInteractionListener, AdEventListener,
    Callback, PAGBannerAdInteractionListener,
    PAGInterstitialAdInteractionListener,
    PAGNativeAdInteractionListener, DownloadListener2, SdkBidNotifier {

    /**
     * Returns the same object the callbacks cast, so AdMarker users and the forwarding code see
     * one target.
     */
    override val ad: Any?
        get() = target

    /**
     * Exposes the routing number unchanged, so callers can read which branch each callback will
     * take.
     */
    override val kind: Int
        get() = type

    /**
     * Passes the same arguments on to onBidLoss, which does all of the work.
     */
    override fun notifyLoss(lossInfo: AdSourceInfo, winInfo: AdSourceInfo?, reason: LossReason) =
        onBidLoss(lossInfo, winInfo, reason)

    /**
     * The target is an empty LinkedHashSet and the type is 2.
     */
    constructor() : this(LinkedHashSet<Any?>(), 2)

    /**
     * The given set is copied into a new LinkedHashSet, so later changes to the caller's set are
     * not seen through target.
     */
    constructor(set: LinkedHashSet<*>) : this(LinkedHashSet(set), 2)

    /**
     * Type 0 sends the target's loss notice URL through RequestSender. Every other type calls
     * PAGClientBidding.loss on the target, cast to a rewarded (1), app-open (6), banner (8),
     * interstitial (10) or native (any other) ad. The loss code is "2" for BID_WIN_NOT_SHOW, "1"
     * for INTERNAL or TIMEOUT, and stays "102" for any other reason or null.
     */
    fun onBidLoss(info: AdSourceInfo?, winner: AdSourceInfo?, reason: LossReason?) {
        val zero: Double = 0.0
        var code = "102"
        when (type) {
            0 -> {
                val source = target as BidLossSource
                // TextUtils.isEmpty is true for null and "", so a source without a loss URL sends
                // nothing.
                if (!TextUtils.isEmpty(source.lossNoticeUrl())) {
                    val url: String
                    if (info != null) {
                        // The macro filler is chosen by the losing source's minVersion; when none
                        // is registered, the URL is sent as it stands with no macros filled.
                        val notifier: LossNotifier? = BidderRegistry.forNetwork(info.minVersion)
                        if (notifier != null) {
                            // Without a winner the loss is reported slightly above the own bid
                            val price = if (winner != null) winner.weight else info.weight + 0.2
                            // A null result from fillLossUrl becomes "", and the check below then
                            // returns before anything is sent.
                            url = notifier.fillLossUrl(source.lossNoticeUrl(), price, reason) ?: ""
                            if (url.isEmpty()) {
                                return
                            }
                        } else {
                            url = source.lossNoticeUrl()
                        }
                    } else {
                        // Without loss info there is no network to pick a filler, so the raw
                        // notice URL is sent.
                        url = source.lossNoticeUrl()
                    }
                    RequestSender.send(url)
                }
                return
            }
            1 -> {
                // Example: reason TIMEOUT sets the code to "1", while a null reason leaves it at
                // "102".
                if (reason == LossReason.BID_WIN_NOT_SHOW) {
                    code = "2"
                } else if (reason == LossReason.INTERNAL || reason == LossReason.TIMEOUT) {
                    code = "1"
                }
                val bidding: PAGClientBidding = target as PAGRewardedAd
                if (winner != null) {
                    // The winner's weight is sent as the winning price, and its minVersion is
                    // turned into a network name by getAdNetworkName.
                    bidding.loss(winner.weight, code, NetworkNames.getAdNetworkName(winner.minVersion))
                } else {
                    // With no winner the loss is reported with a price of 0.0 and an empty network
                    // name, but still with the mapped code.
                    bidding.loss(zero, code, "")
                }
                return
            }
            6 -> {
                if (reason == LossReason.BID_WIN_NOT_SHOW) {
                    code = "2"
                } else if (reason == LossReason.INTERNAL || reason == LossReason.TIMEOUT) {
                    code = "1"
                }
                // The code mapping and the winner handling are the same as for type 1; only the
                // cast target differs.
                val bidding: PAGClientBidding = target as PAGAppOpenAd
                if (winner != null) {
                    bidding.loss(winner.weight, code, NetworkNames.getAdNetworkName(winner.minVersion))
                } else {
                    bidding.loss(zero, code, "")
                }
                return
            }
            8 -> {
                if (reason == LossReason.BID_WIN_NOT_SHOW) {
                    code = "2"
                } else if (reason == LossReason.INTERNAL || reason == LossReason.TIMEOUT) {
                    code = "1"
                }
                val bidding: PAGClientBidding = target as PAGBannerAd
                if (winner != null) {
                    bidding.loss(winner.weight, code, NetworkNames.getAdNetworkName(winner.minVersion))
                } else {
                    bidding.loss(zero, code, "")
                }
                return
            }
            10 -> {
                if (reason == LossReason.BID_WIN_NOT_SHOW) {
                    code = "2"
                } else if (reason == LossReason.INTERNAL || reason == LossReason.TIMEOUT) {
                    code = "1"
                }
                val bidding: PAGClientBidding = target as PAGInterstitialAd
                if (winner != null) {
                    bidding.loss(winner.weight, code, NetworkNames.getAdNetworkName(winner.minVersion))
                } else {
                    bidding.loss(zero, code, "")
                }
                return
            }
            else -> {
                if (reason == LossReason.BID_WIN_NOT_SHOW) {
                    code = "2"
                } else if (reason == LossReason.INTERNAL || reason == LossReason.TIMEOUT) {
                    code = "1"
                }
                // This branch also catches every number not listed above, so any other type must
                // wrap a PAGNativeAd or the cast throws.
                val bidding: PAGClientBidding = target as PAGNativeAd
                if (winner != null) {
                    bidding.loss(winner.weight, code, NetworkNames.getAdNetworkName(winner.minVersion))
                } else {
                    bidding.loss(zero, code, "")
                }
                return
            }
        }
    }

    /**
     * Type 0 resumes the waiting continuation with a failed Result, so the suspended caller gets
     * the exception thrown. Any other type treats the target as the document scanning activity and
     * closes it as cancelled.
     */
    override fun onFailure(exception: Exception) {
        when (type) {
            0 -> {
                val continuation: ResultContinuation = target as ResultContinuation
                val failure: Result<Any?> = Result.failure(exception)
                continuation.resumeWith(failure)
            }
            else -> {
                val activity = target as GmsDocumentScanningDelegateActivity
                // Checking isLoggable first means the error is written only when that tag is
                // enabled at error level.
                if (Log.isLoggable("GmsValvoNoDelAct", 6)) {
                    Log.e("GmsValvoNoDelAct", "Failed to handle scanning result", exception)
                }
                // Result code 0 is Activity.RESULT_CANCELED, and it is set before finish so the
                // caller receives it.
                activity.setResult(0)
                activity.u(zzmk.CANCELLED, 0)
                activity.finish()
            }
        }
    }

    /**
     * Type 0 drops the failure without logging; every other type passes the throwable to
     * DbUtil.logError.
     */
    override fun onFailure(t: Throwable) {
        when (type) {
            0 -> return
            else -> DbUtil.logError("ProcessingSurfaceTextur", "Failed to extract Listenable<Surface>.", t)
        }
    }

    /**
     * A show failure is reported through the loader's onLoadFailed, while a load failure below
     * goes to markFailed; keep these two pairings distinct when editing.
     */
    override fun onShowFailed(code: Int, msg: String) {
        when (type) {
            2 -> (target as AdLoaderSelector).onLoadFailed(code, msg)
            3 -> (target as SecondaryAdLoader).onLoadFailed(code, msg)
            4 -> (target as AdLoaderRouter).onLoadFailed(code, msg)
            else -> (target as AdLoadController).onLoadFailed(code, msg)
        }
    }

    /**
     * Load failures reach the loader as markFailed with the same code and message.
     */
    override fun onLoadFailed(code: Int, msg: String) {
        when (type) {
            2 -> (target as AdLoaderSelector).markFailed(code, msg)
            3 -> (target as SecondaryAdLoader).markFailed(code, msg)
            4 -> (target as AdLoaderRouter).markFailed(code, msg)
            else -> (target as AdLoadController).markFailed(code, msg)
        }
    }

    /**
     * Each bid price is passed to updatePrice on whichever loader the type selects.
     */
    override fun onBidPrice(price: Double) {
        when (type) {
            2 -> (target as AdLoaderSelector).updatePrice(price)
            3 -> (target as SecondaryAdLoader).updatePrice(price)
            4 -> (target as AdLoaderRouter).updatePrice(price)
            else -> (target as AdLoadController).updatePrice(price)
        }
    }

    /**
     * The loaded price sample is handed on whole to applyLoadResult.
     */
    override fun onAdLoadedWith(sample: PriceSample) {
        when (type) {
            2 -> (target as AdLoaderSelector).applyLoadResult(sample)
            3 -> (target as SecondaryAdLoader).applyLoadResult(sample)
            4 -> (target as AdLoaderRouter).applyLoadResult(sample)
            else -> (target as AdLoadController).applyLoadResult(sample)
        }
    }

    /**
     * An impression is recorded on the loader as markSuccess.
     */
    override fun onAdImpressed() {
        when (type) {
            2 -> (target as AdLoaderSelector).markSuccess()
            3 -> (target as SecondaryAdLoader).markSuccess()
            4 -> (target as AdLoaderRouter).markSuccess()
            else -> (target as AdLoadController).markSuccess()
        }
    }

    /**
     * Valid only when target is an Image.Plane; returns that plane's pixel buffer.
     */
    fun buffer(): ByteBuffer {
        return (target as Image.Plane).buffer
    }

    /**
     * Local price updates go to raisePriceLocal, while revenue callbacks below go to
     * raiseMaxPrice.
     */
    override fun onPriceUpdate(newPrice: Double) {
        when (type) {
            2 -> (target as AdLoaderSelector).raisePriceLocal(newPrice)
            3 -> (target as SecondaryAdLoader).raisePriceLocal(newPrice)
            4 -> (target as AdLoaderRouter).raisePriceLocal(newPrice)
            else -> (target as AdLoadController).raisePriceLocal(newPrice)
        }
    }

    override fun onRevenue(price: Double) {
        when (type) {
            2 -> (target as AdLoaderSelector).raiseMaxPrice(price)
            3 -> (target as SecondaryAdLoader).raiseMaxPrice(price)
            4 -> (target as AdLoaderRouter).raiseMaxPrice(price)
            else -> (target as AdLoadController).raiseMaxPrice(price)
        }
    }

    /**
     * Gives the distance in bytes between neighbouring pixels in a row. Example: with pixelStride
     * 2 and rowStride 640, pixel (3, 1) starts at byte 1 * 640 + 3 * 2 = 646 of buffer().
     */
    fun pixelStride(): Int {
        return (target as Image.Plane).pixelStride
    }

    /**
     * Gives the distance in bytes from the start of one row to the next, which can be larger than
     * width times pixelStride.
     */
    fun rowStride(): Int {
        return (target as Image.Plane).rowStride
    }

    /**
     * A dismissal is forwarded as flushState on the selected loader.
     */
    override fun onAdDismissed2() {
        when (type) {
            2 -> (target as AdLoaderSelector).flushState()
            3 -> (target as SecondaryAdLoader).flushState()
            4 -> (target as AdLoaderRouter).flushState()
            else -> (target as AdLoadController).flushState()
        }
    }

    /**
     * reportWin is always called first. Only when the loader's trackingInfo minVersion is 11 or 6
     * does reportBid follow, carrying that info's weight.
     */
    override fun onAdReady() {
        when (type) {
            2 -> {
                val loader: AbstractBidAd = target as AdLoaderSelector
                loader.reportWin()
                val info = loader.trackingInfo
                if (info.minVersion == 11 || info.minVersion == 6) loader.reportBid(info.weight)
            }
            3 -> {
                val loader: AbstractBidAd = target as SecondaryAdLoader
                loader.reportWin()
                val info = loader.trackingInfo
                if (info.minVersion == 11 || info.minVersion == 6) loader.reportBid(info.weight)
            }
            4 -> {
                val loader: AbstractBidAd = target as AdLoaderRouter
                loader.reportWin()
                val info = loader.trackingInfo
                if (info.minVersion == 11 || info.minVersion == 6) loader.reportBid(info.weight)
            }
            else -> {
                val loader: AbstractBidAd = target as AdLoadController
                loader.reportWin()
                val info = loader.trackingInfo
                if (info.minVersion == 11 || info.minVersion == 6) loader.reportBid(info.weight)
            }
        }
    }

    /**
     * A verified reward starts the loader's update through startUpdate.
     */
    override fun onRewardVerified() {
        when (type) {
            2 -> (target as AdLoaderSelector).startUpdate()
            3 -> (target as SecondaryAdLoader).startUpdate()
            4 -> (target as AdLoaderRouter).startUpdate()
            else -> (target as AdLoadController).startUpdate()
        }
    }

    /**
     * The countdown seconds are passed unchanged to setStatus.
     */
    override fun onCountdown(seconds: Int) {
        when (type) {
            2 -> (target as AdLoaderSelector).setStatus(seconds)
            3 -> (target as SecondaryAdLoader).setStatus(seconds)
            4 -> (target as AdLoaderRouter).setStatus(seconds)
            else -> (target as AdLoadController).setStatus(seconds)
        }
    }

    /**
     * An un-ready notice clears the loader's notification state through clearNotify.
     */
    override fun onToponCustomUnReady() {
        when (type) {
            2 -> (target as AdLoaderSelector).clearNotify()
            3 -> (target as SecondaryAdLoader).clearNotify()
            4 -> (target as AdLoaderRouter).clearNotify()
            else -> (target as AdLoadController).clearNotify()
        }
    }

    /**
     * Every loader type reports the close first. Types 3, 4 and the fallback then launch a
     * follow-up task on Dispatchers.IO in the app scope, unless trackingInfo.minVersion is 22;
     * type 2 never launches one.
     */
    override fun onAdClosed() {
        val scope = AppScope.instance
        when (type) {
            2 -> (target as AdLoaderSelector).reportClose()
            3 -> {
                val e = target as SecondaryAdLoader
                e.reportClose()
                if (e.trackingInfo.minVersion != 22) {
                    // The follow-up task differs by type: ClearLoaderAction here, CloseAdTask for
                    // type 4 and RefreshCoroutine2 for the fallback, each given the loader.
                    CoroutineLauncher.launch(scope, Dispatchers.IO, null, ClearLoaderAction(e, null), 2)
                }
            }
            4 -> {
                val e = target as AdLoaderRouter
                e.reportClose()
                if (e.trackingInfo.minVersion != 22) {
                    CoroutineLauncher.launch(scope, Dispatchers.IO, null, CloseAdTask(e, null), 2)
                }
            }
            else -> {
                val e = target as AdLoadController
                e.reportClose()
                if (e.trackingInfo.minVersion != 22) {
                    CoroutineLauncher.launch(scope, Dispatchers.IO, null, RefreshCoroutine2(e, null), 2)
                }
            }
        }
    }

    /**
     * Loader types report the click on the loader. Types 5, 7 and 9 call the matching adapter's
     * own onAdClicked, and type 12 forwards to the ad held by the ScanRequester.
     */
    override fun onAdClicked() {
        when (type) {
            2 -> (target as AdLoaderSelector).reportClick()
            3 -> (target as SecondaryAdLoader).reportClick()
            4 -> (target as AdLoaderRouter).reportClick()
            5 -> (target as PangleAppOpenAdapter).onAdClicked()
            7 -> (target as PangleBannerAdapter).onAdClicked()
            9 -> (target as InterstitialAdProvider).onAdClicked()
            12 -> {
                // The ad is read as a nullable NativeAdLoader, so a request with no ad yet ignores
                // the click.
                val e: AdListener? = (target as ScanRequester).ad as NativeAdLoader?
                e?.onAdClicked()
            }
            else -> (target as AdLoadController).reportClick()
        }
    }

    /**
     * Type 5 forwards every show. Banner, interstitial and the fallback forward only while their
     * flag is set, and they clear it first, so a repeated show callback is passed on once until
     * the flag is set again.
     */
    override fun onAdShowed() {
        when (type) {
            5 -> (target as PangleAppOpenAdapter).onAdShowed()
            7 -> {
                val e = target as PangleBannerAdapter
                // Example: with shown true, the first callback sets it to false and calls
                // onAdShowed; a second callback finds it false and does nothing.
                if (e.shown) {
                    e.shown = false
                    e.onAdShowed()
                }
            }
            9 -> {
                val e = target as InterstitialAdProvider
                if (e.showing) {
                    e.showing = false
                    e.onAdShowed()
                }
            }
            else -> {
                val e = target as ScanRequester
                // The fallback branch treats any other type as a ScanRequester, and a null ad
                // skips the show call after the flag is cleared.
                if (e.pending) {
                    e.pending = false
                    val ad: AdListener? = e.ad as NativeAdLoader?
                    ad?.onAdShowed()
                }
            }
        }
    }

    /**
     * Only types 5, 7 and 9 handle dismissal; any other type returns without effect.
     */
    override fun onAdDismissed() {
        when (type) {
            5 -> (target as PangleAppOpenAdapter).onAdDismissed()
            7 -> (target as PangleBannerAdapter).onAdDismissed()
            9 -> (target as InterstitialAdProvider).onAdDismissed()
        }
    }

    /**
     * Type 0 runs the reader's processor on its pending bundle. Any other type stores the
     * delivered Surface in the sink's outputs.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> {
                val images = result as List<*>?
                val reader = target as ProcessingReader
                val bundle: ImageBundle
                val listener: ErrorListener?
                val executor: Executor?
                synchronized(reader.lock) {
                    // A closed reader returns before processing is marked, so nothing is processed
                    // after close.
                    if (reader.closed) {
                        return
                    }
                    // The processing flag, bundle, error listener and executor are all taken under
                    // the same lock, giving the processing step a consistent snapshot.
                    reader.processing = true
                    bundle = reader.pendingBundle
                    listener = reader.errorListener
                    executor = reader.errorExecutor
                }
                try {
                    // Processing runs outside the lock, so other threads that need reader.lock are
                    // not blocked while it works.
                    reader.processor.process(bundle)
                } catch (e: Exception) {
                    synchronized(reader.lock) {
                        // On failure the pending bundle is reset. The error is posted to the
                        // listener on its executor only when both were set at the time of the
                        // snapshot.
                        reader.pendingBundle.reset()
                        if (listener != null && executor != null) {
                            executor.execute(androidx.activity.r_2(17, listener, e))
                        }
                    }
                }
                // The flag is cleared after either outcome, and finishProcessing is then called
                // outside the lock.
                synchronized(reader.lock) {
                    reader.processing = false
                }
                reader.finishProcessing()
            }
            else -> {
                val surface = result as Surface?
                val sink = target as SurfaceSink
                synchronized(sink.lock) {
                    // The surface is stored under key 1 while holding the sink's lock, so this
                    // write does not interleave with other holders of that lock.
                    sink.outputs.put(1, surface)
                }
            }
        }
    }
}
