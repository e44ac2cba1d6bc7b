/*
 * Stand-in for the request callback of the merged fetch hand-off in app.reward.RewardAdHandler
 * (postResult), whose library is not identified: told the fetched value, or the failure status.
 */
package app.barcode

interface RequestCallback {
    fun onResult(value: Any?)
    fun onError(status: Int)
}
