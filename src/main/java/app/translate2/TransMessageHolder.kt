/*
 * Binds a message row by casting the item to TransBaseAlt and observing its binding event through
 * TransLambda code 2, with this holder as owner.
 */
package app.translate2

import app.pdf.FunctionObserver
import app.ui.binding.BaseImageTextBinding

class TransMessageHolder(binding: BaseImageTextBinding) : ItemHolderBase(binding) {
    override fun bind(item: Any?) {
        val language1 = item as TransBaseAlt
        language1.bindingEvent.observe(this, FunctionObserver(7, TransLambda(2, language1, this) as (Any?) -> Unit))
    }

}
