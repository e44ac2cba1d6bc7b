/*
 * Acts as a list-change observer and a lifecycle observer in one object. Changes arrive either
 * typed or through the untyped onChanged, which casts the value to ObservableList and forwards it.
 */
package com.tools.web.hi.browser.tool

import androidx.databinding.ObservableList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.common.bind.AbstractObserver

class ObservableListExtKtObserve1 : AbstractObserver(), LifecycleEventObserver {
    /**
     * A value that isn't an ObservableList fails the cast in the untyped overload with
     * ClassCastException before it reaches here.
     */
    override fun onChanged(sender: ObservableList<Any>) {
        throw NullPointerException()
    }

    /** As an Observer it takes the list the same way. */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) = onChanged(value as ObservableList<Any>)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == null) {
            throw NullPointerException()
        }
    }
}
