package history

/**
 * One stored translation (table `h`): a = id, b = source, c = target, d = text, e = basic result,
 * f = advanced result, g = result shown, h = hidden (1) or in the history (0), i = time,
 * j = detected source language.
 */
class TranslationRecord {
    var id: Long = 0
    var fromLang: String = ""
    var toLang: String = ""
    var text: String? = null
    var basicResult: String? = null
    var advancedResult: String? = null
    var result: String? = null
    var hidden: Int = 0
    var time: Long = System.currentTimeMillis()
    var detectedLang: String = ""
}
