package app.billing2

/**
 * Same base as SessionListTypeToken, with type argument Any.
 */
class AnyTypeToken : pe.a_2<Any>()
