package app.callbacks

import android.content.ClipboardManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide's app module base under the minifier's short name (BrowserAppGlideModule extends it), with
 * the clipboard-service accessor the minifier merged into the same class.
 */
abstract class d_2 : AppGlideModule() {
    /** applyOptions under its short name. */
    open fun d(context: Context, builder: GlideBuilder) {}

    override fun applyOptions(context: Context, builder: GlideBuilder) = d(context, builder)

    companion object {
        /** The system clipboard service. */
        @JvmStatic
        fun l(): ClipboardManager = ClipboardHelper.manager()
    }
}
