/*
 * Writes search input changes back to the bookmark view model: callback id 0 copies the text into
 * searchLive, and any other id copies the focus state into focusLive.
 */
package app.ui.binding

import androidx.databinding.InverseBindingListener
import app.binding.TextBindingAdapters

class BookmarkListener(@JvmField val binding: BookmarkBinding, @JvmField val callbackId: Int): InverseBindingListener {
    override fun onChange() {
        when(callbackId) {
            0 -> {
                val value = TextBindingAdapters.getText(binding.searchInput)
                // Nothing is written while no view model is bound.
                binding.bookmarkViewModel?.searchLive?.value = value
            }
            else -> {
                val value = binding.searchInput.hasFocus()
                binding.bookmarkViewModel?.focusLive?.value = value
            }
        }
    }
}
