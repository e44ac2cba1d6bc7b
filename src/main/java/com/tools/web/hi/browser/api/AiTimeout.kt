/*
 * Declares AiTimeout, an internal annotation with Kotlin's default runtime retention and no
 * members.
 */
package com.tools.web.hi.browser.api

internal annotation class AiTimeout
