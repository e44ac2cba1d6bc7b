package app.components

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.tools.web.hi.browser.ui.init.InitActivity

/** Helpers the minifier kept under this name: the launcher shortcuts of the app icon. */
object AdDataUtils {
    /**
     * A dynamic launcher shortcut: label and icon from resources, opening the app at the screen
     * for type (the same KEY_NOTIFY_TYPE codes as notifications, from 3 = shortcut).
     */
    @JvmStatic
    fun createShortcut(context: Context, id: String, labelRes: Int, iconRes: Int, type: Int): ShortcutInfo {
        val intent = Intent(context, InitActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("KEY_NOTIFY_TYPE", type)
            .putExtra("KEY_NOTIFY_FROM", 3)
        return ShortcutInfo.Builder(context, id)
            .setShortLabel(context.getString(labelRes))
            .setIcon(Icon.createWithResource(context, iconRes))
            .setIntent(intent)
            .build()
    }

    // ---- AnyThink (TopOn) ad info: price and size of a loaded ad ----

    /** The price (eCPM) AnyThink reported for a loaded [ad] in [info]; 0.0 without info. [tag] names the format for the log. */
    @JvmStatic
    fun getPrice(ad: Any?, info: com.anythink.core.api.ATAdInfo?, tag: String): Double {
        if (ad == null || info == null) return 0.0
        val ecpm = info.ecpm
        return if (ecpm > 0.0) ecpm else info.publisherRevenue * 1000.0
    }

    @JvmStatic
    fun getNativePrice(ad: Any?, info: com.anythink.core.api.ATAdInfo?, tag: String): Double = getPrice(ad, info, tag)

    @JvmStatic
    fun getRevenue(ad: Any?, info: com.anythink.core.api.ATAdInfo?, tag: String): Double = getPrice(ad, info, tag)

    /** Width / height of a laid-out banner [view] (0.0 before layout). */
    @JvmStatic
    fun computeAspectRatio(view: android.view.View, info: com.anythink.core.api.ATAdInfo?, tag: String): Double =
        if (view.height > 0) view.width.toDouble() / view.height else 0.0

    /** AnyThink's extra info of a loaded ad is present. */
    @JvmStatic
    fun isExtInfoValid(extInfo: Map<String, Any?>?): Boolean = !extInfo.isNullOrEmpty()

    // ---- what the AnyThink (TopOn) listeners derive from an ad's info (the same rules as AdUtils) ----

    /** AnyThink's network firm id as the app's network type. */
    @JvmStatic
    fun firmIdToType(firmId: Int): Int = AdUtils.toNetworkType(firmId)

    @JvmStatic
    fun networkTypeOf(firmId: Int): Int = AdUtils.toNetworkType(firmId)

    @JvmStatic
    fun mapNetworkId(firmId: Int): Int = AdUtils.toNetworkType(firmId)

    /** A shown ad's network type and the revenue AnyThink reported for it (0.0 without info). */
    @JvmStatic
    fun createAdInfoRecord(info: com.anythink.core.api.ATAdInfo?): app.ads.PriceSample =
        app.ads.PriceSample(AdUtils.toNetworkType(info?.networkFirmId ?: 0), AdUtils.toImpressionInfo(info))

    @JvmStatic
    fun buildAdInfo(info: com.anythink.core.api.ATAdInfo?): app.ads.PriceSample = createAdInfoRecord(info)

    @JvmStatic
    fun toAdData(info: com.anythink.core.api.ATAdInfo?): app.ads.PriceSample = createAdInfoRecord(info)

    /** An estimated eCPM for an ad whose network reports none, in [min, max) (AdUtils.priceFor). */
    @JvmStatic
    fun getRandomRatio(placementId: String?, min: Double, max: Double): Double = AdUtils.priceFor(placementId, min, max)

    @JvmStatic
    fun randomPlacementValue(placementId: String?, min: Double, max: Double): Double = AdUtils.priceFor(placementId, min, max)

    /** A loaded ad that carries custom extra info is rejected (AdUtils.shouldReject). */
    @JvmStatic
    fun hasCustomError(extInfo: Map<String, Any?>?): Boolean = AdUtils.shouldReject(extInfo)

    @JvmStatic
    fun isCustomFailed(extInfo: Map<String, Any?>?): Boolean = AdUtils.shouldReject(extInfo)
}
