package com.tools.web.hi.browser.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import app.widget.update.runWidgetRefresh

/** Puts views on every placed instance of the home-screen widget. */
fun updateAppWidget(manager: AppWidgetManager, context: Context, views: RemoteViews) {
    manager.updateAppWidget(ComponentName(context, HomeWidgetProvider::class.java), views)
}

/**
 * Fills the widget's views with the latest news and weather (runWidgetRefresh) and puts them on the widget
 * instances ids (all of them when null).
 */
suspend fun onRefreshViews(
    appWidgetManager: AppWidgetManager,
    ids: IntArray?,
    manager: HomeWidgetProvider,
    context: Context,
    views: RemoteViews,
    clickRefresh: Boolean
) = runWidgetRefresh(views, manager, clickRefresh, ids, appWidgetManager, context)
