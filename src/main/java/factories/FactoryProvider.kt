package factories

import androidx.lifecycle.ViewModelProvider

object FactoryProvider {
    /** The factory used when the owner has none of its own: builds view models by their no-arg constructor. */
    @JvmStatic
    fun defaultFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory.instance
}

/** The creation extras an owner gives its view models (none when it has no default factory). */
fun FactoryProvider.defaultExtras(owner: androidx.lifecycle.ViewModelStoreOwner): androidx.lifecycle.viewmodel.CreationExtras =
    if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
    else androidx.lifecycle.viewmodel.CreationExtras.Empty
