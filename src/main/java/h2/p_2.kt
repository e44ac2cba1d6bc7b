package h2

/** A message to a data store: read ([n_2]) or update ([o_2]). */
abstract class p_2

/** Read the value; [a] is the state the reader last saw (a failed read is retried only if still current). */
class n_2(@JvmField val a: k0_2?) : p_2()

/** Update the value; [b] completes with the result (or the failure) of the update. */
class o_2(@JvmField val b: Any?) : p_2()
