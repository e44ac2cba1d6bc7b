package app.billing2

/**
 * What a verified purchase removes: everything (the VIP subscription, bought on the VIP page) or
 * the ads only (the ad-free offer of the pay dialog). Carried from the purchase through the
 * verification to the user-level re-check.
 */
enum class ProductType {
    ALL,
    REMOVE_AD,
    ;

    /** The back end's VIP level (USER_LEVEL) the purchase gives: 1 for everything (the subscription), 2 for ad removal. */
    @JvmField
    val vipLevel: Int = ordinal + 1
}
