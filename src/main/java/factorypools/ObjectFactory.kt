package factorypools

/** Makes a new pooled object when the pool is empty. */
fun interface ObjectFactory {
    fun create(): Any?
}

/** Whether a pooled object is currently back in its pool. */
class StateVerifier {
    @JvmField
    @Volatile
    var released = false
}

/** An object that lives in a pool. */
interface Poolable {
    fun getVerifier(): StateVerifier
}
