/*
 * Builds the message for a battery guide dialog and exposes dismiss and open-settings events for
 * the bound view. The constructor logs a one-time show event and formats tab_limit around the app
 * name. It posts the result to message with that name in bold blue. clickListener receives this
 * model afterwards. The lifecycle callbacks do nothing.
 */
package com.tools.web.hi.browser.ui.home

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsReporter
import app.common.bind.NullableLiveData
import app.home.tasks.BatteryIgnoreState
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel

class BatteryIgnoreVM : BaseViewModel() {

    val message = NullableLiveData<CharSequence>("")

    val dismissEvent = MutableLiveData<Any>()
    val openSettingsEvent = MutableLiveData<Any>()

    init {
        AnalyticsReporter.reportOnce("HB_Battery_guide_show", null)
        val context = BaseApplication.getAppContext()
        val model = context.getString(R.string.app_name)
        val rawText = context.getString(R.string.tab_limit, model)
        val spannable = SpannableString(rawText)
        // indexOf finds only the first occurrence, and a string without the name is posted plain.
        // Example: a 9-character name at index 4 gives spans from 4 up to 13.
        val index = rawText.indexOf(model)
        if (index != -1) {
            val endIndex = index + model.length
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                index, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val color = ContextCompat.getColor(context, R.color.default_blue)
            spannable.setSpan(
                ForegroundColorSpan(color),
                index, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            message.postValue(spannable)
        } else {
            message.postValue(rawText)
        }
    }

    /**
     * Kotlin runs initializers in file order, so this is built only after the init block has
     * posted the message.
     */
    val clickListener = BatteryIgnoreState(this)

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

}
