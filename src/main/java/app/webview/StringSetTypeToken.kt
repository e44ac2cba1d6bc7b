package app.webview

/**
 * Subclassing exposes HashSet<String> as the generic superclass type at runtime.
 */
class StringSetTypeToken : pe.a_2<HashSet<String>>()
