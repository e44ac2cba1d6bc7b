package h2

/** A data store's state: no value yet, a value, a failed read, or closed for good. */
abstract class k0_2

/** No value read yet. */
object l0_2 : k0_2()

/** The current value [a]. */
class c_2(@JvmField val a: Any?) : k0_2()

/** The last read failed with [a]. */
class j_2(@JvmField val a: Throwable) : k0_2()

/** The store is closed; [a] says why. */
class i_2(@JvmField val a: Throwable) : k0_2()
