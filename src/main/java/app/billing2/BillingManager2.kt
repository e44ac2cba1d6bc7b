/*
 * Wraps Google Play Billing as one manager per process: it builds and connects a BillingClient,
 * loads store details for the configured subscription and in-app GoodsItem lists, writes store
 * prices back into those items, launches purchase flows and handles finished purchases. Two paths
 * run side by side: the ProductDetails path (refreshProducts, launchSubscriptionPurchase, the
 * update*States methods) when the PRODUCT_DETAILS feature is supported, and the SkuDetails path
 * (queryProducts, launchInAppPurchase, the update*Details methods) otherwise. Callbacks kept in
 * listeners are cast to ActivityCallback and told to redraw when a price is written, and the pay
 * screens are told when a purchase succeeds. subscriptionItems and inAppItems must be set before
 * products are requested, since both paths build their queries from them.
 */
package app.billing2

import image.ImageBindingAdapters
import android.content.Context
import androidx.lifecycle.lifecycleScope
import api.model.GoodsItem
import app.dialog.BaseActivity
import app.insert.ActivityCallback
import app.insert.PurchaseHandler
import app.binding.TextBindingAdapters
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.ui.pay.SaleActivity
import event.PayStatusEvent
import androidx.fragment.app.FragmentActivity as l_2
import app.ads.MmkvCache as AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtils
import user.UserState
import toast.ToastHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * All billing state lives on the instance; the companion functions take the manager as a parameter
 * and read and write its fields directly.
 */
class BillingManager2(val context: Context) {

