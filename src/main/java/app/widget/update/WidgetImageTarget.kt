package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.annotation.IdRes
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import com.bumptech.glide.load.DataSource as a_2
import com.bumptech.glide.load.engine.GlideException as b0_2
import com.bumptech.glide.request.RequestListener as f_2
import com.bumptech.glide.request.target.Target as i_2

/**
 * Image callback that writes the result into one view of the shared RemoteViews and pushes them to
 * every HomeWidgetProvider instance.
 */
class WidgetImageTarget(
    private val views: RemoteViews,
    @field:IdRes @param:IdRes private val viewResId: Int,
    private val appWidgetManager: AppWidgetManager,
    private val appContext: Context
) : f_2<Bitmap> {
    override fun onResourceReady(resource: Bitmap, model: Any, target: i_2<Bitmap>?,
        dataSource: a_2, isFirstResource: Boolean): Boolean {
        resource.toString()
        views.setImageViewBitmap(viewResId, resource)
        val widgetProvider = ComponentName(appContext, HomeWidgetProvider::class.java)
        appWidgetManager.updateAppWidget(widgetProvider, views)
        return false
    }

    override fun onLoadFailed(e: b0_2?, model: Any?,
        target: i_2<Bitmap>, isFirstResource: Boolean): Boolean {
        // If the load fails, the view falls back to loading_animation and the widget is still
        // refreshed.
        views.setImageViewResource(viewResId, R.drawable.loading_animation)
        val widgetProvider = ComponentName(appContext, HomeWidgetProvider::class.java)
        appWidgetManager.updateAppWidget(widgetProvider, views)
        // false: Glide also hands the result to the request's target as usual.
        return false
    }
}
