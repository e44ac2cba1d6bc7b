package keys

import androidx.lifecycle.ViewModelProvider

object ExtrasKeys {
    /** The creation-extras key that carries the key a view model is stored under. */
    @JvmField
    val modelKey = ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY
}
