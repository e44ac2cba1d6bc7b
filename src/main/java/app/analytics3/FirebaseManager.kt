package app.analytics3

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** What the news screens ask of Firebase: remote-config switches and the network check. */
object FirebaseManager {

    /** Remote-config switch: leaving a news preview uses the preview back insert slot. Off by default. */
    @JvmStatic
    fun getPreviewAdEnabled(): Boolean = try {
        FirebaseRemoteConfig.getInstance().getBoolean("HB_Ad_News_preview_back_insert")
    } catch (e: Throwable) {
        false
    }

    /** True while the active network is validated (see FcmNotificationParams.isInternetAvailable). */
    @JvmStatic
    fun isInternetAvailable(context: Context?): Boolean = FcmNotificationParams.isInternetAvailable(context)
}
