package app.billing2

class QueryDetailsCoroutine(
    private val owner: BillingManager2,
    private val request: e6.f_2,
) {
    suspend fun invokeSuspend(): a7.s_2? {
        // With no billing client set, returns null without querying.
        val bclient = owner.billingClient ?: return null
        return com.facebook.internal.i_2.F0(bclient, request)
    }
}