    companion object {
        /**
         * Volatile so that a thread taking the lock-free path in getInstance sees a fully built
         * manager.
         */
        @Volatile
        var instance: BillingManager2? = null

        /** The one manager of the process, made on first use on the application context. */
        @JvmStatic
        fun getInstance(context: Context): BillingManager2 {
            // Once the manager exists, callers return here without taking the lock.
            instance?.let { return it }
            return synchronized(this) {
                // The second null check inside the lock means two threads racing on first use
                // still create only one manager, and keeping the application context means no
                // Activity is held for the life of the process.
                instance ?: BillingManager2(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Runs once for each PURCHASED purchase passed to the listener built in init. The user
         * level write, event post and user refresh all come before the screens are touched, so
         * anything reacting to the event already sees the new level; acknowledging and the
         * back-end step then run on IO.
         */
        @JvmStatic
        suspend fun onPurchaseUpdated(purchase: Purchase, manager: BillingManager2) {
            LogUtils.logTag(manager)
            AppPrefs.put(1, "USER_LEVEL")
            TextBindingAdapters.channel(PayStatusEvent::class.java.name).post(PayStatusEvent())
            UserState.refresh()

            // Show the payment success dialog on the open pay screens
            for (pair in manager.listeners) {
                // Entries without a callback are skipped; any other callback must be an
                // ActivityCallback, or the cast throws ClassCastException and the remaining steps
                // of this purchase do not run.
                val callback = pair.second ?: continue
                val activityCallback = callback as ActivityCallback
                // Kind 0 means the target is a PayActivity; every other kind is cast to
                // SaleActivity.
                when (activityCallback.kind) {
                    0 -> {
                        val activity = activityCallback.target as PayActivity
                        // A finishing or destroyed screen is skipped so no dialog is shown on a
                        // dead window.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.showPurchaseSuccess()
                        }
                    }
                    else -> {
                        val activity = activityCallback.target as SaleActivity
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            ToastHelper.show(R.string.sale_purchase_success)
                            activity.finish()
                        }
                    }
                }
            }

            // acknowledgePurchase only starts the asynchronous call; Play refunds a purchase that
            // stays unacknowledged for three days.
            withContext(Dispatchers.IO) {
                acknowledgePurchase(manager, purchase)
            }
            // The back end verifies the purchase (pay/verify) and the pay screens hear its answer.
            withContext(Dispatchers.IO, RemoveAllAdsPurchaseCoroutine(purchase, manager, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }

        /**
         * ProductDetails path. Cached results with an OK response are used first: prices are
         * rewritten and, when useActivity is set and the product is found, its purchase is
         * launched and nothing is queried. Otherwise subscriptions and then in-app products are
         * queried on IO, and each OK result rewrites prices and, with an activity, calls
         * launchSubscriptionPurchase.
         */
        @JvmStatic
        suspend fun refreshProducts(
            manager: BillingManager2,
            useActivity: Boolean,
            activity: l_2?,
            productId: String?
        ) {
            // Subscription product details already loaded
            if (manager.subscriptionResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                manager.updateSubscriptionStates()
                if (useActivity) {
                    // A null productId never matches, since store product ids are not null, so the
                    // code falls through to the queries below.
                    val details = manager.subscriptionResult?.productDetailsList?.filter { it.productId == productId }
                    if (!details.isNullOrEmpty()) {
                        // With useActivity set but no activity, a found product still ends the
                        // call without launching or querying.
                        if (activity != null) {
                            manager.launchSubscriptionPurchase(activity, productId)
                        }
                        return
                    }
                }
            }

            // In-app product details already loaded
            if (manager.inAppResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                manager.updateInAppStates()
                if (useActivity) {
                    val details = manager.inAppResult?.productDetailsList?.filter { it.productId == productId }
                    if (!details.isNullOrEmpty()) {
                        if (activity != null) {
                            manager.launchSubscriptionPurchase(activity, productId)
                        }
                        return
                    }
                }
            }

            // Query subscription product details
            val subsProducts = manager.subscriptionItems
                ?.filter { !it.productId.isNullOrEmpty() }
                ?.map {
                    // The filter above already removed null and empty ids, so the !! here cannot
                    // throw.
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it.productId!!)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                } ?: emptyList()

            // With no subscription ids nothing is queried and no toast is shown; the in-app step
            // still runs.
            if (subsProducts.isNotEmpty()) {
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(subsProducts)
                    .build()
                // The call sits inside whileQueryingProducts so isQueryingProducts() is true while
                // it runs; a null client gives a null result, which fails the OK check below.
                manager.subscriptionResult = withContext(Dispatchers.IO) {
                    manager.whileQueryingProducts { manager.billingClient?.queryProductDetails(params) }
                }
                if (manager.subscriptionResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    manager.updateSubscriptionStates()
                    if (useActivity && activity != null) {
                        manager.launchSubscriptionPurchase(activity, productId)
                    }
                } else if (useActivity && activity != null) {
                    // The toast is posted through the activity's lifecycleScope, so it does not
                    // run once that activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        ToastHelper.show(R.string.purchase_failed)
                    }
                }
            }

            // Query in-app product details
            val inAppProducts = manager.inAppItems
                ?.filter { !it.productId.isNullOrEmpty() }
                ?.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it.productId!!)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                } ?: emptyList()

            // No in-app ids ends the call here; the subscription step above has already run.
            if (inAppProducts.isEmpty()) {
                return
            }

            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(inAppProducts)
                .build()
            // Overwrites any earlier inAppResult, including an OK one, with whatever this query
            // returns.
            manager.inAppResult = withContext(Dispatchers.IO) {
                manager.whileQueryingProducts { manager.billingClient?.queryProductDetails(params) }
            }
            if (manager.inAppResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                manager.updateInAppStates()
                if (useActivity && activity != null) {
                    manager.launchSubscriptionPurchase(activity, productId)
                }
            } else if (useActivity && activity != null) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ToastHelper.show(R.string.purchase_failed)
                }
            }
        }

        /**
         * Only purchases in the PURCHASED state that are not yet acknowledged are sent; pending
         * and already acknowledged ones are left alone. runCatching catches only a throw from
         * starting the call, and the asynchronous result is just logged, never retried.
         */
        @JvmStatic
        fun acknowledgePurchase(manager: BillingManager2, purchase: Purchase) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                runCatching {
                    manager.billingClient?.acknowledgePurchase(params) {
                        LogUtils.logTag(manager)
                    }
                }.onFailure {
                    LogUtils.logTag(manager)
                }
            }
        }

        /**
         * Every request argument is handed to BillingSetupListener so the work can be picked up
         * after setup; the defaults let init and whenReady pass only what they have.
         */
        @JvmStatic
        fun startConnection(
            manager: BillingManager2,
            useActivity: Boolean = false,
            activity: l_2? = null,
            callback: PurchaseHandler? = null,
            productId: String? = null
        ) {
            manager.billingClient?.startConnection(
                BillingSetupListener(manager, useActivity, activity, productId, callback)
            )
            // Counts every call, the first one from init included, since init resets the count to
            // 0 just before.
            manager.reconnectAttempts++
        }
    }

    /**
     * Pairs of an id and a callback; removeListener matches the first element against a String id.
     * The copy-on-write list lets the billing code iterate a snapshot while screens add or remove
     * entries, without ConcurrentModificationException.
     */
    val listeners = CopyOnWriteArrayList<Pair<Any?, ListenerRef?>>()

    // What billing is busy with: the pay page asks for products only while it is idle.
    @Volatile
    var queryingProducts = false
    @Volatile
    var queryingPurchases = false
    @Volatile
    var purchasing = false

    /** The client is still binding to the store's billing service. */
    fun isConnecting(): Boolean =
        billingClient?.connectionState == BillingClient.ConnectionState.CONNECTING

    fun isQueryingProducts(): Boolean = queryingProducts

    fun isQueryingPurchases(): Boolean = queryingPurchases

    /** A purchase flow was opened and its result has not come back yet. */
    fun isPurchasing(): Boolean = purchasing

    /**
     * The finally block clears the flag even when the query throws or the coroutine is cancelled.
     * The flag is a plain boolean, not a count, so when two queries overlap the first to finish
     * clears it.
     */
    suspend fun <T> whileQueryingProducts(query: suspend () -> T): T {
        queryingProducts = true
        try {
            return query()
        } finally {
            queryingProducts = false
        }
    }
    val connecting = AtomicBoolean(false)
    var reconnectAttempts = 0
    /**
     * Set once in init and never cleared in this class.
     */
    var billingClient: BillingClient? = null

    // Billing state
    var initialized = false
    /**
     * Holds subscription purchases only, since whenReady queries the SUBS type alone.
     */
    var purchases: List<Purchase>? = null

    // Subscription data
    var subscriptionItems: List<GoodsItem>? = null
    /**
     * Written by refreshProducts; readers use it only when its billingResult is OK, so a failed
     * query also disables the cached launch path.
     */
    var subscriptionResult: ProductDetailsResult? = null
    /**
     * SkuDetails lists used on the older path; launchPurchaseFlow, queryProducts and
     * launchInAppPurchase read them by sku.
     */
    var subscriptionDetails: List<SkuDetails>? = null

    // In-app product data
    var inAppItems: List<GoodsItem>? = null
    var inAppResult: ProductDetailsResult? = null
    var inAppDetails: List<SkuDetails>? = null

    /**
     * Reading lazyProxy.value in the builder below creates the listener during construction. Any
     * result, a cancel or an error included, clears purchasing; only an OK result with a list goes
     * on, and within it only PURCHASED items start onPurchaseUpdated, so pending ones are left
     * here.
     */
    init {
        // Purchases-updated listener, created lazily
        val lazyProxy = lazy {
            PurchasesUpdatedListener { billingResult, purchaseList ->
                purchasing = false
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseList != null) {
                    for (purchase in purchaseList) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            ImageBindingAdapters.scope().launch {
                                onPurchaseUpdated(purchase, this@BillingManager2)
                            }
                        }
                    }
                }
            }
        }
        LogUtils.logTag(this)

        // Reset before startConnection increments it, so the first connection counts as one
        // attempt.
        reconnectAttempts = 0

        // Build billing client
        this.billingClient = BillingClient.newBuilder(context)
            .setListener(lazyProxy.value)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()

        // A freshly built client is not ready, so connecting starts as the manager is created.
        if (!billingClient!!.isReady) {
            LogUtils.logTag(this)
            startConnection(this)
        }
    }

    // ==================== Public API Methods ====================
    fun launchPurchaseFlow(activity: BaseActivity, productId: String?) {
        // A null client gives a null result and takes the SkuDetails path in the else branch.
        val result = billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)

        // Lookup order is cached subscription details, cached in-app details, then the two
        // SkuDetails lists; the first list holding productId decides which launcher runs. For
        // example, an id found only in inAppDetails goes to launchInAppPurchase, and an id found
        // nowhere starts a fresh query that launches once the product loads.
        if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Try subscriptions first
            if (subscriptionResult != null &&
                subscriptionResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                val details = subscriptionResult?.productDetailsList?.filter { it.productId == productId }

                if (!details.isNullOrEmpty()) {
                    launchSubscriptionPurchase(activity, productId)
                    return
                }
            }

            // Try in-app products
            if (inAppResult != null &&
                inAppResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                val details = inAppResult?.productDetailsList?.filter { it.productId == productId }

                if (!details.isNullOrEmpty()) {
                    launchSubscriptionPurchase(activity, productId)
                    return
                }
            }

            // Try old data structures
            if (subscriptionDetails != null) {
                val details = subscriptionDetails?.filter { it.sku == productId }
                if (!details.isNullOrEmpty()) {
                    launchInAppPurchase(activity, productId)
                    return
                }
            }

            if (inAppDetails != null) {
                val details = inAppDetails?.filter { it.sku == productId }
                if (!details.isNullOrEmpty()) {
                    launchInAppPurchase(activity, productId)
                    return
                }
            }

            //查询商品然后立即购买商品

            activity.lifecycleScope.launch {
                refreshProducts(this@BillingManager2, true, activity, productId)
            }
        } else {
            queryProducts(true, activity, productId)
        }
    }

    /**
     * Searches subscriptionResult and then inAppResult for productId. The first offer's token is
     * attached when there is one; one-time products have no subscription offers, so none is set
     * for them.
     */
    fun launchSubscriptionPurchase(activity: l_2, productId: String?) {
        var launched = false

        // Try subscriptions first
        if (subscriptionResult != null) {
            val productDetails = subscriptionResult?.productDetailsList?.find { it.productId == productId }

            if (productDetails != null) {
                val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                params.setProductDetails(productDetails)

                val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                offerToken?.let { params.setOfferToken(it) }

                val productDetailsParams = params.build()
                val productList = listOf(productDetailsParams)

                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(ArrayList(productList))
                    .build()

                val billingResult = billingClient?.launchBillingFlow(activity, flowParams)
                // True only when the store accepted the launch; the PurchasesUpdatedListener in
                // init clears it when the flow ends.
                purchasing = billingResult?.responseCode == BillingClient.BillingResponseCode.OK

                if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // 发布启动成功事件
                    for (pair in listeners) {
                        val callback = pair.second ?: continue
                        when ((callback as ActivityCallback).kind) {
                            0 -> {}
                            else -> {}
                        }
                    }
                } else {
                    ToastHelper.show(R.string.purchase_failed)
                }
                // Set even when the launch failed, so the in-app list is not tried and the toast
                // below is not shown a second time.
                launched = true
            }
        }

        // Try in-app products
        if (!launched && inAppResult != null) {
            val productDetails = inAppResult?.productDetailsList?.find { it.productId == productId }

            if (productDetails != null) {
                val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                params.setProductDetails(productDetails)

                val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                offerToken?.let { params.setOfferToken(it) }

                val productDetailsParams = params.build()
                val productList = listOf(productDetailsParams)

                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(ArrayList(productList))
                    .build()

                val billingResult = billingClient?.launchBillingFlow(activity, flowParams)
                purchasing = billingResult?.responseCode == BillingClient.BillingResponseCode.OK

                if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // 发布启动成功事件
                    for (pair in listeners) {
                        val callback = pair.second ?: continue
                        when ((callback as ActivityCallback).kind) {
                            0 -> {}
                            else -> {}
                        }
                    }
                } else {
                    ToastHelper.show(R.string.purchase_failed)
                }
                launched = true
            }
        }

        // Reached only when neither result holds a product with this id.
        if (!launched) {
            ToastHelper.show(R.string.purchase_failed)
        }
    }

    /**
     * SkuDetails path. The subscription list is searched before the in-app list, and the flow is
     * started on Main because launchBillingFlow must run on the UI thread.
     */
    fun launchInAppPurchase(activity: l_2, productId: String?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val skuDetails = subscriptionDetails?.firstOrNull { it.sku == productId }
                ?: inAppDetails?.firstOrNull { it.sku == productId }
            if (skuDetails == null) {
                ToastHelper.show(R.string.purchase_failed)
                return@launch
            }
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            val billingResult = billingClient?.launchBillingFlow(activity, flowParams)
            purchasing = billingResult?.responseCode == BillingClient.BillingResponseCode.OK
            if (billingResult == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                ToastHelper.show(R.string.purchase_failed)
            }
        }
    }

    /**
     * Returns quietly when neither item list has entries. A client that is not ready gets the
     * request arguments through startConnection instead of a query; otherwise the call takes the
     * ProductDetails path or the SkuDetails path, depending on feature support.
     */
    fun requestProducts(useActivity: Boolean, activity: l_2?, productId: String?) {
        // If both lists are null or empty, return
        if ((subscriptionItems == null || subscriptionItems?.isEmpty() == true) &&
            (inAppItems == null || inAppItems?.isEmpty() == true)) {
            return
        }

        // Check connection and query
        if (billingClient == null || !billingClient!!.isReady) {
            startConnection(this, useActivity, activity, null, productId)
            return
        }

        val featureResult = billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)

        if (featureResult != null && featureResult.responseCode == BillingClient.BillingResponseCode.OK) {
            ImageBindingAdapters.scope().launch {
                // Runs on ImageBindingAdapters.scope() rather than an activity scope, so the query
                // continues when a screen closes.
                refreshProducts(this@BillingManager2, useActivity, activity, productId)
            }
        } else {
            queryProducts(useActivity, activity, productId)
        }
    }

    /**
     * Once initialized, the callback gets the cached purchases at once, null included. A client
     * that is not ready gets the callback through startConnection and the callback is not called
     * here. Otherwise subscription purchases are queried and the callback gets the list.
     */
    fun whenReady(callback: PurchaseHandler?) {
        if (initialized) {
            //初始化完成直接调用提供购买列表
            callback?.handlePurchases(purchases)
            return
        }

        // Check connection status
        if (billingClient == null || !billingClient!!.isReady) {
            startConnection(this, callback = callback)
            return
        }

        ImageBindingAdapters.scope().launch {
            queryingPurchases = true
            val result = try {
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            } finally {
                // Cleared in finally so a throwing or cancelled query does not leave
                // isQueryingPurchases() stuck at true.
                queryingPurchases = false
            }
            // A null client gives null purchases, yet initialized is still set, so later calls get
            // null without a new query.
            purchases = result?.purchasesList
            initialized = true
            callback?.handlePurchases(purchases)
        }
    }

    // ==================== Product Query Methods ====================
    fun queryProducts(useActivity: Boolean, activity: l_2?, productId: String?) {
        // 1. No configured products: only refresh cached prices
        if ((subscriptionItems == null || subscriptionItems!!.isEmpty()) &&
            (inAppItems == null || inAppItems!!.isEmpty())) {
            // With no configured items these calls match nothing and report no change.
            updateSubscriptionDetails()
            updateInAppDetails()
            return
        }

        // 2. Check if subscription products are already loaded
        if (subscriptionDetails != null && subscriptionDetails!!.isNotEmpty()) {
            // Update subscription details
            updateSubscriptionDetails()

            if (useActivity) {
                // A null productId never matches a sku, so the call falls through to the queries.
                val details = subscriptionDetails?.filter { it.sku == productId }
                if (!details.isNullOrEmpty()) {
                    // Found product, launch purchase
                    if (activity != null) {
                        launchInAppPurchase(activity, productId)
                    }
                    return
                }
            }
        }

        // 3. Check if in-app products are already loaded
        if (inAppDetails != null && inAppDetails!!.isNotEmpty()) {
            // Update in-app details
            updateInAppDetails()

            if (useActivity) {
                val details = inAppDetails?.filter { it.sku == productId }
                if (!details.isNullOrEmpty()) {
                    // Found product, launch purchase
                    if (activity != null) {
                        launchInAppPurchase(activity, productId)
                    }
                    return
                }
            }
        }

        // 4. Load subscription products
        val subsProductIds = subscriptionItems?.mapNotNull { it.productId } ?: emptyList()

        if (subsProductIds.isNotEmpty()) {
            val subsParams = SkuDetailsParams.newBuilder()
            subsParams.setSkusList(ArrayList(subsProductIds))

            subsParams.setType(BillingClient.ProductType.SUBS)

            val query = subsParams.build()

            // The two listeners differ only in the trailing 0 here and 1 below.
            billingClient?.querySkuDetailsAsync(query, BillingResponseListener(this, useActivity, activity, productId, 0))
        }

        // 5. Load in-app products
        val inAppProductIds = inAppItems?.mapNotNull { it.productId } ?: emptyList()

        if (inAppProductIds.isNotEmpty()) {
            val inAppParams = SkuDetailsParams.newBuilder()
            inAppParams.setSkusList(ArrayList(inAppProductIds))

            inAppParams.setType(BillingClient.ProductType.SUBS)

            val query = inAppParams.build()

            billingClient?.querySkuDetailsAsync(query, BillingResponseListener(this, useActivity, activity, productId, 1))
        }
    }

    /**
     * For every item whose productId matches a loaded product, the first offer's pricing phases
     * are scanned and the formatted price of each INFINITE_RECURRING phase with a positive amount
     * is written. For example, with phases [free trial at 0 micros, then 4.99 recurring], the item
     * gets the 4.99 price; if two phases qualify, the last one wins.
     */
    fun updateSubscriptionStates(): Boolean {
        var updated = false

        if (subscriptionResult?.productDetailsList != null) {
            for (productDetails in subscriptionResult!!.productDetailsList!!) {
                subscriptionItems?.forEach { state ->
                    if (productDetails.productId == state.productId) {
                        // Extract price information
                        val offerDetails = productDetails.subscriptionOfferDetails?.firstOrNull()
                        val phases = offerDetails?.pricingPhases?.pricingPhaseList

                        phases?.forEach { phase ->
                            if (phase.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING &&
                                phase.priceAmountMicros > 0) {
                                // Update price
                                state.price = phase.formattedPrice
                                // Set on every write, even when the price is unchanged, so
                                // listeners redraw after each call that matched.
                                updated = true
                            }
                        }
                    }
                }
            }
        }

        // Notify listeners if updated
        if (updated) {
            // One run() per callback after all items are written, not one per item.
            for (pair in listeners) {
                val callback = pair.second ?: continue
                (callback as ActivityCallback).run()
            }
        }

        return updated
    }

    /**
     * Same matching as updateSubscriptionStates, but also fills originalPrice for the
     * struck-through display; a failed discount parse still leaves the new price written.
     */
    fun updateInAppStates(): Boolean {
        var updated = false

        val productDetailsList = inAppResult?.productDetailsList
        if (productDetailsList != null) {
            for (productDetails in productDetailsList) {
                inAppItems?.forEach { state ->
                    if (productDetails.productId == state.productId) {
                        val offerDetails = productDetails.subscriptionOfferDetails?.firstOrNull()
                        val phases = offerDetails?.pricingPhases?.pricingPhaseList

                        phases?.forEach { phase ->
                            if (phase.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING) {
                                val priceAmountMicros = phase.priceAmountMicros
                                if (priceAmountMicros > 0) {
                                    val formattedPrice = phase.formattedPrice
                                    state.price = formattedPrice
                                    val discount = state.discount
                                    if (!discount.isNullOrEmpty()) {
                                        // Derive the original price from the discount percentage
                                        runCatching {
                                            // Keeps only the digits of the discount text, so a
                                            // text like "-30%" becomes "30".
                                            val digits = Pattern.compile("[^0-9]").matcher(discount).replaceAll("")
                                            // Converts micros to units and undoes the discount.
                                            // For example, 6,990,000 micros with "30" gives 6.99 ×
                                            // 100 / 70 ≈ 9.986, which rounds HALF_UP to 9.99 and
                                            // is shown as "USD 9.99". No digits makes toFloat
                                            // throw, and "100" divides by zero to Infinity, which
                                            // BigDecimal rejects; both are caught and
                                            // originalPrice keeps its old value.
                                            val originalPrice = priceAmountMicros * 100.0f / 1E06f /
                                                (100.0f - digits.trim().toFloat())
                                            state.originalPrice = phase.priceCurrencyCode + " " +
                                                BigDecimal(originalPrice.toDouble()).setScale(2, RoundingMode.HALF_UP)
                                        }.onFailure {
                                            LogUtils.logTag(this)
                                        }
                                    } else {
                                        // Without a discount the original price equals the sale
                                        // price.
                                        state.originalPrice = formattedPrice
                                    }
                                    updated = true
                                }
                            }
                        }
                    }
                }
            }
        }

        // Notify listeners if updated
        if (updated) {
            for (pair in listeners) {
                val callback = pair.second ?: continue
                (callback as ActivityCallback).run()
            }
        }

        return updated
    }

    /**
     * SkuDetails version of the price refresh: each item whose productId equals a sku gets that
     * sku's formatted price, with one run() per callback afterwards if any item matched.
     */
    fun updateSubscriptionDetails(): Boolean {
        var updated = false

        subscriptionDetails?.forEach { detail ->
            subscriptionItems?.forEach { item ->
                if (detail.sku == item.productId) {
                    // Update price
                    item.price = detail.price
                    updated = true
                }
            }
        }

        // Notify listeners if updated
        if (updated) {
            for (pair in listeners) {
                val callback = pair.second ?: continue
                (callback as ActivityCallback).run()
            }
        }

        return updated
    }

    /**
     * SkuDetails version of updateInAppStates: it uses the sku's price and priceCurrencyCode with
     * the same discount rule, so a "25" discount on 2,990,000 micros gives 2.99 / 0.75 ≈ 3.987,
     * shown as "USD 3.99" for a USD price.
     */
    fun updateInAppDetails(): Boolean {
        var updated = false

        inAppDetails?.forEach { detail ->
            inAppItems?.forEach { item ->
                if (detail.sku == item.productId) {
                    item.price = detail.price
                    val discount = item.discount
                    if (!discount.isNullOrEmpty()) {
                        // Derive the original price from the discount percentage
                        runCatching {
                            val digits = Pattern.compile("[^0-9]").matcher(discount).replaceAll("")
                            val percent = digits.trim().toFloat()
                            val originalPrice = detail.priceAmountMicros * 100.0f / 1E06f / (100.0f - percent)
                            item.originalPrice = detail.priceCurrencyCode + " " +
                                BigDecimal(originalPrice.toDouble()).setScale(2, RoundingMode.HALF_UP)
                        }.onFailure {
                            LogUtils.logTag(this)
                        }
                    } else {
                        item.originalPrice = detail.price
                    }
                    updated = true
                }
            }
        }

        // Notify listeners if updated
        if (updated) {
            for (pair in listeners) {
                val callback = pair.second ?: continue
                (callback as ActivityCallback).run()
            }
        }

        return updated
    }

    // ==================== Listener Management ====================
    fun removeListener(id: String) {
        // Removes every entry with this id and does nothing when none matches; entries whose first
        // element is not that String never match.
        listeners.removeAll { it.first == id }
    }

}
