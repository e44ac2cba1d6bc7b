/*
 * Stand-in for the merged runnable that delivers a fetched value to its RequestCallback on the
 * callback's handler (app.reward.RewardAdHandler.postResult, status 0).
 */
package app.runner

import app.barcode.RequestCallback

class CallbackTask(
    private val kind: Int,
    private val owner: Any?,
    private val callback: RequestCallback,
    private val value: Any?
) : Runnable {
    override fun run() = callback.onResult(value)
}
