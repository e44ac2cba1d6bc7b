/*
 * Full-screen, non-cancelable progress dialog that animates its progress bar to 100 over one
 * second. createBinding checks the inflated layout for its three required children, initViews
 * styles the window and starts the animator, and dismiss cancels that animator before closing. The
 * animator field is what links initViews to dismiss.
 */
package app.dialog2

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialog.BaseActivity
import app.dialog.BaseBindingActivity
import app.ui.binding.ProgressBinding
import com.tools.web.hi.browser.R
import types.AnimationUtils
import viewbinding.BindingRoot

class ProgressDialog(context: BaseActivity) : BaseBindingActivity<BindingRoot>(context) {
    var animator: ObjectAnimator? = null

    override fun dismiss() {
        // Null if initViews has not yet run, in which case there is nothing to cancel.
        val progressAnimator = animator

        if (progressAnimator != null) {
            AnimationUtils.cancel(progressAnimator)
        }

        super.dismiss()
    }

    override fun createBinding(inflater: LayoutInflater): BindingRoot {
        val view = inflater.inflate(R.layout.progress_dialog, null, false)

        // Id of the first required child that is missing
        var missingId = R.id.icon

        // Each child that is found advances missingId to the next id, so on failure it names the
        // first absent one; e.g. icon present but progress absent leaves R.id.progress in the
        // exception message.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon) != null) {
            missingId = R.id.progress
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)

            if (progressBar != null) {
                missingId = R.id.label

                if (ViewBindings.findChildViewById<TextView>(view, R.id.label) != null) {
                    // The root is cast to ConstraintLayout, so a different root type in
                    // progress_dialog throws ClassCastException.
                    val updatedView = view as ConstraintLayout
                    return ProgressBinding(updatedView, progressBar)
                }
            }
        }

        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + missingName)
    }

    override fun initObservers() {}

    override fun initViews() {
        val dialogWindow = this.window

        if (dialogWindow != null) {

            with(dialogWindow) {
                val statusBarColor = context.getColor(R.color.status_bar)
                app.ui.SystemBars.layOutBehindStatusBar(this)
                app.ui.SystemBars.setStatusBarColor(this, statusBarColor)
            }

            // The window fills the screen with no background of its own.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        setCancelable(false)

        val progressBar = binding!! as ProgressBinding
        // Given a single value, ObjectAnimator animates from the bar's current progress up to 100
        // over 1000 ms, easing in and out.
        val animation = ObjectAnimator.ofInt(progressBar.progressBar, "progress", 100).apply {
            duration = 1000L
            interpolator = AccelerateDecelerateInterpolator()
        }

        AnimationUtils.bindToLifecycle(animation, this)
        // Stored before start so that dismiss can cancel it.
        this.animator = animation
        animation.start()
    }
}
