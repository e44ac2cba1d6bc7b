package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.tools.web.hi.browser.app.BaseApplication

/** Shows a short toast with a string resource, from any thread (it is shown on the main thread). */
object ToastHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(resId: Int) {
        val show = Runnable {
            try {
                Toast.makeText(BaseApplication.instance, resId, Toast.LENGTH_SHORT).show()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    /** Shows text for duration (Toast.LENGTH_SHORT or LENGTH_LONG), from any thread. */
    @JvmStatic
    fun show(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        val show = Runnable {
            try {
                Toast.makeText(BaseApplication.instance, text, duration).show()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    @JvmStatic
    fun showToast(resId: Int) = show(resId)

    @JvmStatic
    fun showAppToastRes(resId: Int) = show(resId)

    @JvmStatic
    fun showMessage(resId: Int) = show(resId)
}
