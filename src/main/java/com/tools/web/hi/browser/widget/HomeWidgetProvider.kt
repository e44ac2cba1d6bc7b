/*
 * Drives a home-screen widget, and every update path goes through updateWidgets: system updates,
 * option changes and the custom broadcasts handled in onReceive. On the first call in a process,
 * that method loads the stored first-start time from MmkvCache and initialises analytics before it
 * calls refreshViews; later calls refresh straight away. refreshViews builds one RemoteViews whose
 * taps either open InitActivity through buildPendingIntent or send ACTION_WIDGET_REFRESH back to
 * this provider. It then hands the views to updateAppWidget and onRefreshViews on the application
 * scope.
 */
package com.tools.web.hi.browser.widget

import app.analytics2.AnalyticsReporter
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import app.bus.EventBus as EventHub
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.init.InitActivity
import common.AppScope as ApplicationScope
import app.ads.MmkvCache
import app.core2.News
import coroutine.launchSafely
import events.WidgetAddedEvent
import app.widget.update.PendingIntentHelper
import com.tools.web.hi.browser.widget.WidgetJumps as SwitchLambda
import support.util.InternalUtils

class HomeWidgetProvider : AppWidgetProvider()
{
	companion object
	{
		@JvmField
		var lastUpdateTime: Long = 0L
		@JvmField
		var widgetHelper: News?                   = null

		init
		{
			InternalUtils.getSimpleClassName(HomeWidgetProvider::class.java)
		}

		// Every tap target opens InitActivity with KEY_NOTIFY_FROM set to 4, and the optional
		// action adds its own extras before wrapping. A fresh request code per call stops
		// PendingIntents that differ only in extras from replacing one another.
		fun buildPendingIntent(
			context: Context,
			action: ((Intent) -> Unit)?
		): PendingIntent
		{
			var intent = Intent(
				context,
				InitActivity::class.java
			)
			intent.putExtra(
				"KEY_NOTIFY_FROM",
				4
			)
			action?.invoke(intent)
			return PendingIntent.getActivity(
				context,
				PendingIntentHelper.randomRequestCode(),
				intent,
				PendingIntentHelper.pendingIntentFlags
			)
		}

		fun updateWidgets(
			widgetProvider: HomeWidgetProvider,
			context: Context,
			appWidgetManager: AppWidgetManager? = null,
			clickRefresh: Boolean = false,
			ids: IntArray? = null
		)
		{
			fun onAnalyticsInited()
			{
				widgetProvider.apply {
					refreshViews(
						context,
						appWidgetManager,
						clickRefresh,
						ids
					)
				}
			}
			// Analytics only needs to be set up once per process, on the first update
			if (BaseApplication.firstStartTimestamp != -1L)
			{
				onAnalyticsInited()
				return
			}
			MmkvCache.initMmkv(BaseApplication.application())
			// -1 means "not yet known", both in memory and as the MMKV default. A first-ever run
			// stores the current time, so later processes read a real value here.
			BaseApplication.firstStartTimestamp =
				MmkvCache.getLong(
					"KEY_FIRST_START_APP",
					-1L
				)
			if (BaseApplication.firstStartTimestamp == -1L)
			{
				BaseApplication.firstStartTimestamp = System.currentTimeMillis()
				MmkvCache.put(
					BaseApplication.firstStartTimestamp,
					"KEY_FIRST_START_APP"
				)
			}
			// The refresh waits for the analytics callback, so the views are not drawn until
			// initialisation reports back.
			AnalyticsReporter.initAnalytics(context) {
				onAnalyticsInited()
			}
		}
	}

