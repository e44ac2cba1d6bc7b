package app.dispatch2

/** Holds the request still waiting for its result ([pending]); cleared once the result is in. */
class BillingFlowParamsBuilder {
    @JvmField
    @Volatile
    var pending: Any? = null
}
