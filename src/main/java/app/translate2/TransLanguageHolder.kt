/*
 * Binds a language row by casting the item to TransBaseImpl and observing its binding event
 * through TransLambda code 1, with this holder as owner.
 */
package app.translate2

import app.pdf.FunctionObserver
import app.ui.binding.SheetBinding

class TransLanguageHolder(binding: SheetBinding) : ItemHolderBase(binding) {
    override fun bind(item: Any?) {
        val languageItem = item as TransBaseImpl
        languageItem.bindingEvent.observe(this, FunctionObserver(7, TransLambda(1, this, languageItem) as (Any?) -> Unit))
    }

}
