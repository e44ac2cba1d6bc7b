/*
 * Marker annotation with no members, kept at runtime so it can be read by reflection.
 */
package com.tools.web.hi.browser.ui.news

@Retention(AnnotationRetention.RUNTIME)
annotation class TodayHistoryDetailType
