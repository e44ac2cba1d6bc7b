/*
 * One class takes on many unrelated callback roles, keeping its state in two untyped fields, first
 * and second, whose meaning depends on which constructor ran. Each interface method casts them
 * back to the pair it expects. parse needs a parser and a stream key list, and postResult a
 * RequestCallback and a Handler. The future callbacks need a CompletableFuture and a
 * PendingOperation, the ad listener methods a RewardedAdProvider (plus a String in second when
 * loading), then a Callable, and onBoundsObtained a MarkableBufferedStream. Calling a method on an
 * instance built for another role fails with ClassCastException.
 */
package app.reward

import java.util.concurrent.CompletableFuture

import java.io.InputStream

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler

import com.google.common.util.concurrent.FutureCallback

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.network.admob.AdmobATRewardedVideoAdapter
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.google.android.gms.internal.mlkit_common.zzss
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import app.billing.ProfileHelper

import app.barcode.RequestCallback

import androidx.room.RoomDatabase

import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.concurrent.Callable

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import androidx.media3.exoplayer.offline.FilterableManifest

import n.CallbackRunnable
import app.dispatch2.DeviceProfile

import androidx.media3.exoplayer.upstream.ParsingLoadable

import q7.DecodeListener
import q7.MarkableBufferedStream

import app.sharing.events.AdCacheManager as SdkRegistry

import r.DeviceManager

import app.ads.AnyThinkInitializer
import app.ads.RewardedAdProvider

import app.runner.CallbackTask
import app.runner.FetchResult

import app.components.AdUtils

import app.ads.BannerAdPresenter

import ads.bridge.AppContextProvider

import settings.AdErrorCode

import com.google.firebase.inject.Provider

import androidx.camera.core.CameraUnavailableException
import w.PendingOperation

import xg.IpcProcessor
import xg.a_2

import androidx.camera.core.impl.utils.MainThreadAsyncHandler

import com.bumptech.glide.util.ExceptionPassthroughInputStream

