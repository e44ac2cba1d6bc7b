/*
 * Wraps a Play Billing client for one-time in-app products. It connects the client, fetches prices
 * through either the product-details API or the older SKU-details API, and writes the localized
 * prices onto the GoodsItem list. It can also start the purchase flow for one product. Callers
 * fill `purchases` first: the query methods do nothing useful when it is null or empty, and the
 * launch methods need `queryResult` or `skuDetails` from an earlier query. Purchase updates from
 * the client go to ProcessPurchasesCoroutine on the ImageBindingAdapters scope. When the client is
 * not connected, executeWhenReady starts a connection and hands the pending request's arguments to
 * BillingSetupListener2.
 */
package app.billing2

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tools.web.hi.browser.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.PurchasesUpdatedListener
import androidx.lifecycle.lifecycleScope
import api.model.GoodsItem
import app.dialog2.PurchaseResultHandler
import app.dialog2.ShowDialogTask
import androidx.fragment.app.FragmentActivity as Callback
import app.ads.AdManager
import app.ads.AdState
import app.binding.TextBindingAdapters
import event.PayStatusEvent
import app.ads.MmkvCache as AppPrefs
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
    /**
     * Assigned in init; every use goes through `?.`, so while it is null, billing calls silently
     * do nothing.
     */
    var billingClient: BillingClient? = null

    /**
     * Dialogs that are refreshed with showCurrentItem after prices are applied; null entries are
     * skipped. The copy-on-write list lets dialogs be added or removed while another thread
     * iterates it.
     */
    @JvmField
    val listeners: CopyOnWriteArrayList<ShowDialogTask?> =
        CopyOnWriteArrayList()

    val connecting = AtomicBoolean(false)
    /**
     * The goods catalog: its product ids decide what is queried, and its items receive the display
     * prices.
     */
    @JvmField
    var purchases: List<GoodsItem>? = null
    /**
     * Results of the SKU-details query. Once non-empty, queryProductDetails reuses them instead of
     * querying again.
     */
    var skuDetails: List<SkuDetails>? = null
    /**
     * Result of the product-details query; it counts as usable only when its billing response code
     * is 0 (OK).
     */
    var queryResult: ProductDetailsResult? = null

    var purchaseHistory: List<Purchase>? = null
    /**
     * When true, queryPurchaseHistory hands the cached purchaseHistory to its handler instead of
     * querying the client.
     */
    var purchaseHistoryReady: Boolean = false

    /**
     * Incremented by every executeWhenReady call and reset in init.
     */
    var retryCount = 0

    init {
        // The lazy wrapper is read at once by the builder below. Each update, with its result and
        // purchase list, is processed in a new coroutine rather than on the client's callback
        // thread.
        val purchasesUpdatedListener: Lazy<PurchasesUpdatedListener> = lazy {
            PurchasesUpdatedListener { billingResult, list ->
                ImageBindingAdapters.scope().launch {
                    ProcessPurchasesCoroutine(billingResult, list, this@BillingManager).invokeSuspend(this)
                }
            }
        }
        retryCount = 0

        // One-time products are enabled for pending purchases, so a purchase that is paid later
        // still reaches the listener.
        val client = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener.value)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        this.billingClient = client

        // A newly built client is not connected, so this normally starts the first connection.
        if (!client.isReady) {
            BillingManager.executeWhenReady(this, reason = "initializeBillingClient")
        }
    }

    /**
     * Compares every product detail with every goods item by product id. For example, 2 details
     * and 3 goods give 6 comparisons. A price is copied only when the one-time offer's
     * priceAmountMicros is above 0, so a zero-priced offer leaves the old display text. Listeners
     * refresh only if at least one price was set, and the method returns that flag.
     */
    fun applyPurchaseDetails(): Boolean {
        CoroutineStateMessage.checkParentScope(this)
        var applied = false

        queryResult?.productDetailsList?.forEach { adDetails ->
            purchases?.forEach { purchase ->
                CoroutineStateMessage.checkParentScope(this)
                if (adDetails.productId == purchase.getProductId()) {
                    adDetails.oneTimePurchaseOfferDetails?.let {
                        CoroutineStateMessage.checkParentScope(this)
                        if (it.priceAmountMicros > 0L) {
                            purchase.setActualPriceDisplay(it.formattedPrice)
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

    /**
     * Same matching as applyPurchaseDetails, but for SKU details: the price string is copied with
     * no amount check.
     */
    fun applySkuDetails(): Boolean {
        CoroutineStateMessage.checkParentScope(this)
        var applied = false

        skuDetails?.forEach { adDetails ->
            purchases?.forEach { purchase ->
                CoroutineStateMessage.checkParentScope(this)
                if (adDetails.sku == purchase.getProductId()) {
                    purchase.setActualPriceDisplay(adDetails.price)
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

    /**
     * Looks up productId in queryResult and launches the purchase UI for it. `fired` records
     * whether a match was found. A connection-error toast appears in three cases: no match, a null
     * activity, or a response code other than 0. Exactly one toast appears in each failing case.
     */
    fun launchBillingFlow(activity: FragmentActivity?, productId: String?) {
        CoroutineStateMessage.checkParentScope(this)
        var fired = false
        queryResult?.let { result ->
            result.productDetailsList?.let { list ->
                list.find { it.productId == productId }?.let { productDetails ->
                    fired = true

                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                    val params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(ArrayList(productDetailsParamsList))
                        .build()
                    // A null activity leaves responseCode null, which goes to the error toast
                    // below.
                    val responseCode = activity?.let { billingClient?.launchBillingFlow(it, params) }
                    if (responseCode != null && responseCode.responseCode == 0) {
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

    /**
     * Chooses a path by API support. If PRODUCT_DETAILS is supported and queryResult is usable,
     * the flow launches directly. If it is supported but there is no usable result and no SKU
     * details, products are refreshed with force=true so the flow launches after the query.
     * Otherwise the SKU flow is used. When the feature is unsupported, the SKU-details query runs
     * with force=true.
     */
    fun launchPurchaseFlow(activity: FragmentActivity, productId: String?) {
        CoroutineStateMessage.checkParentScope(this)
        val queryPurchasesResult = billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (queryPurchasesResult?.responseCode == 0) {
            CoroutineStateMessage.checkParentScope(this)
            if (queryResult != null && queryResult?.billingResult?.responseCode == 0) {
               launchBillingFlow(activity, productId)
            } else {
                if (skuDetails.isNullOrEmpty()) {
                    activity.lifecycleScope
                        .launch { refreshProducts(this@BillingManager, true, activity, productId) }
                    return
                }
                queryAndLaunchFlow(activity, productId)
            }
        } else {
            queryProductDetails(force = true, activity, productId)
        }
    }

    /** Buys the offered goods item (the pay dialog's pay button). */
    fun launchSubscriptionFlow(activity: FragmentActivity, goods: GoodsItem) {
        launchPurchaseFlow(activity, goods.productId)
    }

    /**
     * Runs the top-level launchBillingFlow on the main thread inside the activity's lifecycle
     * scope, so it is cancelled with the activity. A null activity launches nothing.
     */
    fun queryAndLaunchFlow(activity: FragmentActivity?, productId: String?) {
        CoroutineStateMessage.checkParentScope(this)
        activity?.lifecycleScope
            ?.launch(Dispatchers.Main) { app.billing2.launchBillingFlow(this@BillingManager, productId, activity) }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: BillingManager? = null

        /**
         * Starts a client connection. All arguments go to BillingSetupListener2, which receives
         * the setup result. retryCount rises even when the client is null.
         */
        fun executeWhenReady(
            billingManager: BillingManager,
            force: Boolean = false,
            callback: Callback? = null,
            handler: PurchaseResultHandler? = null,
            tag: String? = null,
            reason: String? = null,
        ) {
            CoroutineStateMessage.checkParentScope(billingManager)
            billingManager.billingClient?.startConnection(
                BillingSetupListener2(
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

        /**
         * Consumes the purchase token on the IO dispatcher; the returned billing result is not
         * acted on.
         */
        @JvmStatic
        suspend fun consumePurchase(purchase: Purchase, billingManager: BillingManager) {
            CoroutineStateMessage.checkParentScope(billingManager)
            val purchaseToken = purchase.purchaseToken
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

            val billingResult = withContext(Dispatchers.IO) {
                fetchResponseCoroutine(billingManager, consumeParams)
            }

            CoroutineStateMessage.checkParentScope(billingManager)
            billingResult.toString()
        }

        /**
         * Marks the user as paid by storing level 2 under USER_LEVEL. It then posts PayStatusEvent
         * and notifies AdManager before finishing the purchase in RemoveAdPurchaseCoroutine on IO.
         */
        suspend fun handlePurchase(purchase: Purchase, billingManager: BillingManager) {
            CoroutineStateMessage.checkParentScope(billingManager)
            AppPrefs.put(2, "USER_LEVEL")
            TextBindingAdapters.channel(PayStatusEvent::class.java.name).post(PayStatusEvent())

            AdManager.onPurchased()

            billingManager.listeners.forEach {
                it?.let {
                    // `return@forEach` skips only this listener. While ads are disabled, no
                    // loading dialog is shown. Errors from show() are swallowed so that the
                    // purchase handling continues.
                    if (!AdState.enabled)
                        return@forEach
                    try {
                        it.dialog.loadingDialog?.show()
                    } catch (ex: Throwable) {
                    }
                }
            }
            withContext(Dispatchers.IO, RemoveAdPurchaseCoroutine(purchase, billingManager, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }

        /**
         * Has three outcomes. With no goods, it only runs applyPurchaseDetails, which matches
         * nothing. With no usable queryResult, it queries INAPP details for the goods, stores the
         * result, then applies prices and, if force is set, launches or shows an error. With a
         * cached usable result, it applies prices and, if force is set, launches.
         */
        @JvmStatic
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
                || billingManager.queryResult?.billingResult?.responseCode != 0
            ) {
                CoroutineStateMessage.checkParentScope(billingManager)
                val purchases = billingManager.purchases
                purchases.toString()
                CoroutineStateMessage.checkParentScope(billingManager)
                val s = billingManager.purchases?.get(0)
                // Items with a null productId are dropped first, because the product builder needs
                // an id.
                val purchaseProducts =
                    billingManager.purchases
                        ?.filter { it.getProductId() != null }
                        ?.map {
                            CoroutineStateMessage.checkParentScope(billingManager)
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it.getProductId()!!)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        } ?: emptyList()

                CoroutineStateMessage.checkParentScope(billingManager)
                purchaseProducts.toString()

                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(purchaseProducts)
                    .build()

                // The result is stored even on failure. Its non-zero code makes the next refresh
                // query again.
                val result = withContext(Dispatchers.IO) {
                    QueryPurchasesCoroutine(billingManager, queryProductDetailsParams).invoke(this)
                }

                billingManager.queryResult = result
                billingManager.apply {
                    val shouldLaunchFlow = queryResult?.billingResult?.responseCode == 0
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
                        // The failure toast is shown only for a user-requested (force) refresh
                        // that has an activity, and it runs on Main in that activity's scope.
                        if (force) {
                            CoroutineStateMessage.checkParentScope(billingManager)
                            activity?.let { act ->
                                act.lifecycleScope
                                    .launch(Dispatchers.Main) { ToastHelper.show(R.string.iabConnectionError) }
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

    /**
     * Does nothing without goods. If the client is not ready, it connects and passes these
     * arguments along. With PRODUCT_DETAILS support it runs BillingActionCoroutine; otherwise it
     * falls back to the SKU-details query.
     */
    fun queryPurchases(force: Boolean, callback: Callback?, tag: String?) {
        CoroutineStateMessage.checkParentScope(this)
        if (purchases.isNullOrEmpty()) {
            CoroutineStateMessage.checkParentScope(this)
            return
        }
        if (billingClient?.isReady != true) {
            CoroutineStateMessage.checkParentScope(this)
            BillingManager.executeWhenReady(
                this,
                force, callback, null,
                tag, "queryPurchases-isready!=true"
            )
            return
        }

        val product = billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        CoroutineStateMessage.checkParentScope(this)
        if (product?.responseCode == 0) {
            ImageBindingAdapters.scope()
                .launch { BillingActionCoroutine(this@BillingManager, force, callback, tag).invokeSuspend(this) }
        } else {
            CoroutineStateMessage.checkParentScope(this)
            queryProductDetails(force, callback, tag)
        }
    }


    /**
     * With cached history, it runs AcknowledgeFirstPurchaseCoroutine on IO and gives the handler
     * the cached list at once. Otherwise it queries through QueryPurchasesCoroutine2 if the client
     * is ready, or connects first with the handler attached.
     */
    fun queryPurchaseHistory(handler: PurchaseResultHandler?) {
        if (purchaseHistoryReady) {
            ImageBindingAdapters.scope()
                .launch(Dispatchers.IO) { AcknowledgeFirstPurchaseCoroutine(this@BillingManager).invokeSuspend() }
            handler?.handlePurchases(purchaseHistory)
        } else {
            val billingReady: Boolean =  billingClient != null && billingClient?.isReady == true
            if (billingReady) {
                ImageBindingAdapters.scope()
                    .launch(block = QueryPurchasesCoroutine2(this, handler))
            } else {
                executeWhenReady(this, handler = handler, reason = "queryPurchases-isready:false")
            }
        }
    }

    /**
     * SKU-details path. With no goods, or with SKU details already loaded, it only re-applies
     * prices, and when forced with an activity it launches the flow. Otherwise it starts an
     * asynchronous INAPP query whose PurchaseCallback receives force, activity and tag.
     */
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

        // Collects non-null product ids: for example, goods with ids [a, null, b] give ["a", "b"].
        val queryOnce = purchases?.filter { it.getProductId() != null }?.mapNotNull {
            it.getProductId()
        } ?: emptyList()

        CoroutineStateMessage.checkParentScope(this)
        queryOnce.toString()

        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(ArrayList(queryOnce))
            .setType(BillingClient.ProductType.INAPP)

        billingClient?.querySkuDetailsAsync(skuDetailsParams.build(), PurchaseCallback(this, force, activity, tag))
    }
}
