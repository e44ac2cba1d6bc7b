/*
 * Full-screen, non-cancelable dialog showing an animation with an optional message line.
 * createBinding checks text_dialog for its animation and label views. initViews styles the window,
 * then shows messageRes in the label, or hides the label when messageRes is null, so messageRes
 * has to be set before initViews runs.
 */
package app.dialog2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.dialog.BaseBindingActivity
import app.ui.binding.RelativeRowBinding
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.R
import viewbinding.BindingRoot

class TextDialog(context: Context) : BaseBindingActivity<BindingRoot>(context) {
    @JvmField
    var messageRes: Int? = null

    public override fun createBinding(inflater: LayoutInflater): BindingRoot {
        val view =
            inflater.inflate(
                R.layout.text_dialog,
                null as ViewGroup?,
                false
            )

        // Id of the first required child that is missing
        var missingId = R.id.animation

        // missingId moves to R.id.label once the animation view is found, so the exception names
        // whichever required child is absent first.
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animation) != null) {

            missingId = R.id.label
            val labelView = ViewBindings.findChildViewById<TextView>(view, R.id.label)

                if (labelView != null) {

                    return RelativeRowBinding (
                        view as RelativeLayout,
                        labelView
                    )
            }
            }

        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    public override fun initObservers() {
    }

    public override fun initViews() {
        val window = getWindow()

        if (window != null) {
            val color = window.context.getColor(R.color.animale)
            app.ui.SystemBars.layOutBehindStatusBar(window)
            app.ui.SystemBars.setStatusBarColor(window, color)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setCancelable(false)
        }

        // Example: setting messageRes to a string id puts that text in the label and leaves it
        // visible; a null messageRes skips this block, and the next one sets the label to GONE.
        val messageId: Int? = messageRes

        if (messageId != null) {
            val textBinding = binding!! as RelativeRowBinding
            textBinding.label.setText(messageId)
        }


        if (messageRes == null) {
            (binding!! as RelativeRowBinding).label.setVisibility(View.GONE)
        }
    }
}
