package a1

/** A future completed by hand (java.util.concurrent.CompletableFuture), under the name the merged callbacks use. */
typealias ResultCompleter = java.util.concurrent.CompletableFuture<Any?>
