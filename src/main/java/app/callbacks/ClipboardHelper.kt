package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ads.MmkvCache
import com.tools.web.hi.browser.app.BaseApplication

/**
 * The app's clipboard access. The last clipboard text the app has seen or handled is kept under
 * "app_copy_clipboard", so the same copied link is offered only once.
 */
object ClipboardHelper {
    private const val KEY_LAST_COPY = "app_copy_clipboard"

    @JvmStatic
    fun manager(): ClipboardManager =
        BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** The text of the primary clip, or null when the clipboard is empty or holds no text. */
    @JvmStatic
    fun getPrimaryText(): CharSequence? = try {
        val clip = manager().primaryClip
        if (clip == null || clip.itemCount == 0) null
        else clip.getItemAt(0).coerceToText(BaseApplication.instance)?.takeIf { it.isNotEmpty() }
    } catch (e: Throwable) {
        null
    }

    @JvmStatic
    fun getText(): CharSequence? = getPrimaryText()

    @JvmStatic
    fun getClipboardText(): CharSequence? = getPrimaryText()

    /** Puts plain text on the clipboard. */
    @JvmStatic
    fun copy(text: String?) {
        if (text == null) return
        try {
            manager().setPrimaryClip(ClipData.newPlainText("text", text))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Empties the clipboard. */
    @JvmStatic
    fun clear() {
        try {
            val cm = manager()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) cm.clearPrimaryClip()
            else cm.setPrimaryClip(ClipData.newPlainText("", ""))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Marks the current clipboard text as handled, so it is not offered again. */
    @JvmStatic
    fun release() {
        val text = getPrimaryText()?.toString() ?: return
        MmkvCache.put(text, KEY_LAST_COPY)
    }

    /** A parsed link came from the clipboard: the clip counts as handled. */
    @JvmStatic
    fun onUrlParsed() = release()
}
