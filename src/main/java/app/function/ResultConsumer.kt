package app.function

import androidx.core.util.Consumer

/** A consumer of one untyped result (androidx's Consumer over Any?), as the result callbacks take it. */
fun interface ResultConsumer : Consumer<Any?>
