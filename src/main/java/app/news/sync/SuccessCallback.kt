package app.news.sync

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Adapts a Kotlin lambda to a Play services task success listener.
 */
internal class SuccessCallback(
    private val kind: Int,
    private val callback: (Any) -> Any?
) : OnSuccessListener<Any> {
    // Every kind forwards the result to the callback unchanged.
    override fun onSuccess(r: Any){
        callback(r)
    }
}
