package com.tools.web.hi.browser.ui.ai

import android.content.Intent
import api.model.HttpSupport
import api.model.PayRequest
import app.ads.MmkvCache
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chat.ReceiveItem
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pay.PayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The AI chat screens (jobs 36-38): a typed prompt goes to the back end and its answer shows as a reply row; past the daily quota the chat offers VIP. */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.isShown && view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** Types [prompt] into the screen's input, taps send and lets the app work until [done] or 10 s. */
    private fun send(screen: AiChatActivity, prompt: String, done: () -> Boolean) {
        val binding = screen.binding!!
        binding.inputText.setText(prompt)
        shadowOf(Looper.getMainLooper()).idle()
        app.binding.adapter.lastClickTime = 0L // the app debounces taps app-wide; Robolectric's clock restarts each test
        binding.micBtn.performClick() // the send arrow: the binding's slot 5, bound to chatActions.sendAction
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : AiChatActivity> open(type: Class<T>, aiType: Int?): T {
        // a device has been up far longer than the screen's 20 s banner interval
        if (android.os.SystemClock.elapsedRealtime() < 60000) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        if (aiType != null) intent.putExtra("KEY_AI_TYPE", aiType)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun replies(screen: AiChatActivity) = screen.viewModel.chatAdapter.filterIsInstance<ReceiveItem>()

    @Test
    fun writingPolishShowsThePolishedText() {
        val screen = open(AiWritingActivity::class.java, 30)
        send(screen, "hello   world") { replies(screen).isNotEmpty() }
        send(screen, "second  prompt") { replies(screen).size > 1 }
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).containsAll(listOf(screen.getString(R.string.feature_ai_writing), "Hello world.", "Second prompt.")))
    }

    /** The chat preview's bind pass binds its included rows in the same pass; none is left pending. */
    @Test
    fun chatPreviewBindsItsIncludedRows() {
        val preview = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.item_ai_chat_preview, null, false)
        preview.executePendingBindings()
        assertEquals(false, preview.hasPendingBindings())
    }

    @Test
    fun tarotAndZodiacShowAReading() {
        for ((screenClass, type, prompt) in listOf(Triple(AiDivineTarotActivity::class.java, 20, "my week"), Triple(AiDivineZodiacActivity::class.java, 21, "Leo"))) {
            val screen = open(screenClass, null)
            send(screen, prompt) { replies(screen).isNotEmpty() }
            assertEquals(type, screen.viewModel.aiType)
            assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).any { it.endsWith("($prompt)") })
        }
    }

    @Test
    fun pastTheDailyLimitTheChatOffersVip() {
        val backend = server.BackendServer.shared()
        val screen = open(AiWritingActivity::class.java, 31)
        backend.setAiTurnsToday(backend.aiDailyLimit())
        try {
            send(screen, "one turn too many") { screen.viewModel.adReady.value == true }
            assertEquals(true, screen.viewModel.adReady.value)
            assertTrue(replies(screen).isEmpty())
            assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.ai_writing_ad_support_hint)))
            val rows = screen.viewModel.chatAdapter.size
            send(screen, "one more") { shadowOf(screen).peekNextStartedActivity() != null }
            assertEquals(rows, screen.viewModel.chatAdapter.size)
            val pay = shadowOf(screen).nextStartedActivity
            assertEquals(PayActivity::class.java.name, pay.component!!.className)
            assertEquals(5, pay.getIntExtra("VIP_FROM", 0))
        } finally {
            backend.setAiTurnsToday(0)
        }
    }

    /** A user who is not VIP has the back end's free AI requests; past them the chat shows its VIP prompt and offers VIP. A VIP is not limited. */
    @Test
    fun pastTheFreeRequestsTheChatOffersVipAndAVipIsNotLimited() {
        val backend = server.BackendServer.shared()
        backend.clearAiFreeUse()
        try {
            val screen = open(AiWritingActivity::class.java, 30)
            for (i in 0..backend.aiFreeRequests()) {
                val before = replies(screen).size
                send(screen, "turn $i") { replies(screen).size > before || screen.viewModel.adShowing.value == true }
            }
            assertEquals(backend.aiFreeRequests(), replies(screen).size)
            assertEquals(true, screen.viewModel.adShowing.value)
            assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.ai_writing_ad_support_hint)))
            send(screen, "one more") { shadowOf(screen).peekNextStartedActivity() != null }
            assertEquals(PayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

            // The back end verifies a test's own purchase for this user, who is VIP from then on.
            backend.acceptPurchase("ai-vip-token")
            val verified = runBlocking(Dispatchers.IO) {
                HttpSupport.getClient().verifyPay(PayRequest().apply { goodsId = "vip_month"; payToken = "ai-vip-token" }).first()
            }
            assertEquals(0, verified.getCode())
            MmkvCache.put(1, "USER_LEVEL")
            val vipScreen = open(AiWritingActivity::class.java, 30)
            send(vipScreen, "hello vip") { replies(vipScreen).isNotEmpty() }
            assertEquals(listOf("Hello vip."), replies(vipScreen).map { it.text.toString() })
        } finally {
            backend.clearAiFreeUse()
        }
    }
}
