package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * androidx's OnApplyWindowInsetsListener under the method names the app's listeners implement:
 * an implementer overrides applyInsetPadding or applyWindowInsets, and the other follows from it.
 */
interface InsetsListener : OnApplyWindowInsetsListener {
    fun applyInsetPadding(v: View?, insets: FolderGroup?): FolderGroup? =
        if (v != null && insets != null) applyWindowInsets(v, insets) else insets

    fun applyWindowInsets(view: View, insets: FolderGroup): FolderGroup = applyInsetPadding(view, insets) ?: insets

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = applyWindowInsets(v, insets)
}
