/*
 * Lifecycle observer that acts only on ON_DESTROY. Every other event hits the empty branch and is
 * ignored.
 */
package com.tools.web.hi.browser.tool

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FunExtKtAddNetworkChangeCallback1 : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }
            else -> {}
        }
    }
}
