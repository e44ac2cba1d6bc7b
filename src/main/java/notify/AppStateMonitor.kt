package notify

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.tools.web.hi.browser.app.BaseApplication

/**
 * Follows the whole app's foreground state (the process lifecycle): BaseApplication.isForeground is
 * true while any screen of the app is started.
 */
object AppStateMonitor : DefaultLifecycleObserver {
    private var registered = false

    @JvmStatic
    fun register(application: Application) {
        if (registered) return
        registered = true
        // The process lifecycle takes observers on the main thread only; start-up calls this from IO.
        val main = Looper.getMainLooper()
        if (Looper.myLooper() == main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            Handler(main).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        BaseApplication.isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        BaseApplication.isForeground = false
    }
}
