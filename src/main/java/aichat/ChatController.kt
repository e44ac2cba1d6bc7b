package aichat

import com.tools.web.hi.browser.ui.ai.AiChatActivity

/** The chat screen a controller works for (ActionDispatcher kind 14). */
class ChatController(@JvmField val activity: AiChatActivity)
