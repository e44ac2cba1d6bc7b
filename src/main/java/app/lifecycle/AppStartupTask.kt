/*
 * Runs the application's deferred start-up work as one suspend sequence: after a one-second delay
 * it sets up remote config once per process, clears browser data on the IO dispatcher, waits
 * another second and syncs when a user is present. It then broadcasts a widget update, registers
 * network, system-dialog and app-state receivers, runs late initialization and enqueues the
 * periodic push worker. Each step waits for the one before it.
 */
package app.lifecycle

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.o0_2
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.tools.web.hi.browser.push.PushWorker
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.receiver.FirebaseCMService
import com.tools.web.hi.browser.receiver.NetworkReceiver
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import app.billing2.SessionManager
import app.billing2.RemoteConfigLoader
import app.billing2.ReceiverRegistrar
import app.startup.LateInitializer
import notify.AppStateMonitor
import notify.SystemDialogReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class AppStartupTask(val application: BaseApplication) {

    suspend fun run() {
        delay(1000)
        // getAndSet(true) returns the old flag atomically, so only the first caller in the process
        // configures, fetches and subscribes; later runs skip the whole block.
        if (!RemoteConfigLoader.fetchStarted.getAndSet(true)) {
            // Remote config: settings, defaults, fetch and live updates
            val firebaseRemoteConfig: FirebaseRemoteConfig? = FirebaseRemoteConfig.getInstance()
            if (firebaseRemoteConfig != null) {
                val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
                o0_2.E.invoke(settingsBuilder)
                firebaseRemoteConfig.setConfigSettingsAsync(settingsBuilder.build())
                // Defaults are set before the fetch, so keys have values before it completes; the
                // completion listener does nothing.
                firebaseRemoteConfig.setDefaultsAsync(RemoteConfigLoader.remoteDefaults)
                firebaseRemoteConfig.fetchAndActivate()?.addOnCompleteListener { }
            }
            // Each live update is activated at once; update errors are ignored.
            firebaseRemoteConfig?.addOnConfigUpdateListener(object : ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    firebaseRemoteConfig.activate()
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                }
            })
        }
        withContext(Dispatchers.IO) {
            BackgroundTask().run(this)
        }
        delay(1000)
        // The sync runs only when a user id is present; -1 means none.
        if (SessionManager.getUserId() != -1L) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, SyncBrowserDbTask(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }
        val context: Context = BaseApplication.getApplication()
        // An explicit intent, so the ACTION_WIDGET_UPDATE broadcast is delivered only to
        // HomeWidgetProvider.
        val intent = Intent(BaseApplication.getApplication(), HomeWidgetProvider::class.java).apply {
            action = "ACTION_WIDGET_UPDATE"
        }
        context.sendBroadcast(intent)
        FirebaseCMService.initialize()
        NetworkReceiver.receiverHelper.registerReceiver(application)
        // The new receiver is stored in SystemDialogReceiver.instance before registering, so the
        // same object can be reached later; it listens for CLOSE_SYSTEM_DIALOGS.
        SystemDialogReceiver.instance = SystemDialogReceiver()
        ReceiverRegistrar.register(
            application,
            SystemDialogReceiver.instance,
            IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")
        )
        AppStateMonitor.register(application)
        LateInitializer.initialize()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The period is WorkManager's minimum of 15 minutes, and the work runs only while a
        // network is connected.
        val requestBuilder = PeriodicWorkRequest.Builder(PushWorker::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
        requestBuilder.setConstraints(constraints)
        requestBuilder.addTag("PushWorker")
        val workRequest = requestBuilder.build() as PeriodicWorkRequest
        // KEEP leaves an already enqueued PushWorker untouched, so running this again does not
        // restart its period.
        WorkManager.getInstance(application)
            .enqueueUniquePeriodicWork("PushWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }
}
