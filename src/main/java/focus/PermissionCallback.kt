/*
 * Handles the outcome of a runtime permission request for three callers, chosen by the
 * functionality code: the QR scanner's camera request, the voice input dialog, and a WebView
 * geolocation prompt. owner and source are untyped and are cast per code, so each caller must pass
 * the matching objects or the casts throw. For the camera, a denial either shows an explanation
 * dialog, whose confirm retries the request or opens settings, or checks the grant again.
 * Geolocation remembers permanent denials per origin and answers the WebView callback only when
 * every permission is granted.
 */
package focus

import app.analytics2.AnalyticsReporter
import android.Manifest
import android.webkit.GeolocationPermissions
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.ads.MmkvCache as Prefs
import app.dialog2.SheetFragment
import app.download2.MultiActionTask
import speech.VoiceInputDialog

class PermissionCallback(

    private val functionality: Int, private val owner: Any?,

    private val source: Any?

) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, allPermanent: Boolean) {

        when (functionality) {

            0 -> {

                super.onDenied(permissions, allPermanent)

                // source must be a PermissionSource; ordinal 0 takes the dialog path, ordinal 1
                // the re-check path, and any other ordinal does nothing.
                val permissionSource = source as PermissionSource

                when (permissionSource.ordinal) {

                    0 -> {

                        AnalyticsReporter.reportEventWithArg("HB_Perm_Camera_Show", "pop")

                        val activity = owner as QrScanActivity

                        CameraPermissionDialog().apply {

                            requestType = 0

                            // A permanent denial cannot be asked again, so confirm opens the
                            // system settings; otherwise the request is repeated with this same
                            // callback, which brings a second denial back into this method.
                            onConfirm = {

                                if (allPermanent) {

                                    XXPermissions.startPermissionActivity(activity, permissions)

                                } else {

                                    XXPermissions.with(activity).permission(permissions)
                                        .request(this@PermissionCallback)

                                }

                            }

                            // Dismissing the dialog leaves the scanner in its no-permission state.
                            onDismissCallback = {

                                QrScanActivity.showNoPermissionView(activity)

                                activity.onCameraDenied()

                            }

                            showSafely(activity.supportFragmentManager)

                        }

                    }

                    1 -> {

                        val activity = owner as QrScanActivity

                        // The camera grant is read directly, so the preview still starts if the
                        // camera was granted even though this callback reports a denial.
                        val isAllow = XXPermissions.isGranted(activity, Manifest.permission.CAMERA)

                        if (!isAllow) {

                            QrScanActivity.showNoPermissionView(activity)

                            activity.onCameraDenied()

                        } else {

                            AnalyticsReporter.reportEventWithArg("HB_Perm_Camera_Allow", "system")

                            activity.showCameraPreview()

                        }

                    }

                }

            }

            1 -> {

                SheetFragment().apply {

                    val activity = source as FragmentActivity

                    // Built before the sheet is shown, and run only when the sheet is dismissed.
                    val task = MultiActionTask(

                        allPermanent, activity, permissions, owner as VoiceInputDialog, this

                    )
                    onDismissCallback = { task.invoke() }

                    showSafely(activity.supportFragmentManager)

                }

            }

            else -> {

                if (allPermanent) {

                    // source must be the origin string; for example, a permanent denial for origin
                    // O stores true under WebKitSave:O.
                    val key = "WebKitSave:" + (source as String)

                    Prefs.putValue(true, key)

                }

            }

        }

    }



    override fun onGranted(permissions: List<String>, allGranted: Boolean) {

        when (functionality) {

            0 -> {

                AnalyticsReporter.reportEventWithArg("HB_Perm_Camera_Allow", "system")

                (owner as QrScanActivity).showCameraPreview()

            }

            1 -> {

                // If starting recognition or showing the dialog throws, the dialog still has its
                // banner loaded and is stored as the static instance.
                try {

                    val voiceDialog = owner as VoiceInputDialog

                    voiceDialog.speechRecognizer.startListening(voiceDialog.listeningIntent)

                    voiceDialog.showSafely((source as FragmentActivity).supportFragmentManager)

                } catch (e: Exception) {

                    e.printStackTrace()

                    val voiceDialog = owner as VoiceInputDialog

                    voiceDialog.loadBanner(source as FragmentActivity)

                    VoiceInputDialog.instance = voiceDialog

                }

            }

            else -> {

                // A partial grant leaves the WebView callback unanswered; a full grant allows the
                // origin without retaining the choice, following the (origin, allow, retain) order
                // of the callback's arguments.
                if (allGranted) {

                    val callback = owner as GeolocationPermissions.Callback?

                    callback?.invoke(source as String, true, false)

                }

            }

        }

    }

}
