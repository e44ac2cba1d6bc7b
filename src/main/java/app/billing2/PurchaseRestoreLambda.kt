package app.billing2

import com.android.billingclient.api.Purchase

/**
 * 应用内购买协程助手类。在协程中调用BillingManager2处理购买。
 */
class PurchaseRestoreLambda
/**
 * 创建IAP协程助手
 * @param purchase             Google Play应用内购买实例
 * @param billingManager 谷歌支付管理类
 */
    (private val purchase: Purchase, private val billingManager: BillingManager2) {
    // Delegates to the shared companion handler, passing the manager given at construction.
    suspend operator fun invoke() {
        BillingManager2.onPurchaseUpdated(purchase, billingManager)
    }
}
