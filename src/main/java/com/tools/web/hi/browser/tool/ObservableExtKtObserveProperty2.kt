/*
 * Acts both as a ClosableObservable property-change callback and as a lifecycle observer. It holds
 * no state, and onStateChanged acts only in its null-event branch.
 */
package com.tools.web.hi.browser.tool

import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.common.bind.ClosableObservable

class ObservableExtKtObserveProperty2 : ClosableObservable(), LifecycleEventObserver {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        throw NullPointerException()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == null) {
            throw NullPointerException()
        }
    }
}
