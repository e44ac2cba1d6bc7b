package app.purchase

import app.binding.TextBindingAdapters
import androidx.fragment.app.FragmentActivity as m0_2
import androidx.lifecycle.LifecycleCoroutineScopeImpl

import app.media.BillingResult
import app.media.SkuDetailsResponseListener

import com.facebook.t_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.l0_2
import com.google.common.collect.x1_2

import requests.RequestItem

import senders.BackoffRequester

import tasks.TaskListener

import kotlinx.coroutines.Dispatchers

import xl.CoroutineLauncher

import support.util.InternalUtils

import v2.HistoryCache

import app.billing2.BillingManager
import app.billing2.ToastCoroutine

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Each field serves whichever callback runs: onComplete reads obj/obj2/obj3 as BackoffRequester,
 * TaskCompletionSource and RequestItem, onPurchasesUpdated reads them as BillingManager, view and
 * string, and buildEntries reads them as Sorting, AdSource and IntArray. A mismatched constructor
 * only fails with a ClassCastException once that callback fires.
 */
class PurchaseCallback : BillingCallback, TaskListener, SkuDetailsResponseListener {
    @JvmField
    val obj: Any?
    @JvmField
    val onCompleteCallback: Boolean
    @JvmField
    val obj2: Any?
    @JvmField
    val obj3: Any?

    constructor(z: Boolean, obj: Any?, obj2: Any?, obj3: Any?) {
        this.obj = obj
        this.onCompleteCallback = z

        this.obj2 = obj2
        this.obj3 = obj3
    }

    /**
     * Typed overload for the purchase path, so onPurchasesUpdated's casts line up with what was
     * stored.
     */
    constructor(obj: BillingManager, z: Boolean, obj2: m0_2?, obj3: String?) {
        this.obj = obj
        this.onCompleteCallback = z

        this.obj2 = obj2
        this.obj3 = obj3
    }

    override fun onComplete(exc: Exception?) {
        val backoffRequester: BackoffRequester = obj as BackoffRequester
        val taskCompletionSource: TaskCompletionSource<Any?> = obj2 as TaskCompletionSource<Any?>
        val requestItem: RequestItem? = obj3 as RequestItem?
        if (exc != null) {
            taskCompletionSource.trySetException(exc)
            return
        }
        if (onCompleteCallback) {
            val countDownLatch = CountDownLatch(1)
            // The runnable gets the latch and is expected to count it down once the requester work
            // is done.
            val callRunnable = t_2(18, backoffRequester, countDownLatch)
            Thread(callRunnable).start()
            // Wait up to two seconds even if interrupted, restoring the interrupt flag afterwards
            var interrupted = false
            try {
                var remainingNanos = TimeUnit.SECONDS.toNanos(2L)
                val deadline = System.nanoTime() + remainingNanos
                while (true) {
                    try {
                        // A false return, meaning the time ran out, still breaks, so the result is
                        // set after two seconds at most. After an interrupt the remaining time is
                        // recomputed from the fixed deadline, so repeated interrupts do not extend
                        // the wait.
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS)
                        break
                    } catch (e: InterruptedException) {
                        interrupted = true
                        remainingNanos = deadline - System.nanoTime()
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        // Reached on success whether or not the wait ran. A null requestItem completes the task
        // with null.
        taskCompletionSource.trySetResult(requestItem)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: ArrayList<*>?) {
        val billingManager = obj as BillingManager
        val view = obj2 as m0_2?
        val stringExtra = obj3 as String?
        InternalUtils.checkSimpleName(billingManager)
        val isEmpty: Boolean = (list == null || list.isEmpty())
        InternalUtils.checkSimpleName(billingManager)
        val mViewVisible: Boolean = onCompleteCallback
        // A null list and an empty list are handled alike: nothing is stored, and a toast
        // coroutine runs on the IO dispatcher in the view's lifecycle scope, only when the flag is
        // set and a view exists.
        if (isEmpty) {
            if (mViewVisible) {
                InternalUtils.checkSimpleName(billingManager)
                if (view != null) {
                    val lifecycleScope: LifecycleCoroutineScopeImpl =
                        TextBindingAdapters.getLifecycleScope(view)

                    CoroutineLauncher.launch(
                        lifecycleScope,
                        Dispatchers.IO,
                        null,
                        ToastCoroutine(null),
                        2
                    )
                }
            }
        } else {
            // The details must be stored and applied before queryAndLaunchFlow, which runs after
            // them.
            billingManager.skuDetails = list
            billingManager.applySkuDetails()
            if (mViewVisible) {
                InternalUtils.checkSimpleName(billingManager)
                if (view != null) {
                    billingManager.queryAndLaunchFlow(view, stringExtra)
                }
            }
        }
    }

    override fun buildEntries(
        i: Int,
        historyCache: HistoryCache,
        supports: IntArray
    ): x1_2<Any?> {
        val j = BookmarkEditContractDefaults(obj as Sorting)
        // obj3 holds one value per i, while supports is indexed per history entry.
        val mixedSupport = (obj3 as IntArray)[i]
        val builder = l0_2<Any?>()
        // Builds one entry per history-cache position, pairing position i2 with supports[i2].
        for (i2 in 0 until historyCache.length) {
            val entry = BookmarkEditResult(
                i,
                historyCache,
                i2,
                obj2 as AdSource,
                supports[i2],
                onCompleteCallback,
                j,
                mixedSupport
            )
            builder.z(entry)
        }
        return builder.D()
    }


}
