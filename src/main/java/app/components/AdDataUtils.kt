package app.components

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.tools.web.hi.browser.ui.init.InitActivity

/** Helpers the minifier kept under this name: the launcher shortcuts of the app icon. */
object AdDataUtils {
    /**
     * A dynamic launcher shortcut: label and icon from resources, opening the app at the screen
     * for type (the same KEY_NOTIFY_TYPE codes as notifications, from 3 = shortcut).
     */
    @JvmStatic
    fun createShortcut(context: Context, id: String, labelRes: Int, iconRes: Int, type: Int): ShortcutInfo {
        val intent = Intent(context, InitActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("KEY_NOTIFY_TYPE", type)
            .putExtra("KEY_NOTIFY_FROM", 3)
        return ShortcutInfo.Builder(context, id)
            .setShortLabel(context.getString(labelRes))
            .setIcon(Icon.createWithResource(context, iconRes))
            .setIntent(intent)
            .build()
    }
}
