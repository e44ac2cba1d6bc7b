/*
 * Applies a translation result to TransVM. Code 0 counts as success: it reports the finish event
 * and posts the translated text. When a detected language differs from the chosen source, it also
 * posts a sentence naming that language, with the name clickable through CaseFunction. Any other
 * code shows an error toast and resets mode to 0 and step to 1.
 */
package app.translate2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import app.news.sync.TranslateHelper
import app.news.sync.TranslateResult
import app.prefs.CaseFunction
import image.ImageBindingAdapters
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.translate.TransVM

suspend fun transResultCoroutine(result: TranslateResult, viewModel: TransVM) {
    val context: Context = BaseApplication.getAppContext()
    val value1: TranslateResult = result
    if (value1.code == 0) {
        AnalyticsReporter.reportEventWithArg("HB_Trans_finish", "txt")
        viewModel.getTranslatedText().postValue(value1.text)
        // An empty lang means no language was detected, so no detected-language line is posted.
        if (value1.lang.isNotEmpty()) {
            if (value1.lang != viewModel.getSourceLang()) {
                val languageName: String = TranslateHelper.getLanguageName(value1.lang)
                val format: String = context.getString(R.string.trans_detected_lang, languageName)
                val mutableLiveData = viewModel.getResult()
                val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(format)
                // Only the language name inside the formatted sentence becomes clickable, drawn in
                // color_text_h2.
                ImageBindingAdapters.setClickableSpan(
                    spannableStringBuilder,
                    languageName,
                    false,
                    context.getColor(R.color.color_text_h2),
                    CaseFunction(20, viewModel, value1)
                )
                mutableLiveData.postValue(SpannedString(spannableStringBuilder))
            }
        }
        // Unlike the other updates, this assigns the value directly; transLoadCoroutine calls this
        // function inside Dispatchers.Main.
        viewModel.getModeState().value = 2
    } else {
        AppUtils.showAppToastRes(R.string.m_trans_result_error_msg)
        viewModel.getModeState().postValue(0)
        viewModel.getStepState().postValue(1)
    }
}
