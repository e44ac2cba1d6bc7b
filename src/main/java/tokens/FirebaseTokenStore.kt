package tokens

import api.model.HttpSupport
import app.flow.FcmTokenUploader
import com.tools.web.hi.browser.receiver.FirebaseCMService
import common.AppScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The FCM token's way to the app's back end (user/fcm). The instance form only carries the two
 * numbers the service's companion gives it.
 */
class FirebaseTokenStore(val kind: Int, val flag: Int) {
    companion object {
        /** A new token from FCM: handed to the token sync, which uploads it for a signed-in user. */
        @JvmStatic
        fun save(token: String) = FirebaseCMService.uploadToken(token)

        /**
         * Uploads token, replacing an upload still running ([previous]); the answer is taken by
         * FcmTokenUploader, which marks the token sent.
         */
        @JvmStatic
        fun uploadToken(previous: Job?, token: String): Job {
            previous?.cancel()
            val job = AppScope.applicationScope.launch {
                HttpSupport.getApi().uploadFcmToken(mapOf("fcm_token" to token))
                    .catch { it.printStackTrace() }
                    .collect(FcmTokenUploader(token, 2))
            }
            FirebaseCMService.cachedSession = job
            return job
        }
    }
}
