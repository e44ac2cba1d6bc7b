/*
 * Wraps a mutable, null-permitting list of translators, empty by default.
 */
package translation

import translator.Translator

class TranslatorList(
    val translators: MutableList<Translator?> = mutableListOf()
)
