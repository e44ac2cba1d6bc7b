/*
 * Prepares a prompt string for the view when the view model is constructed: it formats one string
 * resource with the app name, looks for a second resource's text inside the result, and where
 * found makes that part bold and tints it with highlight_color before publishing it through text.
 * If the second text is absent, the plain formatted string is published instead. openUrl hands a
 * non-empty URL to OpenUrlCoroutine on the application-wide scope, so the launch is not tied to
 * this view model. The lifecycle callbacks do nothing.
 */
package com.tools.web.hi.browser.ui.home

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.billing2.AppUtils
import app.common.bind.NullableLiveData
import common.AppScope as ApplicationScope
import app.home.tasks.NoVideoActions
import tasks.OpenUrlCoroutine

class NoVideoVM : BaseViewModel() {
    val text = NullableLiveData<CharSequence>("")
    val count = NullableLiveData(0)

    init {
        // 获取应用上下文
        var context = BaseApplication.context
        
        // 获取完整的字符串资源
        var rawString = context.getString(R.string.txt_load_video_1, context.getString(R.string.app_name))

        // 创建可修改的字符串对象
        var sstring = SpannableString(rawString)

        // 查找需要标粗和改色的文本
        val targetText = context.getString(R.string.txt_load_video_2)
        // indexOf returns the first match only and -1 when the text is missing, so a repeated
        // phrase is styled once; for example, a 6-character target found at index 12 gives the
        // span range 12 until 18, end exclusive.
        val startIndex = rawString.indexOf(targetText)

        if (startIndex != -1) {
            val endIndex = startIndex + targetText.length
            // 设置粗体样式
            sstring.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 获取颜色值
            val color = ContextCompat.getColor(context, R.color.highlight_color)
            // 设置前景色
            sstring.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 更新LiveData
            text.value = sstring
        } else {
            // 如果找不到目标文本，就使用原始字符串
            text.value = rawString
        }
    }

    /**
     * Declared after the init block, so it is constructed once text already holds its value.
     */
    val clickHandler = NoVideoActions(this)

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
    fun openUrl(url: String?) {
        // Null and empty URLs return without launching anything.
        if (url.isNullOrEmpty()) {
            return
        }
        AppUtils.launchIn(
            scope = ApplicationScope,
            task = OpenUrlCoroutine(url, null)
        )
    }

}
