package notification

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import android.widget.TextView

/**
 * The text colours of the system's notification template, so that custom notification views can
 * colour their title and text like the system does. AppUtils.resolveNotificationStyle fills it by
 * building a sample notification (title and text below) and reading the colours of the views that
 * show them (detectMethod says how they were found).
 */
class NotificationStyle(val context: Context) {
    /** Sample title and text the probe notification is built with, to find their views. */
    val title: String = "notification_style_probe_title"
    val text: String = "notification_style_probe_text"

    var detectMethod: String = ""

    val debug: Boolean = false

    /** Colours for a dark template text (light background). */
    val darkTitleColor: Int = 0xDE000000.toInt()
    val darkTextColor: Int = 0x8A000000.toInt()

    /** Colours when nothing better is known: dark text from Lollipop on (light templates), light text before. */
    val defaultTitleColor: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) darkTitleColor else 0xFFFFFFFF.toInt()
    val defaultTextColor: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) darkTextColor else 0xB3FFFFFF.toInt()

    var titleColor: Int = defaultTitleColor
    var textColor: Int = defaultTextColor

    /** Takes the colours of the template's title and text views; false when the title view is unknown. */
    fun readColors(titleView: TextView?, textView: TextView?): Boolean {
        if (titleView == null) return false
        titleColor = titleView.currentTextColor
        if (textView != null) textColor = textView.currentTextColor
        return true
    }

    /** Colours a custom notification view's title like the system's. */
    fun applyTo(views: RemoteViews, titleViewId: Int) {
        views.setTextColor(titleViewId, titleColor)
    }

    fun applyTitleStyle(views: RemoteViews, titleViewId: Int) = applyTo(views, titleViewId)

    fun applyTextStyle(views: RemoteViews, titleViewId: Int) = applyTo(views, titleViewId)

    override fun toString(): String =
        "NotificationStyle(detectMethod=$detectMethod, titleColor=#${Integer.toHexString(titleColor)}, textColor=#${Integer.toHexString(textColor)})"
}
