/*
 * Dispatches results by kind. Kind 0 forwards values to a wrapped consumer. Kind 1 passes a fetch
 * result to a reward ad handler, replacing null with one built from -3. Other kinds use the target
 * as a key: its waiting consumers are taken and removed under the registry lock, then each is
 * notified outside it.
 */
package app.core

import app.function.ResultConsumer
import app.reward.RewardAdHandler
import app.runner.RunnerRegistry
import app.runner.FetchResult as RunnerResult

class CallbackDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : ResultConsumer {

    fun deliver(result: RunnerResult?) {
        when (kind) {
            1 -> {
                val r = result ?: RunnerResult(-3)
                (target as RewardAdHandler).postResult(r)
            }
            else -> {
                val found: ArrayList<ResultConsumer?>?
                synchronized(RunnerRegistry.lock) {
                    val map = RunnerRegistry.pendingCallbacks
                    // A missing key returns early, so a repeated delivery for the same key
                    // notifies nobody.
                    found = map.getOrDefault(target as String?, null) as ArrayList<ResultConsumer?>?
                    if (found == null) return
                    map.remove(target as String?)
                }
                for (i in 0 until found!!.size) {
                    found[i]!!.accept(result)
                }
            }
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val listener = target as ResultConsumer?
                if (listener == null) throw NullPointerException("Listener is not set.")
                listener.accept(o)
            }
            1 -> deliver(o as RunnerResult?)
            else -> deliver(o as RunnerResult?)
        }
    }
}
