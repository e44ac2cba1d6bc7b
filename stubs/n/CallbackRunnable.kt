/*
 * Stand-in for the merged runnable that reports a failed fetch (its status) to the RequestCallback
 * on the callback's handler (app.reward.RewardAdHandler.postResult, status other than 0).
 */
package n

import app.barcode.RequestCallback

class CallbackRunnable(
    private val owner: Any?,
    private val callback: RequestCallback,
    private val status: Int,
    private val kind: Int
) : Runnable {
    override fun run() = callback.onError(status)
}
