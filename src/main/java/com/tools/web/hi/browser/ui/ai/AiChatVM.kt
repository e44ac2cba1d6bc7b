/*
 * Holds the chat screen's state: live data for input, title, VIP, network and ad flags, and a
 * diff-backed list of chat rows bound through ChatItemBinder and HolderFactory. submitMessage
 * appends a SendItem, shows typing, clears the input and launches ChatSendJob in the view model
 * scope. If that coroutine fails, setLoadedState(false) adds a single loading row. setLoadedState
 * and setAdVisibleState add or remove their row only when the state actually changes, so repeated
 * calls never duplicate rows. When the user is VIP, onResume drops the ad-support intro row.
 */
package com.tools.web.hi.browser.ui.ai

import androidx.recyclerview.widget.RecyclerView
import adapter.ChatItemDiffCallback
import androidx.core.text.buildSpannedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.billing.AnalyticsTracker
import app.aihub.ChatSendJob
import app.billing.PayDialogHelper
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.common.bind.SingleLiveEvent
import app.ui.binding.TextPairBinding
import chat.ChatItem
import chat.ChatItemListener
import chat.IntroItem
import app.aihub.ScanProgressHolder
import chat.SendItem
import chat.TitleItem
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import dialog.LanguageDialog
import itembind.ItemBindCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.language.LanguageRegistry
import layouts.ItemLayouts
import listbinding.ChatItemBinder
import listbinding.HolderFactory
import network.NetworkUtils

class AiChatVM : BaseViewModel() {
    var pendingPrompt: String? = null
    /**
     * The last submitted item, kept so that retrySend can resend it.
     */
    private var sendState: SendItem? = null
    var aiType: Int = 20
        set(value) { field = value; title.value = AnalyticsTracker.getTitle(value) }
    /**
     * Starts true, so the first setLoadedState(true) is a no-op.
     */
    private var loadSuccess: Boolean = true

    val inputText = NullableLiveData("")
    val draft = NullableLiveData<android.graphics.drawable.Drawable>()
    /** The screen's title for its AI type; assigning aiType sets it again. */
    val title = NullableLiveData(AnalyticsTracker.getTitle(aiType))
    val inputField = NullableLiveData("")
    /** The typed text under the name the text listener (InputCallback) writes to. */
    val inputFieldLive: NullableLiveData<String> get() = inputField
    /**
     * adShowing and adReady also start false; isBusy reads them with !!, which relies on these
     * non-null defaults.
     */
    val isVip = SingleLiveEvent(false)
    val networkOk = NullableLiveData(NetworkUtils.isNetworkAvailable())
    val adShowing = SingleLiveEvent(false)
    val adReady = SingleLiveEvent(false)
    val errorSignal = SingleLiveEvent<Unit>()
    val typingVisible = SingleLiveEvent(false)
    val adVisible = MutableLiveData<Boolean>()

    val chatAdapter = DiffObservableList(ChatItemDiffCallback())
    val itemBinding = ChatItemBinder(ItemBindCallback(ItemLayouts.chat, 1))

    // Send bubbles get their own holder, every other row uses the plain binding holder
    val viewHolderFactory: HolderFactory = HolderFactory { binding ->
        if (binding is TextPairBinding) ScanProgressHolder(binding) else object : RecyclerView.ViewHolder(binding.root) {}
    }
    private val titleItem = TitleItem()
    /**
     * One lazy instance, so the later remove targets the same object that was added.
     */
    private val loadingItem: ChatItem by lazy { ChatItem() }
    val infoItem: ChatItem by lazy { getIntroItem() }
    val itemListener = ChatItemListener(this)

    /*
     * The screen's values under the names its generated binding (AiChatBindingImpl) reads: the VIP
     * state, the list's holder factory and the buttons.
     */
    val vipState: common.BooleanLiveData get() = isVip
    val chatHistory: HolderFactory get() = viewHolderFactory
    val chatActions = AiChatActions(this)

    /**
     * For VIP users, clears adShowing and removes the intro row; for everyone else it does
     * nothing.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        clearLoadingItem()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    fun loadHistory(): Job = getScope().launch { }

    /**
     * A failure in ChatSendJob goes to the handler, which switches to the failed state and adds
     * the loading row once.
     */
    fun sendMessage(sendItem: SendItem): Job = getScope().launch(
        CoroutineExceptionHandler { _, _ -> setLoadedState(false) }
    ) { ChatSendJob(this@AiChatVM, sendItem).run() }

    /**
     * Null or empty text is ignored. While an ad is showing or ready, errorSignal fires instead of
     * a send. Otherwise sendState is recorded, the bubble is added, typing is shown and the input
     * is cleared, all before the send starts.
     */
    fun submitMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        if (isBusy()) {
            errorSignal.value = Unit
            return
        }
        val sendItem = SendItem()
        sendItem.message = message
        sendState = sendItem
        chatAdapter.add(sendItem)
        setTyping()
        inputField.value = ""
        sendMessage(sendItem)
    }

    private fun clearLoadingItem() {
        if (PayDialogHelper.isVip()) {
            adShowing.value = false
            chatAdapter.remove(infoItem)
        }
    }

    private fun isBusy(): Boolean {
        if (adShowing.value!!) return true
        if (adReady.value!!) return true
        return false
    }

    /**
     * Wraps the ad-support hint string from resources in a spanned IntroItem; infoItem builds it
     * only once.
     */
    fun getIntroItem(): IntroItem {
        val spanned = buildSpannedString {
            append(
                appContext.getString(R.string.ai_writing_ad_support_hint)
            )
        }
        val item = IntroItem()
        item.text = spanned
        return item
    }

    /**
     * Does nothing when nothing was sent yet or the last item is still sending; isSending.value
     * must not be null.
     */
    fun retrySend() {
        val sendItem = sendState ?: return
        if (sendItem.isSending.value!!) return
        sendMessage(sendItem)
    }

    fun setTyping() {
        typingVisible.value = true
    }

    /**
     * For example, two failures in a row add loadingItem only once, and a later success removes
     * it.
     */
    fun setLoadedState(success: Boolean) {
        if (loadSuccess == success) return
        loadSuccess = success
        if (success) {
            chatAdapter.remove(loadingItem)
        } else {
            chatAdapter.add(loadingItem)
            setTyping()
        }
    }

    /**
     * adVisible starts unset, so the first call always applies, even with false.
     */
    fun setAdVisibleState(show: Boolean) {
        if (adVisible.value == show) return
        adVisible.value = show
        val item = titleItem
        if (show) {
            chatAdapter.add(item)
            setTyping()
        } else {
            chatAdapter.remove(item)
        }
    }

    /**
     * Needs a live activity. The dialog is preset with the selected language's translateId and
     * country when the registry has them, and confirming does nothing.
     */
    fun loadUserInfo() {
        val activity = getBaseActivity() ?: return
        val dialog = LanguageDialog()
        val language = LanguageRegistry.languages[app.language.LocaleManager.selectedLanguage()]
        val code = language?.translateId
        val country = language?.country
        if (code != null) {
            dialog.languageCode = code
        }
        if (country != null) {
            dialog.country = country
        }
        dialog.onConfirm = { }
        dialog.show(activity)
    }

}
