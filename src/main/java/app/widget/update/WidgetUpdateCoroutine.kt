/*
 * Fills the widget's RemoteViews with the date, the cached news heading and its click action, the
 * news image and the weather icon. It then pushes the views to every HomeWidgetProvider instance.
 * The news image loads in a separate coroutine on the application scope, sharing the same views
 * object. That load can finish after this function has already published the views.
 */
package app.widget.update

import app.browser.listeners.ActionDispatcher
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import java.text.DateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.billing2.AppUtils
import app.weather2.WeatherInfo

suspend fun runWidgetUpdate(
	views: RemoteViews,
	context: HomeWidgetProvider,
	updateNotification: Boolean,
	appWidgetIds: IntArray?,
	weatherInfo: WeatherInfo?,
	appWidgetManager: AppWidgetManager,
	appContext: Context
) {
	// 更新当前日期
	val text = LocalDateTime.now()
		.format(DateTimeFormatter.ofPattern("MM/dd EEE"))
	// The pattern gives the month and day plus a short weekday name in the default locale.
	views.setTextViewText(R.id.tvDate, text)
	// 获取当前时间
	DateFormat.getDateTimeInstance(
		DateFormat.FULL,
		DateFormat.FULL
	).format(Date())
	appWidgetIds?.joinToString(separator = ", ")

	val widgetHelper = HomeWidgetProvider.widgetHelper
	// Without cached news, the click actions, heading and image are left as they already are in
	// views.
	if (widgetHelper != null) {
		// One PendingIntent, built from ActionDispatcher with the helper and 27, serves both click
		// targets below.
		val updatePendingIntent = HomeWidgetProvider.buildPendingIntent(
			appContext,
			ActionDispatcher(widgetHelper, 27)
		)
		views.setOnClickPendingIntent(R.id.rlCurrentTemp, updatePendingIntent)
		views.setOnClickPendingIntent(R.id.container, updatePendingIntent)

		// 更新新闻
		views.setTextViewText(R.id.tvFirstNews, widgetHelper.newsHeading)
		// 更新新闻图标
		val imageUrl = widgetHelper.imagePath
		// A null or empty path skips the image load, and the previous image stays shown.
		if (!imageUrl.isNullOrEmpty()) {
			// 使用 AppUtils 提供的应用级别作用域
			AppUtils.applicationScope.launch(
				CoroutineExceptionHandler { _, throwable ->
					android.util.Log.e("HomeWidgetProvider",
						"Coroutine error: ${throwable.message}",
						throwable
					)
				}
			) {
				loadIcon(
					context = appContext,
					imageUrl = imageUrl,
					views = views,
					imageView = R.id.ivImage,
					appWidgetManager = appWidgetManager
				)
			}
		}
	}

	// 更新天气预报图标
	weatherInfo?.let {
		views.setImageViewResource(R.id.ivWeatherIcon, it.iconRes)
	}

	// 使用 RemoteViews 更新所有实例
	val widgetProvider = ComponentName(appContext, HomeWidgetProvider::class.java)
	// This runs right after the image coroutine is launched, without waiting for it to finish.
	appWidgetManager.updateAppWidget(widgetProvider, views)
}
