package futures

/** Guava's future callback (onSuccess / onFailure), under the name the merged callbacks use. */
typealias DownloadListener2 = com.google.common.util.concurrent.FutureCallback<Any?>
