/*
 * Runtime-retained marker annotation with no members, readable by reflection.
 */
package com.tools.web.hi.browser.ui.news

@Retention(AnnotationRetention.RUNTIME)
annotation class TodayHistoryListType
