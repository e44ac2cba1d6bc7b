package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.IdRes
import com.bumptech.glide.Glide

/**
 * Loads the news picture at imageUrl for the widget: WidgetImageTarget puts it in imageView (the
 * loading picture when the load fails) and pushes the views to every widget instance.
 */
fun loadIcon(
    context: Context,
    imageUrl: String,
    views: RemoteViews,
    @IdRes imageView: Int,
    appWidgetManager: AppWidgetManager
) {
    Glide.with(context).asBitmap().load(imageUrl)
        .listener(WidgetImageTarget(views, imageView, appWidgetManager, context))
        .submit()
}
