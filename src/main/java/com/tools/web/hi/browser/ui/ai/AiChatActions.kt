package com.tools.web.hi.browser.ui.ai

import app.common.bind.ActionAdapter
import app.common.bind.ValueActionAdapter

/**
 * The AI chat screen's buttons as its generated binding (AiChatBindingImpl) binds them: send
 * submits the typed text; the button shown while nothing is typed opens the reply-language
 * picker (loadUserInfo); the tip under the list sends the last message again (retrySend).
 */
class AiChatActions(private val vm: AiChatVM) {
    val sendAction = ValueActionAdapter(1) { _: Any? ->
        vm.submitMessage(vm.inputField.value)
    }

    val emptyInputAction = ActionAdapter({ vm.loadUserInfo() }, 1)

    val tipAction = ActionAdapter({ vm.retrySend() }, 1)
}
