package app.translate2

import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.dialog.BaseActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import com.tools.web.hi.browser.ui.translate.TransVM
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import app.ui.binding.BaseImageTextBinding
import app.ui.binding.SheetBinding
import image.ImageBindingAdapters
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Objects
import app.news.SwitchLambda
import app.location.LocationCallback2
import app.location.LocationController
import app.location.LocationError
import app.location.LocationUtils
import app.shortvideo.ui.ReportDialogFragment
import xl.CoroutineLauncher
import kotlin.jvm.internal.Lambda
import app.billing.AnalyticsTracker
import app.events.DownloadRequestEvent
import app.billing2.AppUtils
import app.ads.MmkvCache

/**
 * caseId selects which body runs, and receiver and extra are cast to a different type in each
 * case. A TransLambda must be built with the caseId that matches the objects it is given, or the
 * casts throw ClassCastException.
 */
class TransLambda(
    val caseId: Int,
    val receiver: Any?,
    val extra: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Cases that only have side effects route through a typed overload and return Unit. Cases 10
     * to 16 return their lookup result, which may be null.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            1 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            2 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            3 -> {
                val text = p1 as String
                val activity = receiver as BaseActivity
                // A destroyed activity gets no input update and no translation.
                if (activity.isActivityDestroyed) return Unit
                val managed = extra as TransVM
                managed.getInputText().value = text
                managed.startTranslation()
                return Unit
            }

            4 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            5 -> {
                p1 as View
                val report = receiver as ReportDialogFragment
                val checkboxLayout = extra as LinearLayout
                // The listener receives the clicked row's id before the dialog is dismissed.
                report.callback?.invoke(checkboxLayout.id)
                report.hideKeyboardAndDismiss()
                when (checkboxLayout.id) {
                    // the "report" option
                    2131363359 -> {
                        AnalyticsReporter.reportEventWithArg("HB_short_report", "report")
                        AppUtils.showAppToastRes(2131821476)
                    }

                    else -> {
                        AnalyticsReporter.reportEventWithArg("HB_short_report", "not")
                    }
                }
                return Unit
            }

            6 -> {
                onLocationError(p1 as LocationError)
                return Unit
            }

            7 -> {
                onLocationError(p1 as LocationError)
                return Unit
            }

            8 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            // Ids 9 to 18 and above were other libraries' lambdas (kotlin-reflect's class lookup,
            // coroutine completion handlers, a connection lock) merged into this class by the
            // minifier; the app builds TransLambda only with the ids above.
            else -> throw IllegalArgumentException("TransLambda: no case $caseId")
        }
    }

    fun invoke(z: Boolean) {
        when (caseId) {
            0 -> {
                val activity = receiver as TransChatActivity
                val destText = extra as String
                if (activity.isActivityDestroyed) return
                // finish() runs whether or not the interstitial was shown.
                AdManager.showInterstitial(activity, destText)
                activity.finish()
            }

            1 -> {
                val vh = receiver as TransLanguageHolder
                val info = extra as ChatItemBase
                val text = info.inputLive.value as String
                val owner = info.targetLang
                val drawable = (vh.binding as SheetBinding).speakIcon.drawable
                val tts = AnalyticsTracker.textToSpeech
                if (tts != null) {
                    // The stored rate and pitch default to 1.0 and are clamped to at least 0.01,
                    // so a stored 0 becomes 0.01. They are applied only when tts exists, but speak
                    // is called either way.
                    tts.setSpeechRate(Math.max(0.01f, MmkvCache.getFloat("kMriDxxfhf", 1.0f)))
                    tts.setPitch(Math.max(0.01f, MmkvCache.getFloat("VTFEtgqyBt", 1.0f)))
                }
                AnalyticsTracker.track(text, owner, drawable)
            }

            2 -> {
                val info = receiver as ChatItemBase
                val text = info.inputLive.value as String
                val owner = info.targetLang
                val holder = (extra as TransMessageHolder).binding as BaseImageTextBinding
                val drawable = holder.speakIcon.drawable
                AnalyticsTracker.track(text, owner, drawable)
            }

            4 -> {
                val activity = receiver as CameraTransActivity
                val destText = extra as String
                if (activity.isActivityDestroyed) return
                AdManager.showInterstitial(activity, destText)
                activity.finish()
            }

            8 -> {
                val activity = receiver as WebViewActivity
                val downloadInfo = extra as DownloadRequestEvent
                if (activity.isActivityDestroyed) return
                // When showInterstitial returns true, the download is carried by the
                // PendingAction. When it returns false, the download dialog opens straight away.
                val handled = AdManager.showInterstitial(activity, "HB_Ad_Download_Insert", TransCallback(2, downloadInfo, activity))
                if (!handled) {
                    activity.isFullScreen = false
                    activity.showDownloadDialog(downloadInfo.url, downloadInfo.name)
                }
            }

        }
    }

    fun onLocationError(lErr: LocationError) {
        when (caseId) {
            6 -> {
                val locationController = receiver as LocationController
                // The finished[0] flag lets the error callback fire at most once. Later errors
                // only clear message 1 and return.
                locationController.handler.removeMessages(1)
                val pending = locationController.pending
                if (pending[0]) return
                pending[0] = true
                locationController.stopSource()
                val callback = extra as Function1<LocationError?, Any?>
                callback.invoke(lErr)
            }

            else -> {
                // The activity is held weakly and may already be gone. Then only the fallback
                // below runs.
                val ctx = (receiver as WeakReference<*>).get() as Activity?
                if (ctx != null && !ctx.isFinishing && !ctx.isDestroyed) {
                    val controller = LocationUtils.logger
                    var shouldPromptUpdate = false
                    // A NoClassDefFoundError from a missing Play services library just skips the
                    // retry.
                    try {
                        val api = GoogleApiAvailability.getInstance()
                        if (api.isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS) {
                            shouldPromptUpdate = true
                        }
                    } catch (ignored: NoClassDefFoundError) {
                    }
                    // When Play services is available, the request is retried through the
                    // controller with the callback wrapped. The method returns without reporting
                    // the error.
                    if (shouldPromptUpdate) {
                        val callback = extra as Function1<LocationError?, Any?>
                        val action = LocationCallback2(1, callback as (Any?) -> Any?)
                        controller.start(ctx, true, action, SwitchLambda(14) as (LocationError) -> Unit)
                        return
                    }
                }
                // A permission timeout reports null to the callback. Other errors open the
                // location settings screen instead and never call the callback. A failed start,
                // such as ActivityNotFoundException, is ignored.
                if (lErr == LocationError.PERMISSION_TIME_OUT) {
                    val callback = extra as Function1<LocationError?, Any?>
                    callback.invoke(null)
                } else if (ctx != null) {
                    try {
                        ctx.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    } catch (ignored: Exception) {
                    }
                }
                Objects.toString(lErr)
            }
        }
    }
}
