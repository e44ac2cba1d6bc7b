package focus

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import com.tools.web.hi.browser.ui.focus.FocusResultActivity

/**
 * Ends the scanner demo. Mode 0: once the demo's scan animation has played, the demo result
 * (the sample Coca-Cola barcode) opens in place of the demo screen.
 */
class FocusAnimationListener(private val host: Activity, private val mode: Int) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        if (host.isFinishing || host.isDestroyed) return
        when (mode) {
            0 -> {
                val intent = Intent(host, FocusResultActivity::class.java)
                    .putExtra("kikdvksduhwsaehf", true)
                    .putExtra("kikvksduhwsehf", 2)
                host.startActivity(intent)
                host.finish()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
