package lang

/** kotlin's Lambda base of a one-value function object, under the name the dispatchers extend. */
typealias FunctionBase = kotlin.jvm.internal.Lambda<Any?>
