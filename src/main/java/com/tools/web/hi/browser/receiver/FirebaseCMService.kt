package com.tools.web.hi.browser.receiver

import image.ImageBindingAdapters
import app.analytics2.AnalyticsReporter
import app.binding.TextBindingAdapters
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.notification.ContextFolds
import common.AppScope
import app.ads.MmkvCache
import coroutine.ConsentCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import coroutine.FcmTokenRefresh
import coroutine.FcmTokenSync
import kotlinx.coroutines.Job
import xl.CoroutineLauncher
import tokens.FirebaseTokenStore

/**
 * FCM消息接收
 */
class FirebaseCMService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Reported before the payload is read, so the event is logged even when handling throws.
        AnalyticsReporter.reportOnce("HB_fcm_receive", null)
        try {
            // Builds the message's notification from its payload when present
            remoteMessage.notification
            val data = remoteMessage.getData()
            // ConsentCheck gets the data map on the application scope and keeps running after this
            // method returns. Exceptions here are swallowed.
            data?.let {
                AppScope.applicationScope.launch { ConsentCheck(data) }
            }
        } catch (e: Throwable) {
        }
    }

    override fun onNewToken(token: String) {
        // The token is stored under NEED_UP_FCM_TOKEN and saved to FirebaseTokenStore. It is also
        // sent to AppsFlyer for uninstall measurement.
        MmkvCache.put(token, "NEED_UP_FCM_TOKEN")
        FirebaseTokenStore.save(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }

    companion object {
        val firebaseHelper = FirebaseTokenStore(27, 0)

        /**
         * The scope runs on the main dispatcher with its own job, separate from
         * AppScope.applicationScope.
         */
        val serviceScope =
            kotlinx.coroutines.CoroutineScope(
                ContextFolds.plus(
                    Dispatchers.Main,
                    TextBindingAdapters.newJob()
                )
            )

        var cachedSession: Job? = null

        private var refreshStarted = false

        /**
         * Sets up push messaging: fetches the current FCM token (synced with the server when it
         * arrives) and starts the 30-minute token refresh, once per process.
         */
        /** The same setup under the name the onboarding screen calls. */
        @JvmStatic
        fun requestToken() = initialize()

        /** Notification permission was just granted: push messaging can be set up. */
        @JvmStatic
        fun onNotificationPermissionGranted() = initialize()

        /** Hands a pending FCM token to the token sync (FcmTokenSync), which uploads it for a signed-in user. */
        @JvmStatic
        fun uploadToken(token: String?) {
            if (token.isNullOrEmpty()) return
            serviceScope.launch { FcmTokenSync(token) }
        }

        @JvmStatic
        fun initialize() {
            try {
                com.google.firebase.messaging.FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(app.dispatch.TaskCompleteListener(1))
            } catch (e: Throwable) {
                e.printStackTrace()
                return
            }
            if (refreshStarted) return
            refreshStarted = true
            ImageBindingAdapters.appScope.launch { FcmTokenRefresh() }
        }
    }
}
