package app.billing2

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tools.web.hi.browser.R
import app.flow.ActionDispatcher
import app.notification.NotificationPayload
import api.model.GoodsItem
import app.dialog2.PurchaseResultHandler
import app.dialog2.ShowDialogTask
import app.barcode.Callback
import app.ads.AdManager
import app.ads.AdState
import app.binding.TextBindingAdapters
import app.event.PayStatusEvent
import app.log.CoroutineStateMessage
import app.purchase.PurchaseCallback
import image.ImageBindingAdapters
import toast.ToastHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingManager(val context: Context) {
    var billingClient: a7.f_2? = null

    val listeners: CopyOnWriteArrayList<ShowDialogTask?> =
        CopyOnWriteArrayList()

    val connecting = AtomicBoolean(false)
    var purchases: List<GoodsItem>? = null
    var skuDetails: List<SkuDetails>? = null
    var queryResult: a7.s_2? = null

    var purchaseHistory: List<Purchase>? = null
    var purchaseHistoryReady: Boolean = false

    var retryCount = 0

    init {
        val purchasesUpdatedListener: Lazy<a7.u_2> = lazy {
            a7.u_2 { billingResult, list ->
                ActionDispatcher.dispatch(
                    this, CoroutineStateMonitor.create(
                        list,
                        NotificationPayload(billingResult)
                    )
                )
            }
        }
        retryCount = 0

        val builder = a7.e_2(context)
        builder.c = purchasesUpdatedListener.value
        s3.h0_2().n = true
        builder.a = a7.h0_2()

        val client = builder.a()
        this.billingClient = client

        if (!client.c()) {
            BillingManager.executeWhenReady(this, reason = "initializeBillingClient")
        }
    }

    fun applyPurchaseDetails(): Boolean {
        CoroutineStateMessage.checkParentScope(this)
        var applied = false

        queryResult?.b?.forEach { adDetails ->
            purchases?.forEach { purchase ->
                CoroutineStateMessage.checkParentScope(this)
                if (adDetails.c == purchase.getProductId()) {
                    adDetails.a()?.let {
                        CoroutineStateMessage.checkParentScope(this)
                        if (it.b > 0L) {
                            purchase.setActualPriceDisplay(it.a)
                            applied = true
                        }
                    }
                }
            }
        }

        if (applied) {
            listeners.forEach { listener ->
                listener?.showCurrentItem()
            }
        }

        CoroutineStateMessage.checkParentScope(this)
        return applied
    }

    fun applySkuDetails(): Boolean {
        CoroutineStateMessage.checkParentScope(this)
        var applied = false

        skuDetails?.forEach { adDetails ->
            purchases?.forEach { purchase ->
                CoroutineStateMessage.checkParentScope(this)
                if (adDetails.b() == purchase.getProductId()) {
                    purchase.setActualPriceDisplay(adDetails.a())
                    applied = true
                }
            }
        }

        if (applied) {
            this.listeners.forEach {
                it?.showCurrentItem()
            }
        }
        CoroutineStateMessage.checkParentScope(this)
        return applied
    }

    fun launchBillingFlow(activity: FragmentActivity?, productId: String?) {
        CoroutineStateMessage.checkParentScope(this)
        var fired = false
        queryResult?.let { result ->
            result.b?.let { list ->
                list.find { it.c == productId }?.let { productDetails ->
                    fired = true

                    val productDetailsParamsList = listOf(
                        e6.c_2().apply {
                            this.x(productDetails)
                        }.d()
                    )
                    val params = a7.i_2.a().apply {
                        this.d = ArrayList(productDetailsParamsList)
                    }.d()
                    val responseCode = billingClient?.d(activity, params)
                    if (responseCode != null && responseCode.a == 0) {
                        listeners.forEach {
                            it?.let {
                            }
                        }
                    } else {
                        ToastHelper.show(R.string.iabConnectionError)
                    }
                }
            }
        }

        if (!fired) {
            ToastHelper.show(R.string.iabConnectionError)
        }
    }

    fun launchPurchaseFlow(activity: FragmentActivity, productId: String?) {
        CoroutineStateMessage.checkParentScope(this)
        val queryPurchasesResult = billingClient?.b()
        if (queryPurchasesResult?.a == 0) {
            CoroutineStateMessage.checkParentScope(this)
            if (queryResult != null && queryResult?.a?.a == 0) {
               launchBillingFlow(activity, productId)
            } else {
                if (skuDetails.isNullOrEmpty()) {
                    TextBindingAdapters.lifecycleScope(activity)
                        .launch(block = RefreshBillingCoroutine(activity, this, productId))
                    return
                }
                queryAndLaunchFlow(activity, productId)
            }
        } else {
            queryProductDetails(force = true, activity, productId)
        }
    }

    fun queryAndLaunchFlow(activity: FragmentActivity?, productId: String?) {
        CoroutineStateMessage.checkParentScope(this)
        TextBindingAdapters.lifecycleScope(activity)
            .launch(Dispatchers.Main, block = LaunchBillingFlow(activity, this, productId))
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: BillingManager? = null

        fun executeWhenReady(
            billingManager: BillingManager,
            force: Boolean = false,
            callback: Callback? = null,
            handler: PurchaseResultHandler? = null,
            tag: String? = null,
            reason: String? = null,
        ) {
            CoroutineStateMessage.checkParentScope(billingManager)
            billingManager.billingClient?.f(
                ConnectionListener(
                    billingManager,
                    force,
                    callback,
                    tag,
                    handler,
                    reason
                )
            )
            billingManager.retryCount++
        }

        suspend fun consumePurchase(purchase: Purchase, billingManager: BillingManager) {
            CoroutineStateMessage.checkParentScope(billingManager)
            val consumeParamsBuilder = a7.k_2(0)
            val purchaseToken = purchase.a()
            consumeParamsBuilder.b = purchaseToken
            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val consumeParams = a7.a_2()
            consumeParams.n = purchaseToken

            val billingResult = withContext(
                Dispatchers.IO,
                ConsumePurchaseCoroutine(billingManager, consumeParams)
            )

            CoroutineStateMessage.checkParentScope(billingManager)
            billingResult.toString()
        }

        suspend fun handlePurchase(purchase: Purchase, billingManager: BillingManager) {
            CoroutineStateMessage.checkParentScope(billingManager)
            AppPrefs.put(2, "USER_LEVEL")
            TextBindingAdapters.channel(PayStatusEvent::class.java.name).post(PayStatusEvent())

            AdManager.onPurchased()

            billingManager.listeners.forEach {
                it?.let {
                    if (!AdState.enabled)
                        return@forEach
                    try {
                        it.dialog.purchaseDialog?.show()
                    } catch (ex: Throwable) {
                    }
                }
            }
            withContext(Dispatchers.IO, AdCoroutine(purchase, billingManager))
        }

        suspend fun refreshProducts(
            billingManager: BillingManager,
            force: Boolean,
            activity: FragmentActivity?,
            tag: String?
        ) {
            CoroutineStateMessage.checkParentScope(billingManager)

            if (billingManager.purchases.isNullOrEmpty()) {
                CoroutineStateMessage.checkParentScope(billingManager)
                billingManager.applyPurchaseDetails()
                return
            }

            if (billingManager.queryResult == null
                || billingManager.queryResult?.a?.a != 0
            ) {
                CoroutineStateMessage.checkParentScope(billingManager)
                val purchases = billingManager.purchases
                purchases.toString()
                CoroutineStateMessage.checkParentScope(billingManager)
                val s = billingManager.purchases?.get(0)
                val purchaseProducts =
                    billingManager.purchases
                        ?.filter { it.getProductId() != null }
                        ?.map {
                            CoroutineStateMessage.checkParentScope(billingManager)
                            a7.v_2().apply {
                                this.a = it.getProductId()!!
                                this.b = "inapp"
                            }.a()
                        } ?: emptyList()

                CoroutineStateMessage.checkParentScope(billingManager)
                purchaseProducts.toString()

                val productListBuilder = cf.d_2(null)
                productListBuilder.K(purchaseProducts)
                val queryProductDetailsParams = e6.f_2(productListBuilder)

                val result = withContext(
                    Dispatchers.IO,
                    { QueryPurchasesCoroutine(billingManager, queryProductDetailsParams).invoke(this) }
                )

                billingManager.queryResult = result
                billingManager.apply {
                    val shouldLaunchFlow = queryResult?.a?.a == 0
                    CoroutineStateMessage.checkParentScope(billingManager)
                    if (shouldLaunchFlow) {
                        billingManager.applyPurchaseDetails()
                        if (force) {
                            CoroutineStateMessage.checkParentScope(billingManager)
                            activity?.let { memo ->
                                billingManager.launchBillingFlow(memo, tag)
                            }
                        }
                    } else {
                        if (force) {
                            CoroutineStateMessage.checkParentScope(billingManager)
                            activity?.let { act ->
                                TextBindingAdapters.lifecycleScope(act)
                                    .launch(Dispatchers.Main, block = NewsConfig())
                            }
                        }
                    }
                }
            } else {
                billingManager.applyPurchaseDetails()
                if (force) {
                    activity?.let { billingManager.launchBillingFlow(it, tag) }
                }
                CoroutineStateMessage.checkParentScope(billingManager)
            }
        }
    }

    fun queryPurchases(force: Boolean, callback: Callback?, tag: String?) {
        CoroutineStateMessage.checkParentScope(this)
        if (purchases.isNullOrEmpty()) {
            CoroutineStateMessage.checkParentScope(this)
            return
        }
        if (billingClient?.c() != true) {
            CoroutineStateMessage.checkParentScope(this)
            BillingManager.executeWhenReady(
                this,
                force, callback, null,
                tag, "queryPurchases-isready!=true"
            )
            return
        }

        val product = billingClient?.b()
        CoroutineStateMessage.checkParentScope(this)
        if (product?.a == 0) {
            ImageBindingAdapters.appScope()
                .launch { BillingActionCoroutine(this@BillingManager, force, callback, tag).invokeSuspend(this) }
        } else {
            CoroutineStateMessage.checkParentScope(this)
            queryProductDetails(force, callback, tag)
        }
    }


    fun queryPurchaseHistory(handler: PurchaseResultHandler?) {
        if (purchaseHistoryReady) {
            ImageBindingAdapters.appScope()
                .launch(Dispatchers.IO) { AcknowledgeFirstPurchaseCoroutine(this@BillingManager).invokeSuspend() }
            handler?.handlePurchases(purchaseHistory)
        } else {
            val billingReady: Boolean =  billingClient != null && billingClient?.c() == true
            if (billingReady) {
                ImageBindingAdapters.appScope()
                    .launch(block = QueryPurchasesCoroutine2(this, handler))
            } else {
                executeWhenReady(this, handler = handler, reason = "queryPurchases-isready:false")
            }
        }
    }

    fun queryProductDetails(force: Boolean, activity: FragmentActivity?, tag: String?) {
        CoroutineStateMessage.checkParentScope(this)

        if (purchases.isNullOrEmpty()) {
            CoroutineStateMessage.checkParentScope(this)
            applySkuDetails()
            return
        }

        if (skuDetails?.isNotEmpty() == true) {
            CoroutineStateMessage.checkParentScope(this)
            applySkuDetails()
            if (force && activity != null) {
                queryAndLaunchFlow(activity, tag)
            }
            return
        }

        val queryOnce = purchases?.filter { it.getProductId() != null }?.mapNotNull {
            it.getProductId()
        } ?: emptyList()

        CoroutineStateMessage.checkParentScope(this)
        queryOnce.toString()

        val skuDetailsParams = e6.l_2().apply {
            this.v = ArrayList(queryOnce)
            this.u = "inapp"
        }

        billingClient?.e(skuDetailsParams.a(), PurchaseCallback(this, force, activity, tag))
    }
}