	final override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager?,
		ids: IntArray?
	)
	{
		super.onUpdate(
			context,
			appWidgetManager,
			ids
		)
		// Passes on the ids the system supplied; the other paths pass null.
		updateWidgets(
			this,
			context,
			appWidgetManager,
			false,
			ids
		)
	}

	final override fun onAppWidgetOptionsChanged(
		context: Context,
		manager: AppWidgetManager?,
		appWidgetId: Int,
		newOptions: Bundle?
	)
	{
		// The changed widget's id and options are not passed on, so ids reaches refreshViews as
		// null.
		updateWidgets(
			this,
			context,
			manager
		)
	}

	final override fun onReceive(
		context: Context,
		intent: Intent?
	)
	{
		super.onReceive(
			context,
			intent
		)
		intent?.action
		if (intent == null)
			return
		// super.onReceive already dispatches the standard update and restore broadcasts to the
		// provider callbacks, so those actions get an empty branch instead of a second refresh.
		// The custom actions come from this app's own broadcasts, such as the refresh button set
		// up in refreshViews.
		when (intent.action)
		{
			"android.appwidget.action.APPWIDGET_UPDATE",
			AppWidgetManager.ACTION_APPWIDGET_RESTORED -> { }
			"ACTION_WIDGET_UPDATE"                     ->
			{
				updateWidgets(
					this,
					context
				)
			}
			"ACTION_WIDGET_REFRESH" ->
			{
				AnalyticsReporter.reportEventWithArg(
					"HB_widget_click",
					"refresh"
				)
				// clickRefresh set to true tells onRefreshViews that this update came from the
				// refresh button.
				updateWidgets(
					this,
					context,
					clickRefresh = true
				)
			}
			"ACTION_WIDGET_ADDED"   ->
			{
				intent.getStringExtra("EXTRA_FROM")
				// Records the guide success once, saves a true flag, then posts WidgetAddedEvent
				// on the channel named after that event's class name.
				AnalyticsReporter.reportOnce(
					"HB_widget_guide_success",
					null
				)
				MmkvCache.put(
					true,
					"kuwhefukucvfssaz"
				)
				EventHub.channel(WidgetAddedEvent::class.java.name).post(WidgetAddedEvent())
			}
		}
	}

	/**
	 * Builds a new RemoteViews on every call and sets label texts and click targets; a null
	 * manager is resolved through AppWidgetManager.getInstance.
	 */
	fun refreshViews(
		context: Context,
		appWidgetManager: AppWidgetManager?,
		clickRefresh: Boolean,
		ids: IntArray?
	)
	{
		val remoteViews = RemoteViews(
			context.packageName,
			R.layout.widget_layout
		)
		val widgetManager   = appWidgetManager ?: AppWidgetManager.getInstance(context)
		val application     = BaseApplication.context
		remoteViews.setTextViewText(
			R.id.tv_browsing_history,
			application.getString(R.string.browsing_history_)
		)
		remoteViews.setTextViewText(
			R.id.tv_download,
			application.getString(R.string.feature_translate)
		)
		remoteViews.setTextViewText(
			R.id.tv_bookmark,
			application.getString(R.string.bl)
		)
		remoteViews.setTextViewText(
			R.id.tv_backgrund_clear,
			application.getString(R.string.feature_shorts)
		)
		remoteViews.setOnClickPendingIntent(
			R.id.iv_main_logo,
			buildPendingIntent(
				context,
				null
			)
		)
		// The refresh icon broadcasts to this provider instead of opening an activity, so the tap
		// lands in the ACTION_WIDGET_REFRESH branch of onReceive.
		remoteViews.setOnClickPendingIntent(
			R.id.iv_refresh,
			PendingIntentHelper.createBroadcast(context,
						Intent(context, HomeWidgetProvider::class.java).apply {
						action = "ACTION_WIDGET_REFRESH"
					})
		)
		remoteViews.setOnClickPendingIntent(
			R.id.ll_input,
			buildPendingIntent(
				context,
				SwitchLambda.OPEN_WEB
			)
		)
		remoteViews.setOnClickPendingIntent(
			R.id.ll_ab_bookmark,
			buildPendingIntent(
				context,
				SwitchLambda.OPEN_BOOKMARK
			)
		)
		remoteViews.setOnClickPendingIntent(
			R.id.ll_ab_history,
			buildPendingIntent(
				context,
				SwitchLambda.OPEN_NEWS_HISTORY
			)
		)
		remoteViews.setOnClickPendingIntent(
			R.id.ll_ab_download,
			buildPendingIntent(
				context,
				SwitchLambda.OPEN_DOWNLOAD
			)
		)
		remoteViews.setOnClickPendingIntent(
			R.id.ll_ab_background_clear,
			buildPendingIntent(
				context,
				SwitchLambda.OPEN_CLEANER
			)
		)
		// Both blocks get the resolved widgetManager rather than the possibly null parameter,
		// along with the original ids and clickRefresh.
		ApplicationScope.launchSafely({
			updateAppWidget(
				widgetManager,
				context,
				remoteViews
			)
		}) {
			onRefreshViews(
                appWidgetManager = widgetManager,
                ids = ids,
                manager = this@HomeWidgetProvider,
                context = context,
                views = remoteViews,
                clickRefresh = clickRefresh
            )
		}
	}

}
