package ref

/** kotlin's shared holder of a captured variable. */
typealias Ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>
