/*
 * Refreshes the home widget's data, then renders it. News comes from a static helper on
 * HomeWidgetProvider that is fetched again on the IO dispatcher when missing or stale. Weather
 * comes from the MMKV cache, and runWidgetUpdate draws both on the main dispatcher.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.model.WeatherForecast
import app.notification2.NotificationHelper
import notification.loadLatestNews
import app.ads.MmkvCache
import app.weather.WeatherStore

suspend fun runWidgetRefresh(
	views: RemoteViews,
	context: HomeWidgetProvider,
	updateNotification: Boolean,
	appWidgetIds: IntArray?,
	appWidgetManager: AppWidgetManager,
	appContext: Context,
) {
	// 缓存的新闻超过 10 分钟或为空时才重新获取
	val shouldUpdate =
		System.currentTimeMillis() - HomeWidgetProvider.lastUpdateTime > TimeUnit.MINUTES.toMillis(
			10
		)
	// A fetch is triggered when there is no helper yet or the last successful fetch is more than
	// ten minutes old.
	if (HomeWidgetProvider.widgetHelper == null || shouldUpdate) {
		val newHelper = withContext(Dispatchers.IO) {
			NotificationHelper.loadLatestNews()
		}
		// 确保新助手存在
		if (newHelper != null) {
			// A null result keeps the old helper and timestamp, so the next call retries the
			// fetch.
			HomeWidgetProvider.widgetHelper = newHelper
			// The timestamp is taken after the fetch finishes, so the ten-minute window counts
			// from completion.
			HomeWidgetProvider.lastUpdateTime = System.currentTimeMillis()
		}
	}
	// 获取天气预报
	val weatherForecast =
		MmkvCache.getObject(
			WeatherForecast::class.java,
			WeatherStore.weatherCacheKey
		)
	// With no cached forecast this is null, and runWidgetUpdate leaves the weather icon as it was.
	val weatherInfo = weatherForecast?.current
	// 更新视图
	withContext(Dispatchers.Main) {
		runWidgetUpdate(
			views,
			context,
			updateNotification,
			appWidgetIds,
			weatherInfo,
			appWidgetManager,
			appContext
		)
	}
}
