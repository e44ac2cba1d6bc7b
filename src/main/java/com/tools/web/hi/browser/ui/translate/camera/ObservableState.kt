package com.tools.web.hi.browser.ui.translate.camera

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import app.common.bind.NullableLiveData

/**
 * A camera screen state read both as LiveData (value, observe) and as a data-binding Observable
 * (get/set, the camera layout's binding registers on it): every new value notifies both.
 */
class ObservableState<T>(initial: T) : NullableLiveData<T>(initial), Observable {
    private val callbacks = PropertyChangeRegistry()

    override fun setValue(value: T?) {
        super.setValue(value)
        callbacks.notifyCallbacks(this, 0, null)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }
}
