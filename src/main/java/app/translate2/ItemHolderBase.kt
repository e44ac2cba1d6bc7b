package app.translate2

import androidx.viewbinding.ViewBinding
import app.lifecycle2.BaseBindingHolder

/**
 * Common parent of the translation chat holders, each of which overrides bind.
 */
abstract class ItemHolderBase(binding: ViewBinding) : BaseBindingHolder(binding) {
}
