/*
 * Registers a Glide module through @GlideModule; its override leaves the GlideBuilder unchanged,
 * so Glide keeps its defaults.
 */
package com.tools.web.hi.browser.app

import android.content.Context
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.GlideBuilder
import app.callbacks.d_2

@GlideModule
class BrowserAppGlideModule : d_2() {
    override fun d(context: Context, builder: GlideBuilder) {
    }
}
