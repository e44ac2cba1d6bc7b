package app.startup

import androidx.work.Configuration
import androidx.work.WorkManager
import com.tools.web.hi.browser.app.BaseApplication

/**
 * The start-up work's late initialization: makes sure WorkManager is set up (normally done by the
 * start-up provider) before the periodic PushWorker is enqueued.
 */
object LateInitializer {
    @JvmStatic
    fun initialize() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(BaseApplication.getApplication(), Configuration.Builder().build())
        }
    }
}
