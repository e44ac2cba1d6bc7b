/*
 * Receives system and library broadcasts and hands each one to a target object. The integer kind,
 * set at construction, decides how target is cast and what onReceive does with the intent. The
 * typed secondary constructors pair a target class with its kind, but the primary constructor
 * accepts any pairing, so a target that does not match its kind fails with a ClassCastException on
 * the first broadcast. Most branches reduce the intent to one value for the target: a boolean for
 * the battery-style trackers, a code from networkKind for the network notifier, or a parsed result
 * for the worker target. The messaging kind is the only one that unregisters itself, and it clears
 * target when it does.
 */
package app.barcode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.telephony.TelephonyManager
import android.util.Log
import battery.BatteryStatusTarget
import app.worker.IntentResultParser
import app.worker.ReceiverTarget
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.w_2
import util.StringUtils
import deviceutil.BuildVersion
import deviceutil.NetworkStateNotifier
import deviceutil.TelephonyStateCallback
import app.dispatch2.RunnableTask
import tracker.BatteryStateTarget

// BroadcastReceiver whose behaviour is chosen by kind.
class MultiReceiver(var target: Any?, var kind: Int) : BroadcastReceiver() {
    // Maps the active network to the notifier's type codes.
    private fun networkKind(context: Context): Int {
        // Returns 0 when no connectivity service is available, and also when reading the active
        // network is refused with a SecurityException.
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager? ?: return 0
        val activeNetworkInfo: NetworkInfo? = try {
            connectivityManager.activeNetworkInfo
        } catch (exception: SecurityException) {
            return 0
        }
        // No active network, or one that is not connected, gives 1 before its type is checked.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            return 1
        }
        return when (activeNetworkInfo.type) {
            // Types 0, 4 and 5 are refined by subtype; for example subtype 13 gives 5, and an
            // unlisted subtype such as 16 gives 6.
            0, 4, 5 -> when (activeNetworkInfo.subtype) {
                1, 2 -> 3
                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                13 -> 5
                18 -> 2
                // Subtype 20 maps to 9 only on SDK 29 or later; older versions get 0, the same
                // code as the failure cases above.
                20 -> if (BuildVersion.sdkInt >= 29) 9 else 0
                else -> 6
            }
            // A connected network of type 1 gives 2; any type other than 0, 1, 4, 5, 6 and 9 falls
            // through to 8.
            1 -> 2
            6 -> 5
            9 -> 7
            else -> 8
        }
    }


    /**
     * Each typed constructor fixes the kind that onReceive casts target for; the deferred,
     * window-flag and custom-tab kinds can only be set through the primary constructor.
     */
    constructor(target: BatteryStatusTarget) : this(target, KIND_BATTERY_STATUS)
    constructor(target: NetworkStateNotifier) : this(target, KIND_NETWORK_STATE)
    constructor(target: ReceiverTarget) : this(target, KIND_WORKER_RECEIVER)
    constructor(target: w_2) : this(target, KIND_MESSAGING_CONNECTIVITY)

    /**
     * Registers for connectivity changes on the context reached through the w_2 target, so target
     * must be a w_2 here; onReceive unregisters this same receiver once target.a() is true.
     */
    fun registerConnectivityReceiver() {
        Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (target as w_2).v.b.registerReceiver(this, intentFilter)
    }

    /**
     * KIND_BATTERY_STATUS has no branch of its own in onReceive and goes to the else branch, as
     * does any code not listed here.
     */
    companion object {
        private const val KIND_DEFERRED = 0
        private const val KIND_NETWORK_STATE = 1
        private const val KIND_WINDOW_FLAGS_A = 2
        private const val KIND_WORKER_RECEIVER = 3
        private const val KIND_WINDOW_FLAGS_B = 4

        private const val KIND_ADS_SIGNALS = 5
        private const val KIND_CUSTOM_TAB_FINISH = 6
        private const val KIND_CUSTOM_TAB_RESTART = 7
        private const val KIND_MESSAGING_CONNECTIVITY = 8
        private const val KIND_BATTERY_STATUS = 9
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            KIND_DEFERRED -> (target as DeferredAction).onBroadcast()
            KIND_WINDOW_FLAGS_B -> {
                val batteryTarget = target as BatteryStateTarget
                // trackerKind picks a pair of actions: 0 tracks power connection, 1 battery level,
                // and any other value storage. An action outside the chosen pair, or a null
                // intent, returns without calling updateState.
                when (batteryTarget.trackerKind) {
                    0 -> {
                        val action = intent?.action ?: return
                        when (action) {
                            // For example, ACTION_CHARGING passes true to updateState and
                            // ACTION_DISCHARGING passes false.
                            Intent.ACTION_POWER_CONNECTED,
                            BatteryManager.ACTION_CHARGING -> true
                            Intent.ACTION_POWER_DISCONNECTED,
                            BatteryManager.ACTION_DISCHARGING -> false
                            else -> return
                        }.also(batteryTarget::updateState)
                    }
                    1 -> {
                        val action = intent?.action ?: return
                        when (action) {
                            Intent.ACTION_BATTERY_OKAY -> true
                            Intent.ACTION_BATTERY_LOW -> false
                            else -> return
                        }.also(batteryTarget::updateState)
                    }
                    else -> {
                        val action = intent?.action ?: return
                        when (action) {
                            Intent.ACTION_DEVICE_STORAGE_OK -> true
                            Intent.ACTION_DEVICE_STORAGE_LOW -> false
                            else -> return
                        }.also(batteryTarget::updateState)
                    }
                }
            }
            KIND_CUSTOM_TAB_FINISH -> (target as CustomTabActivity).finish()
            KIND_CUSTOM_TAB_RESTART -> {
                // The incoming URL extra is copied into a refresh intent, or null when the intent
                // is null. CLEAR_TOP with SINGLE_TOP lets a running CustomTabMainActivity receive
                // the intent rather than a new instance being created.
                val restartIntent = Intent(target as CustomTabMainActivity, CustomTabMainActivity::class.java).apply {
                    action = "CustomTabMainActivity.action_refresh"
                    putExtra(
                        "CustomTabMainActivity.extra_url",
                        intent?.getStringExtra("CustomTabMainActivity.extra_url"),
                    )
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                (target as CustomTabMainActivity).startActivity(restartIntent)
            }
            KIND_WORKER_RECEIVER -> {
                // Skips the sticky broadcast replayed at registration, so the target only sees
                // broadcasts that arrive afterwards.
                if (!isInitialStickyBroadcast) {
                    val workerTarget = target as ReceiverTarget
                    workerTarget.onResult(
                        IntentResultParser.parse(context, intent, workerTarget.attributes, workerTarget.routedDevice),
                    )
                }
            }
            KIND_WINDOW_FLAGS_A -> {
                StringUtils.check(target)
                throw NullPointerException()
            }
            KIND_ADS_SIGNALS -> {
                StringUtils.check(target)
                throw NullPointerException()
            }
            // While target.a() returns false, each connectivity change is ignored. The first true
            // result calls FirebaseMessaging.b with 0, unregisters this receiver and clears
            // target.
            KIND_MESSAGING_CONNECTIVITY -> {
                val messagingTarget = target as w_2?
                if (messagingTarget == null || !messagingTarget.a()) {
                    return
                }
                Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                FirebaseMessaging.b(0L, target as w_2)
                (target as w_2).v.b.unregisterReceiver(this)
                // With target null, any broadcast still delivered afterwards returns at the null
                // check above and does not run this branch again.
                target = null
            }
            KIND_NETWORK_STATE -> {
                // context must be non-null here; the resulting code decides whether the telephony
                // path below is tried.
                val state = networkKind(context!!)
                val notifier = target as NetworkStateNotifier
                // On SDK 31 or later a code of 5 takes the telephony callback path; every other
                // code goes to the notifier directly.
                if (BuildVersion.sdkInt >= 31 && state == 5) {
                    try {
                        val metricsHolder = context.getSystemService("phone") as TelephonyManager
                        val state2 = TelephonyStateCallback(notifier)
                        metricsHolder.registerTelephonyCallback(context.mainExecutor, state2)
                        metricsHolder.unregisterTelephonyCallback(state2)
                        return
                    } catch (exception: RuntimeException) {
                        // If the telephony calls throw, the notifier still receives 5, the code
                        // networkKind already returned.
                        NetworkStateNotifier.notifyNetworkType(5, notifier)
                        return
                    }
                }
                NetworkStateNotifier.notifyNetworkType(state, target as NetworkStateNotifier)
            }
            else -> {
                // Only battery-changed intents are handled. A missing plugged extra reads as -1,
                // so it counts as unplugged just like 0, and the task gets true; a value such as 2
                // gives false.
                if (Intent.ACTION_BATTERY_CHANGED == intent?.action) {
                    (target as BatteryStatusTarget).handler.post(
                        RunnableTask(
                            4,
                            this,
                            intent.getIntExtra("plugged", -1) <= 0,
                        ),
                    )
                }
            }
        }
    }
}
