package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** The views of history_ad_item (the VIP / widget promotion row of the news mid page). */
class HistoryAdItemBinding(
    private val rootLayout: ConstraintLayout,
    @JvmField val ivClose: AppCompatImageView,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvDesc: TextView,
    @JvmField val vLine: View
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
