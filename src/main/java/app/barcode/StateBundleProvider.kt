/*
 * Builds the Bundle that a saved-state registry stores for this provider, with kind choosing how
 * state is cast and written. Kind 1 writes each snapshot entry as a parcelable list. Kind 2 saves
 * a set of class names as one string list, and the registry-taking constructor registers it under
 * a fixed key.
 */
package app.barcode

import android.os.Bundle
import android.os.Parcelable
import saveable.SavedStateSource
import savedstate.StateProvider
import savedstate.StateRegistry
import java.util.ArrayList
import java.util.LinkedHashSet

// Saved-state provider whose bundle is chosen by kind.
class StateBundleProvider(
    val state: Any?,
    val kind: Int,
) : StateProvider {
    /**
     * Starts with an empty set, so an unchanged provider saves an empty list; the LinkedHashSet
     * keeps names in insertion order and drops duplicates.
     */
    constructor(registry: StateRegistry) : this(LinkedHashSet<String>(), 2) {
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle = when (kind) {
        0 -> {
            val response = state as AdResponse
            Bundle().apply { response.getDelegate() }
        }
        1 -> {
            val source = state as SavedStateSource
            Bundle().apply {
                // A value that is already an ArrayList is stored as it is, and any other List is
                // copied; a value that is neither fails the cast.
                for ((key, value) in source.snapshot()) {
                    putParcelableArrayList(
                        key as String,
                        (value as? ArrayList<Parcelable>) ?: ArrayList(value as List<Parcelable>),
                    )
                }
            }
        }
        else -> {
            val restored = state as Set<String>
            Bundle().apply {
                putStringArrayList("classes_to_restore", ArrayList(restored))
            }
        }
    }
}
