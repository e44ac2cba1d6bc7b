/*
 * Builds a title bar by inflating a TextRootBinding layout into this ConstraintLayout and applying
 * its styled attributes once, at construction: title text, background and elevation. When the
 * context is an Activity, tapping the back area finishes that Activity. The title can be changed
 * afterwards through either setTitle overload.
 */
package com.tools.web.hi.browser.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextRootBinding
import com.tools.web.hi.browser.R
import xl.CoroutineLauncher

class CommonTitleBar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, DEFAULT_STYLE_ATTR) {

    val titleBinding: TextRootBinding = TextRootBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    init {
        this.addView(titleBinding.root)
        if ((context is Activity)) {
            titleBinding.rlBack.setOnClickListener { context.finish() }
        }
        // Attributes are read by index within R.styleable.CommonTitleBar: 0 is the background
        // drawable, 1 the elevation flag and 2 the title text. With no drawable the default title
        // bar colour is used, and recycle comes after the last read.
        context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar).apply {
            titleBinding.messageText.text = getString(2)
            val drawable = getDrawable(0)
            if (drawable != null) {
                background = drawable
            } else {
                setBackgroundResource(R.color.title_bar_background)
            }
            setElevation(CoroutineLauncher.Block(if (getBoolean(1, false)) 4 else 0))
            recycle()
        }
    }

    fun setTitle(@StringRes title: Int) {
        titleBinding.messageText.setText(title)
    }

    fun setTitle(title: String) {
        titleBinding.messageText.setText(title)
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
