package app.common

import kotlin.jvm.internal.Ref.ObjectRef

/**
 * kotlin's Ref.ObjectRef (the holder a lambda shares a captured var through), as the decompiled
 * Kotlin code names it; there its element is read and written as value.
 */
typealias Ref<T> = ObjectRef<T>

var <T> ObjectRef<T>.value: T
    get() = element
    set(value) {
        element = value
    }
