/*
 * Glide listener that puts a loaded bitmap, or on failure the loading_animation drawable, into one
 * image view of the given RemoteViews. It then pushes those views to the widget provider.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.annotation.IdRes
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class WidgetImageTarget(
    private val views: RemoteViews,
    @field:IdRes @param:IdRes private val viewResId: Int,
    private val appWidgetManager: AppWidgetManager,
    private val appContext: Context
) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?,
        dataSource: DataSource, isFirstResource: Boolean): Boolean {
        resource.toString()
        views.setImageViewBitmap(viewResId, resource)
        val widgetProvider = ComponentName(appContext, HomeWidgetProvider::class.java)
        // Updating by ComponentName replaces the views of every HomeWidgetProvider instance, not
        // only the one that started the load.
        appWidgetManager.updateAppWidget(widgetProvider, views)
        // Returning false here too lets Glide also deliver the bitmap to the request's target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?,
        target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        // The loading drawable stays in place after a failure until a later load succeeds.
        views.setImageViewResource(viewResId, R.drawable.loading_animation)
        val widgetProvider = ComponentName(appContext, HomeWidgetProvider::class.java)
        appWidgetManager.updateAppWidget(widgetProvider, views)
        // false: Glide also hands the result to the request's target as usual.
        return false
    }
}
