/*
 * Unregisters the shared ShortcutReceiver instance from the activity when its lifecycle reaches
 * ON_DESTROY, and ignores every other event.
 */
package com.tools.web.hi.browser.tool

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.billing2.ShortcutReceiver

class ShortcutCreationObserver(private val activity: ComponentActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // unregisterReceiver throws if the receiver is not registered. runCatching
                // discards that exception so destroying the activity goes on.
                runCatching {
                    activity.unregisterReceiver(
                        ShortcutReceiver.instance
                    )
                }
            }

            else -> Unit
        }
    }
}
