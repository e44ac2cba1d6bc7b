package caption

import android.os.Bundle
import android.text.Spanned

/** One caption span as a bundle: where it lies in the text, its flags, its type code and its own values. */
object SpanBundler {
    const val KEY_START = "0"
    const val KEY_END = "1"
    const val KEY_FLAGS = "2"
    const val KEY_TYPE = "3"
    const val KEY_PARAMS = "4"

    @JvmStatic
    fun bundleSpan(spanned: Spanned, span: Any, type: Int, params: Bundle?): Bundle {
        val bundle = Bundle()
        bundle.putInt(KEY_START, spanned.getSpanStart(span))
        bundle.putInt(KEY_END, spanned.getSpanEnd(span))
        bundle.putInt(KEY_FLAGS, spanned.getSpanFlags(span))
        bundle.putInt(KEY_TYPE, type)
        if (params != null) {
            bundle.putBundle(KEY_PARAMS, params)
        }
        return bundle
    }
}
