package app.billing

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.speech.tts.TextToSpeech
import app.ads.MmkvCache
import app.news.sync.LanguageOption
import app.news.sync.SpeechProgressListener
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import java.util.Locale

/**
 * Reads text aloud for the translate screens through one shared TextToSpeech engine, and gives the
 * AI chat screens their titles.
 */
object AnalyticsTracker {

    /** The engine, made on the first read-aloud; null until then. */
    @JvmStatic
    var textToSpeech: TextToSpeech? = null

    private var engineReady = false

    /** Waiting for the engine to start: text, language and icon of the last request. */
    private var pending: Triple<String, Any?, Drawable?>? = null

    /** The text being spoken now, or "" when silent. */
    @JvmStatic
    var speakingText: String = ""

    /** The title of an AI chat screen for its type (20 tarot, 21 zodiac, 30 to 33 writing). */
    @JvmStatic
    fun getTitle(aiType: Int): String {
        val res = when (aiType) {
            20 -> R.string.feature_horoscope
            21 -> R.string.skin_zodiac_title
            32 -> R.string.skin_abbreviate_title
            33 -> R.string.skin_continue_title
            else -> R.string.feature_ai_writing
        }
        return BaseApplication.getAppContext().getString(res)
    }

    /**
     * Reads [text] aloud in [language] (a language code, a Locale or a LanguageOption), animating
     * [icon] while it speaks. The same text asked again while it is spoken stops it.
     */
    @JvmStatic
    fun track(text: String?, language: Any?, icon: Drawable?) {
        if (text.isNullOrEmpty()) return
        if (speakingText == text) {
            flush()
            icon?.let { stopAnimation(it) }
            return
        }
        val tts = textToSpeech
        if (tts == null || !engineReady) {
            pending = Triple(text, language, icon)
            if (tts == null) {
                textToSpeech = TextToSpeech(BaseApplication.getAppContext()) { status ->
                    engineReady = status == TextToSpeech.SUCCESS
                    val next = pending
                    pending = null
                    if (engineReady && next != null) track(next.first, next.second, next.third)
                }
            }
            return
        }
        tts.stop()
        tts.language = localeOf(language)
        tts.setSpeechRate(Math.max(MmkvCache.getFloat("kMriDxxfhf", 1.0f), 0.01f))
        tts.setPitch(Math.max(MmkvCache.getFloat("VTFEtgqyBt", 1.0f), 0.01f))
        tts.setOnUtteranceProgressListener(SpeechProgressListener(text, null, icon, null))
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
    }

    /**
     * Starts the engine ahead of the first read-aloud (a translate screen opening), so the first
     * request speaks without waiting for the engine.
     */
    @JvmStatic
    fun warmUp(context: android.content.Context) {
        if (textToSpeech != null) return
        textToSpeech = TextToSpeech(context.applicationContext) { status ->
            engineReady = status == TextToSpeech.SUCCESS
            val next = pending
            pending = null
            if (engineReady && next != null) track(next.first, next.second, next.third)
        }
    }

    /** The camera screens read aloud the same way. */
    @JvmStatic
    fun logEvent(text: String?, language: Any?, icon: Drawable?) = track(text, language, icon)

    /** Stops any reading. */
    @JvmStatic
    fun flush() {
        pending = null
        speakingText = ""
        textToSpeech?.stop()
    }

    /** Stops an icon's speaking animation and shows its first frame. */
    @JvmStatic
    fun stopAnimation(icon: Drawable) {
        if (icon is AnimationDrawable) {
            icon.stop()
            icon.selectDrawable(0)
        }
    }

    private fun localeOf(language: Any?): Locale = when (language) {
        is Locale -> language
        is LanguageOption -> Locale.forLanguageTag(language.speakLocale)
        is String -> if (language.isEmpty() || language == "auto") Locale.getDefault() else Locale.forLanguageTag(language)
        else -> Locale.getDefault()
    }
}
