package app.components

import android.content.Context
import com.google.firebase.FirebaseApp
import com.tools.web.hi.browser.app.BaseApplication
import app.lifecycle.AppStartupTask

/**
 * The app's components, started from BaseApplication.onCreate: init sets up what must exist before
 * the first screen (Firebase), initAsync runs the deferred startup (remote config, sync, widget,
 * receivers, PushWorker) off the first frame.
 */
object AppComponents {
    @JvmStatic
    fun init(context: Context) {
        try {
            if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    suspend fun initAsync(application: BaseApplication) {
        AppStartupTask(application).run()
    }
}
