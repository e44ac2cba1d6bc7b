/*
 * Declares a marker annotation that is kept at runtime, so reflection can read it.
 */
package com.tools.web.hi.browser.web

@Retention(AnnotationRetention.RUNTIME)
annotation class SocialApp
