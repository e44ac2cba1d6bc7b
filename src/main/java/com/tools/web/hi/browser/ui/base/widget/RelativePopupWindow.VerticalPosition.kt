/*
 * Marker annotation kept only in source, so reflection never sees it.
 */
package com.tools.web.hi.browser.ui.base.widget

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VerticalPosition
