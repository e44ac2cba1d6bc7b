/*
 * Decides whether to send the FCM token to the server. Nothing happens without an access token,
 * and an unchanged token is never resent. When notification permission is missing, an empty token
 * is uploaded unless both the apiToken and the stored token are empty.
 */
package coroutine

import com.tools.web.hi.browser.receiver.FirebaseCMService
import kotlinx.coroutines.CoroutineScope
import api.model.UserInfoResponse2
import app.billing2.SessionManager
import app.ads.MmkvCache
import tokens.FirebaseTokenStore
import app.notify.NotifyPermission

// Sync FCM token: read the stored token and auth response, then decide whether to update the server
suspend fun CoroutineScope.FcmTokenSync(token: String) {
    if (SessionManager.getAccessToken().isEmpty()) return
    val storedToken = MmkvCache.getString("FCM_TOKEN", "")
    val authRes = MmkvCache.getObject<UserInfoResponse2>(UserInfoResponse2::class.java, "AUTH_RES")
    val thirdKey = authRes?.apiToken ?: ""
    val hasNotify = NotifyPermission.isGranted(true)
    // Example: no apiToken, no stored token and denied permission returns without uploading, while
    // an apiToken with denied permission uploads an empty string.
    if (thirdKey.isEmpty() && (storedToken == null || storedToken.isEmpty())) {
        if (!hasNotify) return
        if (storedToken == token) return
        FirebaseTokenStore.uploadToken(FirebaseCMService.cachedSession, token)
    } else {
        if (hasNotify) {
            if (storedToken == token) return
            FirebaseTokenStore.uploadToken(FirebaseCMService.cachedSession, token)
        } else {
            FirebaseTokenStore.uploadToken(FirebaseCMService.cachedSession, "")
        }
    }
}
