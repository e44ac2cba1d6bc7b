package app.media4

import net.branovo.XhrLocationModel
import net.branovo.XhrResponseModel

/*
 * The captured XHR's parts as the site loaders read them: the response body is the captured
 * content, and the page a request was made from is its location's href.
 */

internal val XhrResponseModel<*>.body: Any? get() = content

internal fun XhrResponseModel<*>.body(): Any? = content

internal fun XhrLocationModel.path(): String = href
