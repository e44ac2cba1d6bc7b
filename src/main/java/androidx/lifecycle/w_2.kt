package androidx.lifecycle

/** LifecycleObserver under the minified name the guide's listener casts to. */
typealias w_2 = LifecycleObserver
