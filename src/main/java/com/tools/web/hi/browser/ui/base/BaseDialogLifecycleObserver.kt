/*
 * Receives each lifecycle event of the owner it is added to and branches on its kind; every
 * branch, ON_ANY included, has an empty body, so adding this observer changes no behavior.
 */
package com.tools.web.hi.browser.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// 自定义生命周期观察者
class BaseDialogLifecycleObserver : LifecycleEventObserver {

    /**
     * The when names all seven Lifecycle.Event constants, so it needs no else branch; the source
     * owner is not read.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
            }

            Lifecycle.Event.ON_START -> {
            }

            Lifecycle.Event.ON_RESUME -> {
            }

            Lifecycle.Event.ON_PAUSE -> {
            }

            Lifecycle.Event.ON_STOP -> {
            }

            Lifecycle.Event.ON_DESTROY -> {
            }

            Lifecycle.Event.ON_ANY -> {
            }
        }
    }
}
