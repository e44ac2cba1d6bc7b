/*
 * Declares LoadStatus, a marker annotation kept only in source, never in compiled classes.
 */
package com.tools.web.hi.browser.adapter.pager

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class LoadStatus
