package z7

/** Glide's stream wrapper that keeps the IOException its reads hit (ExceptionPassthroughInputStream). */
typealias ExceptionCapturingStream = com.bumptech.glide.util.ExceptionPassthroughInputStream
