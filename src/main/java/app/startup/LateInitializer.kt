package app.startup

import androidx.work.Configuration
import androidx.work.WorkManager
import com.tools.web.hi.browser.app.BaseApplication

/**
 * The start-up work's late initialization: WorkManager is set up here, on demand, rather than by the
 * library's start-up provider (this build's manifest does not merge the libraries' providers),
 * before the periodic PushWorker is enqueued.
 */
object LateInitializer {
    @JvmStatic
    fun initialize() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(BaseApplication.getApplication(), Configuration.Builder().build())
        }
    }
}
