/*
 * Sends one chat prompt to the server and updates the view model from the reply. The reply is
 * sorted into a free-quota, limit, success or failure branch.
 */
package app.aihub

import api.model.ConversationRequest
import api.model.ConversationResponse
import api.model.HttpSupport
import com.tools.web.hi.browser.ui.ai.AiChatVM
import app.analytics2.AnalyticsReporter
import chat.ReceiveItem
import chat.SendItem as StateHolder

class ChatSendJob(
    private val vm: AiChatVM,
    private val holder: StateHolder,
) {
    suspend fun run() {
        vm.setAdVisibleState(true)
        vm.setLoadedState(true)
        // The request carries the prompt, the current aiType as its scene, and the token kept from
        // the last successful reply.
        val req = ConversationRequest().apply {
            text = holder.prompt
            scene = vm.aiType
            token = vm.pendingPrompt
        }
        val resp = HttpSupport.getClient().sendRequest(req)
        vm.setAdVisibleState(false)
        // A null response body returns here, leaving the ad-visible state false and the loaded
        // state true.
        val data = resp.getData() as ConversationResponse? ?: return
        // The flags are checked in order, so achieveFree wins over achieveLimit, which wins over
        // success.
        if (data.getAchieveFree() == 1) {
            vm.adShowing.value = true
            vm.chatAdapter.add(vm.infoItem)
            // Each listed aiType maps to a label for the limit event; any other type sends no
            // event.
            when (vm.aiType) {
                30 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "polish")
                31 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "expand")
                32 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "abbr")
                33 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "conti")
                20 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "tarot")
                21 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "horo")
            }
            vm.setTyping()
        } else if (data.getAchieveLimit() == 1) {
            vm.adReady.value = true
            vm.chatAdapter.add(vm.getIntroItem())
            vm.setTyping()
        } else if (data.getSuccess() == 1) {
            vm.setLoadedState(true)
            holder.replied.value = true
            val item = ReceiveItem().apply { text = data.getRespText(); title = text }
            vm.chatAdapter.add(item)
            vm.setTyping()
            // Keeps the returned token so the next ChatSendJob puts it in its request.
            vm.pendingPrompt = data.getToken()
        } else {
            vm.setLoadedState(false)
        }
    }
}
