package app.fenvabex

import api.model.ConversationRequest
import api.model.ConversationResponse
import api.model.HttpSupport
import com.tools.web.hi.browser.ui.ai.AiChatVM
import app.analytics2.AnalyticsReporter

class ChatSendJob(
    private val vm: AiChatVM,
    private val holder: StateHolder,
) {
    suspend fun run() {
        // The ad stays visible only for the request; every path that returns hides it again.
        vm.setAdVisible(true)
        vm.setLoaded(true)
        val req = ConversationRequest().apply {
            text = holder.prompt
            scene = vm.getAiType()
            // The token is whatever the previous successful reply stored through setPendingPrompt,
            // which links each request to the one before it.
            token = vm.getPendingPrompt()
        }
        val resp = HttpSupport.getClient().sendRequest(req)
        vm.setAdVisible(false)
        // A null payload returns early, leaving loaded true and the ad hidden.
        val data = resp.getData() as ConversationResponse? ?: return
        // Flags are checked in this order, so achieveFree wins over achieveLimit, and both win
        // over success.
        if (data.getAchieveFree() == 1) {
            vm.getVipState().k(true)
            vm.getChatAdapter().add(vm.getInfoItem())
            // Other AI types hit the limit without any analytics event.
            when (vm.getAiType()) {
                30 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "polish")
                31 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "expand")
                32 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "abbr")
                33 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "conti")
                20 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "tarot")
                21 -> AnalyticsReporter.reportEventWithArg("HB_AI_limit_hit", "horo")
            }
            vm.showTyping()
        } else if (data.getAchieveLimit() == 1) {
            vm.getSendState().k(true)
            vm.getChatAdapter().add(vm.getIntroItem())
            vm.showTyping()
        } else if (data.getSuccess() == 1) {
            vm.setLoaded(true)
            holder.replied.k(true)
            val item = BookmarkListItem().apply { text = data.getRespText() }
            vm.getChatAdapter().add(item)
            vm.showTyping()
            vm.setPendingPrompt(data.getToken())
        } else {
            // Any other reply clears the loaded flag, and no item is added.
            vm.setLoaded(false)
        }
    }
}
