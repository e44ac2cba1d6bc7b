/*
 * Runs one UMP consent-info request for a screen and signals the given AdDisplay when gathering
 * ends. requestConsent builds the request parameters, can arm a two-second ConsentDelayTask on
 * AppScope, and hands success and failure to ConsentInfoUpdateListener and DispatchCallback.
 * ConsentDelayTask signals only while completed is false and sets it before signalling.
 */
package app.ads2

import android.app.Activity
import app.callback.DispatchCallback
import app.dialog.BaseActivity
import kotlinx.coroutines.launch
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentInformation
import common.AppScope
import com.google.android.ump.ConsentDebugSettings.Builder as ConsentDebugSettingsBuilder
import com.google.android.ump.ConsentRequestParameters
import kotlinx.coroutines.Job as LoadJob

class ConsentManager(activity: BaseActivity) {

    companion object {
        /** The consent flow of one screen. */
        @JvmStatic
        fun getInstance(activity: BaseActivity): ConsentManager = ConsentManager(activity)
    }

    val activity: Activity = activity
    /**
     * When this is null, requestConsent sends no request, so only the timeout task, if armed, can
     * signal the listener.
     */
    val consentInfo: ConsentInformation? = UserMessagingPlatform.getConsentInformation(activity)

    var completed = false

    /** Set when the screen that asked for consent is destroyed. */
    var destroyed = false
    var requestJob: LoadJob? = null

    fun requestConsent(testDeviceId: String?, useDebug: Boolean, onConsentGatheringCompleteListener: AdDisplay) {
        val settings = ConsentRequestParameters.Builder()

        // Debug settings are only attached when a test device id is given
        if (!testDeviceId.isNullOrEmpty()) {
            settings.setConsentDebugSettings(ConsentDebugSettingsBuilder(activity).apply {
                debugGeography = 1
                testDeviceHashedIds.add(testDeviceId)
            }.build())
        }

        val params = settings.build()

        //准备超时任务
        if (useDebug) {
            // Armed only when useDebug is true; the job is kept in requestJob.
            requestJob = AppScope.launch {
                ConsentDelayTask(this@ConsentManager, onConsentGatheringCompleteListener).run()
            }
        }

        consentInfo?.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInfoUpdateListener(useDebug, this@ConsentManager, onConsentGatheringCompleteListener),
            DispatchCallback(2, this@ConsentManager, onConsentGatheringCompleteListener)
        )
    }
}
