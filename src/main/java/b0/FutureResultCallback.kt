package b0

/** Guava's future callback (onSuccess / onFailure), under the name the merged callbacks use. */
typealias FutureResultCallback = com.google.common.util.concurrent.FutureCallback<Any?>
