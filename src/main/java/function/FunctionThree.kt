package function

/** kotlin's three-argument function type, as the decompiled Kotlin code names it. */
typealias FunctionThree = Function3<Any?, Any?, Any?, Any?>
