/*
 * Acts as a two-argument function whose behaviour is fixed by the ordinal passed at construction,
 * with one shared instance per ordinal in the companion. Ordinal 0 fails the deferred held by an
 * h2.o_2 message, 1 compares two values, 2 tests equality, and 3 and every other value build a
 * type from a class and an argument list through createType.
 */
package app.flow

import java.util.concurrent.CancellationException

class ClassifierFactory(private val _ordinal: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Both branches make the same L call, whose null result throws at !!; ordinal 3 returns F's
     * result as is, while other ordinals pass a non-null result through o9.t_2.n and keep null as
     * null.
     */
    fun createType(clazz: em.c_2<Any>, register: List<*>): zo.c_2<*>? {
        when (_ordinal) {
            3 -> {
                val args = cf.c_2.L(fp.b_2.a, register, true)!!
                return cf.c_2.F(clazz, register, args)
            }

            else -> {
                val args2 = cf.c_2.L(fp.b_2.a, register, true)!!
                val base = cf.c_2.F(clazz, register, args2)
                return if (base != null) o9.t_2.n(base) else null
            }

        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (_ordinal) {
            0 -> {
                val msg = p1 as h2.p_2
                val thrown = p2 as Throwable?
                if (msg is h2.o_2) {
                    val completer = msg.b
                    // A null cause still fails the waiter, with a cancellation exception in its
                    // place.
                    val ce = thrown ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete"
                    )
                    (completer as kotlinx.coroutines.CompletableDeferred<*>).completeExceptionally(ce)
                }
                return Unit
            }

            1 -> {
                var a = p1 as nm.q_2
                var b = p2 as nm.q_2
                val cmp = nm.s_2.b(a, b)
                // A null comparison result is reported as 0, the same as equal.
                return cmp ?: 0
            }

            2 -> {
                return p1 == p2
            }

            3 -> {
                val clazz = p1 as em.c_2<Any>
                val argTypes = p2 as List<*>
                return createType(clazz, argTypes)
            }

            else -> {
                val clazz = p1 as em.c_2<Any>
                val argTypes = p2 as List<*>
                return createType(clazz, argTypes)
            }

        }
    }

    companion object {
        @JvmField
        val TYPE_ERROR_HANDLER: ClassifierFactory = ClassifierFactory(0)
        @JvmField
        val TYPE_CREATE_TYPE: ClassifierFactory = ClassifierFactory(4)
        @JvmField
        val TYPE_EQUALS: ClassifierFactory = ClassifierFactory(2)
        @JvmField
        val TYPE_COMPARATOR: ClassifierFactory = ClassifierFactory(1)
        @JvmField
        val TYPE_CREATE_FROM_ARGS: ClassifierFactory = ClassifierFactory(3)

    }
}
