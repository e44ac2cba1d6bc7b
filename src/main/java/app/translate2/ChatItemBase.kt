/*
 * Holds one chat message's translation input: its text, language pair, a live input value, a
 * one-shot binding event, and loading and error adapters.
 */
package app.translate2

import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData
import app.common.bind.SingleLiveEvent

abstract class ChatItemBase {
    var inputText: String? = null
    var sourceLang: String = ""
    var targetLang: String = ""
    @JvmField
    val inputLive = NullableLiveData("")
    @JvmField
    val bindingEvent = SingleLiveEvent<Any>()
    val loadingState = ActionAdapter(TransNotifyAction(this, 1), 0)
    val errorState = ActionAdapter(TransNotifyAction(this, 0), 0)
}
