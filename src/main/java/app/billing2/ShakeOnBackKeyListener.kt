/*
 * Refuses a dialog's back key with feedback: on release it shakes the given view sideways, gives a
 * short vibration, then consumes the event so the dialog stays.
 */
package app.billing2

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.VibrationEffect
import android.os.VibratorManager
import android.view.KeyEvent
import android.view.View

class ShakeOnBackKeyListener(val dialog: Dialog, val view: View) :
    DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent): Boolean {
        val destShakeLocalView = view
        val destShakeLocalDialog = dialog
        // Any other key, and the back key's press, return false so normal handling goes on.
        if (i == KeyEvent.KEYCODE_BACK) {
            val action = event.action
            if (action == KeyEvent.ACTION_UP) {
                // Five evenly spaced keyframe segments swing the view 20 px left and right over
                // the 500 ms, ending back at 0.
                val animator = ObjectAnimator.ofFloat(
                    destShakeLocalView, "translationX", 0.0f, -20.0f, 20.0f, -20.0f, 20.0f, 0.0f
                )
                animator.duration = 500
                animator.start()
                val ctx: Context = destShakeLocalDialog.context
                // Where the vibrator manager service is absent the cast fails and is caught, so
                // only the shake happens.
                try {
                    val vibratorManager = ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    val vibrator = vibratorManager.defaultVibrator
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                return true
            }
        }
        return false
    }

}
