/*
 * Tarot entry to the chat screen: unless the caller set one, it presets "KEY_AI_TYPE" to 20 before
 * the base class reads it in onCreate and onNewIntent.
 */
package com.tools.web.hi.browser.ui.ai

import android.content.Intent
import android.os.Bundle

class AiDivineTarotActivity : AiChatActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, where the base initView reads the type.
        if (!intent.hasExtra("KEY_AI_TYPE")) intent.putExtra("KEY_AI_TYPE", 20)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        if (!intent.hasExtra("KEY_AI_TYPE")) intent.putExtra("KEY_AI_TYPE", 20)
        super.onNewIntent(intent)
    }
}
