package com.tools.web.hi.browser.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews

/** Puts views on every placed instance of the home-screen widget. */
fun updateAppWidget(manager: AppWidgetManager, context: Context, views: RemoteViews) {
    manager.updateAppWidget(ComponentName(context, HomeWidgetProvider::class.java), views)
}

/**
 * Puts views on the widget instances ids (all of them when null); a refresh tap also stamps the
 * provider's last update time.
 */
fun onRefreshViews(
    appWidgetManager: AppWidgetManager,
    ids: IntArray?,
    manager: HomeWidgetProvider,
    context: Context,
    views: RemoteViews,
    clickRefresh: Boolean
) {
    if (ids == null) updateAppWidget(appWidgetManager, context, views) else appWidgetManager.updateAppWidget(ids, views)
    if (clickRefresh) HomeWidgetProvider.lastUpdateTime = System.currentTimeMillis()
}
