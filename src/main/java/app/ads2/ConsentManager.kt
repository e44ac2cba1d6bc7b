package app.ads2

import android.app.Activity
import app.callback.DispatchCallback
import app.dialog.BaseActivity
import async.launch
import com.bumptech.glide.manager.s_2
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj
import concurrency.CoroutineScopeProvider
import consent.ConsentDebugSettingsBuilder
import consent.ConsentRequestParameters
import jobs.LoadJob

class ConsentManager(activity: BaseActivity) {

    val activity: Activity = activity
    /**
     * May be null; then no consent request is made below.
     */
    val consentInfo: zzj? = zza.zza(activity).zzb()

    var completed = false
    var requestJob: LoadJob? = null

    fun requestConsent(testDeviceId: String?, useDebug: Boolean, onConsentGatheringCompleteListener: AdDisplay) {
        val settings = s_2(8, 0)

        // Debug settings are only attached when a test device id is given
        if (!testDeviceId.isNullOrEmpty()) {
            settings.w = ConsentDebugSettingsBuilder(activity).apply {
                debugGeography = 1
                testDeviceHashedIds.add(testDeviceId)
            }.build()
        }

        val params = ConsentRequestParameters(settings)

        //准备超时任务
        if (useDebug) {
            // The 2-second timeout task is started only when useDebug is true; requestJob keeps
            // its job.
            requestJob = CoroutineScopeProvider.appScope().launch {
                ConsentDelayTask(this@ConsentManager, onConsentGatheringCompleteListener).run()
            }
        }

        // With null consentInfo nothing is requested, so the listener hears only from the timeout
        // task, and only when useDebug started it.
        consentInfo?.requestConsentInfoUpdate(
            activity,
            params,
            com.google.firebase.messaging.i_2(useDebug, this@ConsentManager, onConsentGatheringCompleteListener),
            DispatchCallback(2, this@ConsentManager, onConsentGatheringCompleteListener)
        )
    }
}
