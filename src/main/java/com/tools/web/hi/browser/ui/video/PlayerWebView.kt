/*
 * A WebView that forwards window attach and detach to optional callbacks and can keep non-visible
 * window changes from reaching the base class.
 */
package com.tools.web.hi.browser.ui.video

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class PlayerWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    var onAttachedWindowListener: (() -> Unit)? = null
    var onDetachedWindowListener: (() -> Unit)? = null
    var backgroundPlaybackEnabled: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttachedWindowListener?.invoke()
    }

    override fun onDetachedFromWindow() {
        // The detach callback runs before super, while the view is still attached.
        onDetachedWindowListener?.invoke()
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // When background playback is enabled, only VISIBLE reaches super; when it is disabled,
        // every change does.
        if (!backgroundPlaybackEnabled || visibility == VISIBLE) {
            super.onWindowVisibilityChanged(visibility)
        }
    }
}
