package app.components

import app.ads.AdPriceUtils
import com.anythink.core.api.ATAdInfo
import kotlin.random.Random

/** What the AnyThink (TopOn) ad listeners derive from a loaded ad's info. */
object AdUtils {
    /** AnyThink's network firm id as the app's network type (the app's firm-id table, AdPriceUtils.networkIdToType). */
    @JvmStatic
    fun toNetworkType(firmId: Int): Int = AdPriceUtils.networkIdToType(firmId.toString())

    /** An estimated eCPM for an ad whose network reports none: uniform in [min, max). */
    @JvmStatic
    fun priceFor(placementId: String?, min: Double, max: Double): Double = min + Random.nextDouble() * (max - min)

    /** Whether a loaded ad carries custom extra info, which rejects it (AdDataUtils.isExtInfoValid). */
    @JvmStatic
    fun shouldReject(extInfo: Map<String, Any?>?): Boolean = AdDataUtils.isExtInfoValid(extInfo)

    /** The revenue AnyThink reported for a shown ad (0.0 without info). */
    @JvmStatic
    fun toImpressionInfo(info: ATAdInfo?): Double = info?.publisherRevenue ?: 0.0
}
