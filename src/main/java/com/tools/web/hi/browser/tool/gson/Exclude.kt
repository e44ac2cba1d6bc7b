package com.tools.web.hi.browser.tool.gson

/**
 * Marks a field Gson leaves out when writing or reading JSON (see json.JsonExclusionStrategy), for
 * state that is only kept in memory, such as a tab's WebView state and thumbnail.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
