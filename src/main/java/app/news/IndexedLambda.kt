package app.news

import kotlin.jvm.internal.Lambda

class IndexedLambda(private val index: Int, private val kind: Int, private val target: Any) : Lambda<Any?>(0), () -> Any? {
    /**
     * Kind 0 removes the adapter item at index. Other kinds return the value parameter at index.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as NewsMidBaseActivity).adapter.remove(index)
            Unit
        }
        // Kind 0 is the app's; the minifier's kotlin-reflect lambda that shared this class is the
        // library's own, not kept here.
        else -> null
    }
}