open class RewardAdHandler : FutureCallback<Any?>, ParsingLoadable.Parser<Any?>, DecodeListener, Continuation<Any?, Any?>,
    ATRewardVideoListener {
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int) {
        // Any kind other than 11 leaves two empty HashMaps. Kind 11 keeps the processors in list
        // order in first and indexes the same instances by class name in second, so
        // handleIpcIntent can find them by name. If two processors shared a class name, the later
        // one would replace the earlier in the map.
        if (kind != 11) {
            this.first = HashMap<Any?, Any?>()
            this.second = HashMap<Any?, Any?>()
        } else {
            val list: MutableList<IpcProcessor> = LinkedList(
                Arrays.asList<IpcProcessor>(
                    a_2(7), a_2(3), a_2(0), a_2(1),
                    a_2(2), a_2(4), a_2(6), a_2(5)
                )
            )
            this.first = list
            this.second = HashMap<String, IpcProcessor?>()
            for (processor in list) {
                (this.second as MutableMap<String, IpcProcessor?>).put(processor.javaClass.name, processor)
            }
        }
    }

    /**
     * A null deviceManager fails the is-check and is replaced by DeviceManager.create. Each id
     * then gets its own DeviceProfile, and all of them share that manager and the single
     * ProfileHelper kept in second.
     */
    @Throws(CameraUnavailableException::class)
    constructor(context: Context, deviceManager: DeviceManager?, ids: LinkedHashSet<String>) {
        var manager: DeviceManager? = deviceManager
        val helper = ProfileHelper()
        this.first = HashMap<String, Any?>()
        this.second = helper
        if (manager !is DeviceManager) {
            manager = DeviceManager.create(context, MainThreadAsyncHandler.getInstance())
        }
        for (id in ids) {
            (this.first as MutableMap<String, Any?>).put(
                id,
                DeviceProfile(context, id, manager, this.second as ProfileHelper)
            )
        }
    }

    constructor(database: RoomDatabase) {
        this.first = database
        // Membership in this set is by identity, so two equal but distinct objects count as
        // separate entries.
        this.second = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    /**
     * The first argument is stored in second and the second argument in first, the reverse of the
     * three-argument constructor.
     */
    constructor(secondValue: Any?, firstValue: Any?) {
        this.second = secondValue
        this.first = firstValue
    }

    /**
     * kind is not read; it only gives this constructor a signature distinct from the two-argument
     * one.
     */
    constructor(firstValue: Any?, secondValue: Any?, kind: Int) {
        this.first = firstValue
        this.second = secondValue
    }

    constructor(appContext: AppContextProvider) {
        val logger = zzss.zzb("common")
        this.first = appContext
        this.second = logger
    }

    constructor(provider: Provider<*>) {
        // The map is synchronized, so concurrent callers can share it.
        this.second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.first = provider
    }

    @Throws(IOException::class)
    final override fun parse(uri: Uri, input: InputStream): Any {
        val manifest = (first as ParsingLoadable.Parser<Any?>).parse(uri, input) as FilterableManifest<*>
        val keys = second as List<androidx.media3.common.StreamKey>?
        return if (keys != null && !keys.isEmpty()) manifest.copy(keys) as FilterableManifest<*> else manifest
    }

    fun handleIpcIntent(intent: Intent?): Any? {
        if (intent == null) {
            return null
        }
        val processorName = intent.getStringExtra("leb_ipc_processor_name")
        val bundle = intent.getBundleExtra("leb_ipc_bundle")
        // A missing or empty processor name, or a missing bundle, returns null with nothing
        // processed.
        if (processorName != null && processorName.length != 0 && bundle != null) {
            val processors = second as MutableMap<String, IpcProcessor?>
            if (!processors.containsKey(processorName)) {
                try {
                    // Only classes that really are processors get instantiated.
                    val processorClass = Class.forName(processorName, false, javaClass.classLoader)
                    if (IpcProcessor::class.java.isAssignableFrom(processorClass)) {
                        // Only a class that passes the check is instantiated with its no-argument
                        // constructor and cached in second. A class that is not found or not
                        // assignable is never cached, so the lookup is repeated on every intent
                        // that names it.
                        processors.put(processorName, processorClass.newInstance() as IpcProcessor)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val processor = processors.get(processorName) ?: return null
            return try {
                // Any exception from the processor is printed and turned into a null result.
                processor.process(bundle)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    fun postResult(result: FetchResult) {
        val status = result.status
        val handler = second
        val callbackTarget = first
        // Status 0 posts the result value through a CallbackTask; any other status posts a
        // CallbackRunnable carrying the status and the constant 3. Either way the callback runs on
        // the Handler's thread, not the caller's.
        if (status == 0) {
            val callback = callbackTarget as RequestCallback
            (handler as Handler).post(CallbackTask(0, this, callback, result.value))
        } else {
            val callback = callbackTarget as RequestCallback
            (handler as Handler).post(CallbackRunnable(this, callback, status, 3))
        }
    }

    final override fun onDecoded(bitmap: Bitmap?, recycler: BitmapPool) {
        val exception = (second as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            // When the wrapped stream recorded an exception, the decoded bitmap is returned to the
            // pool before the exception is rethrown. With no recorded exception the method does
            // nothing.
            if (bitmap != null) {
                recycler.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * The pending operation is finished before the future fails, so it is already done when the
     * failure is delivered.
     */
    final override fun onFailure(e: Throwable) {
        (second as PendingOperation).finish()
        (first as CompletableFuture<Any?>).completeExceptionally(e)
    }

    /**
     * The reward is forwarded only when the provider's listener is an AdEventListener; otherwise
     * nothing happens.
     */
    final override fun onReward(aTAdInfo: ATAdInfo?) {
        ((first as RewardedAdProvider).listener as? app.ads.AdEventListener)?.onRewardVerified()
    }

    final override fun onRewardedVideoAdClosed(aTAdInfo: ATAdInfo?) {
        (first as RewardedAdProvider).onClosed()
    }

    final override fun onRewardedVideoAdFailed(adError: AdError?) {
        val provider = first as RewardedAdProvider
        BannerAdPresenter.resetState(provider)
        // A null error, null code or unparsable code all become 100. For example, code "3" gives 3
        // and "abc" gives 100. The provider's state is reset before the failure is reported.
        val code: Int = if (adError != null) {
            try {
                val rawCode = adError.code
                if (rawCode != null) Integer.parseInt(rawCode) else 100
            } catch (e: Exception) {
                100
            }
        } else {
            100
        }
        provider.onLoadFailed(code, adError?.desc)
    }

    final override fun onRewardedVideoAdLoaded() {
        val provider = first as RewardedAdProvider
        val rewardVideoAd = provider.rewardVideoAd
        val statusInfo = rewardVideoAd?.checkAdStatus()
        val topAdInfo: ATAdInfo? = statusInfo?.getATTopAdInfo()
        var price = 0.0
        // A price is computed only when toNetworkType returns 4. It is the double in field K of
        // the unitGroupInfo of field a, when that field holds an AdmobATRewardedVideoAdapter, and
        // any reflection failure leaves 0.0.
        if (topAdInfo != null && AdUtils.toNetworkType(topAdInfo.networkFirmId) == 4) {
            try {
                val adapterField = topAdInfo.javaClass.getDeclaredField("a")
                adapterField.isAccessible = true
                val adapter = adapterField.get(topAdInfo)
                price = if (adapter is AdmobATRewardedVideoAdapter) {
                    val unitGroupInfo = adapter.unitGroupInfo
                    if (unitGroupInfo != null) {
                        val priceField = unitGroupInfo.javaClass.getDeclaredField("K")
                        priceField.isAccessible = true
                        priceField.getDouble(unitGroupInfo)
                    } else {
                        0.0
                    }
                } else {
                    0.0
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                price = 0.0
            }
            // The negated comparison also catches NaN. For example, a reflected 0.0 falls back to
            // defaultPrice, and if that is 0.0 too, to priceFor with 10.5 and 100.5. For other
            // networks price stays 0.0 and is still passed to updatePrice.
            if (!(price > 0.0)) {
                price = provider.defaultPrice
                if (!(price > 0.0)) {
                    price = AdUtils.priceFor(topAdInfo.placementId, 10.5, 100.5)
                }
            }
        }
        provider.updatePrice(price)
        // If registry entry 26 is an AnyThinkInitializer whose loadedIds already holds the String
        // in second, the load is reported as failed with -10009 and stops.
        val initialization = SdkRegistry.get(26)
        if (initialization is AnyThinkInitializer) {
            val adUnitId = second as String
            if (initialization.loadedIds.contains(adUnitId)) {
                AdErrorCode.values()
                provider.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR")
                return
            }
        }
        if (topAdInfo != null) {
            // A rejected ad is discarded before failure code 3 is reported, and its id is not
            // recorded.
            if (AdUtils.shouldReject(topAdInfo.extInfoMap)) {
                provider.discardAd()
                provider.onLoadFailed(3, "load failed custom")
                return
            }
            val initialization2 = SdkRegistry.get(26)
            if (initialization2 is AnyThinkInitializer) {
                val loadedId = provider.adUnitId
                // Records provider.adUnitId in the same loadedIds set that the check above reads.
                initialization2.loadedIds.add(loadedId)
            }
            // For firm id 2 the ecpm is the price computed above, which is 0.0 unless the
            // network-type-4 path set it; for every other firm the SDK's own ecpm is used.
            if (topAdInfo.networkFirmId == 2) {
                provider.setEcpm(price)
            } else {
                provider.setEcpm(topAdInfo.ecpm)
            }
            provider.setNetworkType(AdUtils.toNetworkType(topAdInfo.networkFirmId))
            provider.onLoaded()
        } else {
            // Reached after updatePrice has already been called with 0.0.
            provider.onLoadFailed(2, "load failed")
        }
    }

    final override fun onRewardedVideoAdPlayClicked(aTAdInfo: ATAdInfo?) {
        (first as RewardedAdProvider).onClicked()
    }

    final override fun onRewardedVideoAdPlayEnd(aTAdInfo: ATAdInfo?) {}

    final override fun onRewardedVideoAdPlayFailed(adError: AdError?, aTAdInfo: ATAdInfo?) {
        // Uses the same default of 100 as load failures, but parse errors are swallowed silently
        // and no state reset happens here.
        var code = 100
        if (adError != null) {
            try {
                val rawCode = adError.code
                if (rawCode != null) {
                    code = Integer.parseInt(rawCode)
                }
            } catch (e: Exception) {
            }
        }
        (first as RewardedAdProvider).onShowFailed(code, adError?.desc)
    }

    final override fun onRewardedVideoAdPlayStart(aTAdInfo: ATAdInfo?) {
        val provider: BannerAdPresenter = first as RewardedAdProvider
        // onShown is called before onImpression.
        provider.onShown()
        provider.onImpression(AdUtils.toImpressionInfo(aTAdInfo))
    }

    /**
     * Success finishes the pending operation but leaves the future in first untouched.
     */
    final override fun onSuccess(obj: Any?) {
        (second as PendingOperation).finish()
    }

    final override fun then(task: Task<Any?>): Any? {
        // Ignores the task's result and runs the Callable on whichever thread runs the
        // continuation; any exception it throws propagates to the resulting Task.
        return (first as Callable<*>).call()
    }

    final override fun onBoundsObtained() {
        val stream = first as MarkableBufferedStream
        // Locks on the stream itself, so the write is ordered with any other code that
        // synchronizes on the same stream.
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }
}
