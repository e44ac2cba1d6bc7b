/*
 * Declares an empty parser class that holds one nested annotation kept at runtime.
 */
package com.tools.web.hi.browser.web

class DownloadUrlParser
{
	@Retention(AnnotationRetention.RUNTIME)
	annotation class ParseCancelType
}
