package image

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * The image binding adapters (loading through Glide, image resources and tints), with the
 * coroutine-scope and span helpers the minifier merged under the same name.
 */
object ImageBindingAdapters {

    /** App-wide scope for work that outlives a screen. */
    @JvmField
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Loads an image into view with Glide: url (a path, URL, Uri or File) or else bitmap; while
     * loading shows placeholder (or placeholderRes), on failure error (or errorRes), and with
     * neither url nor bitmap shows errorRes / placeholderRes. centerCrop crops to the view; width
     * and height, when given, size the request; thumbnail loads first at low cost. onResult gets
     * whether the image loaded.
     */
    @JvmStatic
    fun loadImage(
        view: ImageView,
        url: Any?,
        placeholder: Drawable?,
        placeholderRes: Int?,
        error: Drawable?,
        bitmap: Bitmap?,
        errorRes: Int?,
        centerCrop: Boolean?,
        width: Int?,
        height: Int?,
        thumbnail: Any?,
        onResult: Function1<Boolean, Unit>?
    ) {
        val source: Any? = url ?: bitmap
        if (source == null || (source is String && source.isEmpty())) {
            val res = errorRes ?: placeholderRes
            when {
                res != null && res != 0 -> view.setImageResource(res)
                placeholder != null -> view.setImageDrawable(placeholder)
                else -> view.setImageDrawable(null)
            }
            onResult?.invoke(false)
            return
        }
        var request = Glide.with(view).load(source)
        if (placeholder != null) request = request.placeholder(placeholder)
        else if (placeholderRes != null && placeholderRes != 0) request = request.placeholder(placeholderRes)
        if (error != null) request = request.error(error)
        else if (errorRes != null && errorRes != 0) request = request.error(errorRes)
        if (centerCrop == true) request = request.centerCrop()
        if (width != null && height != null && width > 0 && height > 0) request = request.override(width, height)
        // The slot takes a bitmap transformation (the today-in-history row's blur) or a thumbnail to show first.
        @Suppress("UNCHECKED_CAST")
        if (thumbnail is com.bumptech.glide.load.Transformation<*>) request = request.transform(thumbnail as com.bumptech.glide.load.Transformation<Bitmap>)
        else if (thumbnail != null) request = request.thumbnail(Glide.with(view).load(thumbnail))
        if (onResult != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onResult.invoke(false)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onResult.invoke(true)
                    return false
                }
            })
        }
        request.into(view)
    }

    /** Same adapter for an image given as a Uri. */
    @JvmStatic
    fun setImageUri(
        view: ImageView, uri: Any?, placeholder: Drawable?, placeholderRes: Int?, error: Drawable?, bitmap: Bitmap?,
        errorRes: Int?, centerCrop: Boolean?, width: Int?, height: Int?, thumbnail: Any?, onResult: Function1<Boolean, Unit>?
    ) = loadImage(view, uri, placeholder, placeholderRes, error, bitmap, errorRes, centerCrop, width, height, thumbnail, onResult)

    /** loadImage for a view the binding declares as View (it is an ImageView). */
    @JvmStatic
    fun setImage(
        view: View, url: Any?, placeholder: Drawable?, placeholderRes: Int?, error: Drawable?, bitmap: Bitmap?,
        errorRes: Int?, centerCrop: Boolean?, width: Int?, height: Int?, thumbnail: Any?, onResult: Function1<Boolean, Unit>?
    ) = loadImage(view as ImageView, url, placeholder, placeholderRes, error, bitmap, errorRes, centerCrop, width, height, thumbnail, onResult)

    /** Sets the image resource (null or 0 clears the image). */
    @JvmStatic
    fun setImageRes(view: ImageView, resId: Int?) {
        if (resId == null || resId == 0) view.setImageDrawable(null) else view.setImageResource(resId)
    }

    @JvmStatic
    fun bindImageResource(view: ImageView, resId: Int?) = setImageRes(view, resId)

    /** Tints the image with a color resource (null or 0 removes the tint). */
    @JvmStatic
    fun setImageTint(view: ImageView, colorRes: Int?) {
        view.imageTintList = if (colorRes == null || colorRes == 0) null
        else ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
    }

    @JvmStatic
    fun setTint(view: ImageView, colorRes: Int?) = setImageTint(view, colorRes)

    // ---- coroutine scopes (kotlinx) ----

    @JvmStatic
    fun scope(): CoroutineScope = appScope

    @JvmStatic
    fun mainScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmStatic
    fun getGlobalScope(): CoroutineScope = GlobalScope

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** kotlinx's CoroutineScope.isActive. */
    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    fun isScopeActive(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    fun shouldPulse(scope: CoroutineScope): Boolean = scope.isActive

    // ---- misc ----

    /** The value under key in json, or null. */
    @JvmStatic
    fun optValue(key: String, json: JSONObject?): Any? = json?.opt(key)

    @JvmStatic
    fun pickByKey(key: String, json: JSONObject?): Any? = json?.opt(key)

    /** The HTTP redirect codes (as OkHttp's Response.isRedirect). */
    @JvmStatic
    fun isRedirect(code: Int): Boolean = when (code) {
        300, 301, 302, 303, 307, 308 -> true
        else -> false
    }

    /**
     * Makes the first occurrence of text in builder clickable, drawn in color (underlined when
     * underline); a click runs onClick (a function of nothing or of the view).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setClickableSpan(builder: SpannableStringBuilder, text: String, underline: Boolean, color: Int, onClick: Any?) {
        val start = builder.indexOf(text)
        if (text.isEmpty() || start < 0) return
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                when (onClick) {
                    is Function0<*> -> onClick.invoke()
                    is Function1<*, *> -> (onClick as Function1<Any?, Any?>).invoke(widget)
                    is View.OnClickListener -> onClick.onClick(widget)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Colors every occurrence of keyword in builder (matching case when caseSensitive) and applies
     * style (a CharacterStyle, or a Typeface style int for a StyleSpan); the spans get the flags
     * given as minKeywordCharLength.
     */
    @JvmStatic
    fun applyHighlight(
        builder: SpannableStringBuilder,
        keyword: String,
        caseSensitive: Boolean,
        color: Int,
        style: Any?,
        minKeywordCharLength: Int
    ) {
        if (keyword.isEmpty()) return
        val text = builder.toString()
        var from = 0
        while (true) {
            val start = text.indexOf(keyword, from, ignoreCase = !caseSensitive)
            if (start < 0) break
            val end = start + keyword.length
            builder.setSpan(ForegroundColorSpan(color), start, end, minKeywordCharLength)
            when (style) {
                is CharacterStyle -> builder.setSpan(CharacterStyle.wrap(style), start, end, minKeywordCharLength)
                is Int -> builder.setSpan(StyleSpan(style), start, end, minKeywordCharLength)
            }
            from = end
        }
    }
}
