package xl

import kotlin.jvm.internal.Ref

/** kotlin's Ref.ObjectRef under its minified name (the holder a lambda shares with its creator). */
typealias f0_2 = Ref.ObjectRef<Any?>

/** The held value ([Ref.ObjectRef.element]) under its minified name. */
val f0_2.n: Any?
    get() = element
