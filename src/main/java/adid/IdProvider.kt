package adid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** The device's advertising id from Google Play services (AdIdHelper); call [initialize] off the main thread. */
object IdProvider {

    /** The id read by the last [initialize] (null id when ad tracking is limited or none could be read). */
    class Info(@JvmField val id: String?)

    @Volatile
    var info: Info = Info(null)
        private set

    fun initialize(context: Context) {
        val result = AdvertisingIdClient.getAdvertisingIdInfo(context)
        info = Info(if (result.isLimitAdTrackingEnabled) null else result.id)
    }
}
