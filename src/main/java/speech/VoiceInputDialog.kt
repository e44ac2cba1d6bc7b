package speech

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.billing.PayDialogHelper
import app.dialog.BaseDialogFragment
import app.media3.AdEventHandler
import app.ui.binding.SpreadCardBinding
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import focus.PermissionCallback
import java.util.Locale

/**
 * Voice input (dialog_speak): listens through SpeechRecognizer in [speechLocale] and hands the
 * first result to [resultCallback]. Without the microphone permission it asks for it first
 * (PermissionCallback kind 1); without a recognizer service it falls back to the system
 * recognizer screen, whose answer comes back through BaseActivity.onActivityResult.
 */
class VoiceInputDialog : BaseDialogFragment<SpreadCardBinding, BaseViewModel>() {

    /** The language spoken, as a locale tag such as "en-US". */
    var speechLocale: String = Locale.getDefault().toLanguageTag()

    /** The language's name shown in the dialog. */
    var languageName: String = Locale.getDefault().displayLanguage

    /** Receives the recognised text. */
    var resultCallback: ((String) -> Unit)? = null

    var bannerAd: AbstractBidAd? = null

    /** The recognizer, made on first use with the application context. */
    val speechRecognizer: SpeechRecognizer by lazy {
        SpeechRecognizer.createSpeechRecognizer(BaseApplication.getAppContext()).also {
            it.setRecognitionListener(Listener())
        }
    }

    /** What the recognizer is asked for: free-form speech in [speechLocale]. */
    val listeningIntent: Intent
        get() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLocale)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(SimpleViewModel::class.java)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        DataBindingUtil.inflate<SpreadCardBinding>(inflater, R.layout.dialog_speak, container, false)

    override fun initObservers() {}

    override fun initData() {
        val b = binding ?: return
        b.tvTitle.text = languageName
        b.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        b.ivIcon.setOnClickListener {
            if (b.listeningView.visibility == View.VISIBLE) speechRecognizer.stopListening()
            else speechRecognizer.startListening(listeningIntent)
        }
        activity?.let { loadBanner(it) }
    }

    /** Shows the dialog over [activity], asking for the microphone first when needed. */
    fun show(activity: FragmentActivity) {
        if (XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            start(activity)
        } else {
            requestMicrophonePermission(activity)
        }
    }

    /** Asks for the microphone; the answer goes to PermissionCallback kind 1. */
    fun requestMicrophonePermission(activity: FragmentActivity) {
        XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO)
            .request(PermissionCallback(1, this, activity))
    }

    private fun start(activity: FragmentActivity) {
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            showFallback(activity)
            return
        }
        try {
            speechRecognizer.startListening(listeningIntent)
            showSafely(activity.supportFragmentManager)
        } catch (e: Exception) {
            showFallback(activity)
        }
    }

    /** Opens the system recognizer screen; its answer arrives in onSpeechResult. */
    fun showFallback(activity: Activity) {
        current = this
        try {
            activity.startActivityForResult(listeningIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, languageName), 8899)
        } catch (e: Exception) {
            current = null
            toast.ToastHelper.show(R.string.voice_input_unavailable)
        }
    }

    /** The recognised [text], from the recognizer or the system screen. */
    fun onSpeechResult(activity: Activity, text: String) {
        current = null
        if (text.isNotEmpty()) resultCallback?.invoke(text)
        if (isAdded) dismissAllowingStateLoss()
    }

    /** Shows the banner of the dialog (none for VIP). */
    fun loadBanner(activity: FragmentActivity) {
        val b = binding ?: return
        if (PayDialogHelper.isVip()) {
            b.flBanner.visibility = View.GONE
            b.vBannerLine.visibility = View.GONE
            b.vBannerLine2.visibility = View.GONE
            return
        }
        val ad = AdManager.showBannerAd(activity, b.flBanner, "HB_Voice_input_banner", false, false, AdEventHandler(this, 12))
        if (ad != null) bannerAd = ad
        val shown = bannerAd != null
        val v = if (shown) View.VISIBLE else View.GONE
        b.flBanner.visibility = v
        b.vBannerLine.visibility = v
        b.vBannerLine2.visibility = v
    }

    /** Reloads the banner once an ad is ready. */
    fun loadBanner(ready: Boolean) {
        if (ready) activity?.let { loadBanner(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching { speechRecognizer.destroy() }
        if (current === this) current = null
    }

    private inner class Listener : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            binding?.listeningView?.visibility = View.VISIBLE
        }

        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {
            binding?.listeningView?.visibility = View.INVISIBLE
        }

        override fun onError(error: Int) {
            binding?.listeningView?.visibility = View.INVISIBLE
            binding?.tvTip?.setText(R.string.voice_input_retry)
        }

        override fun onResults(results: Bundle?) {
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
            val host = activity ?: return
            onSpeechResult(host, text)
        }

        override fun onPartialResults(partialResults: Bundle?) {
            val text = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
            binding?.tvDesc?.text = text
        }

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    companion object {
        /** The dialog waiting for the system recognizer screen's answer. */
        @JvmField
        var current: VoiceInputDialog? = null

        /** The dialog kept after its start failed, so a late banner still finds it. */
        @JvmField
        var instance: VoiceInputDialog? = null
    }
}
