/*
 * Rechecks the microphone permission when the host activity resumes after a pause, and starts
 * voice input once the permission is granted. A pause only sets the paused flag. The next resume
 * sets pendingDismiss and removes the observer, so the check runs at most once; if the permission
 * is granted, it closes the sheet dialog, starts the recognizer and shows the voice dialog. The
 * observer must be registered on activity.lifecycle, because that is the lifecycle it removes
 * itself from.
 */
package com.tools.web.hi.browser.ui.speak

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog2.SheetFragment
import app.util.BooleanFlag
import com.hjq.permissions.XXPermissions
import speech.VoiceInputDialog

class RecordAudioPermissionObserver(
    @JvmField val pendingDismiss: BooleanFlag,
    @JvmField val activity: FragmentActivity,
    @JvmField val dialog: SheetFragment,
    @JvmField val speakDialog: VoiceInputDialog
) : LifecycleEventObserver {
    @JvmField
    var paused = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                paused = true
            }

            Lifecycle.Event.ON_RESUME -> {
                // Resumed after a pause: start listening if the microphone permission is now granted
                if (paused) {
                    pendingDismiss.value = true
                    activity.lifecycle.removeObserver(this)
                    var granted: Boolean
                    granted = XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)
                    if (granted) {
                        dialog.dismiss()
                        try {
                            speakDialog.speechRecognizer.startListening(speakDialog.listeningIntent)
                            speakDialog.showSafely(activity.supportFragmentManager)
                        } catch (e: Exception) {
                            // If starting the recognizer or showing the dialog throws, the
                            // fallback input is shown and this dialog is stored as
                            // VoiceInputDialog.current.
                            e.printStackTrace()
                            speakDialog.showFallback(activity)
                            VoiceInputDialog.current = speakDialog
                        }
                    }
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                activity.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }
}
