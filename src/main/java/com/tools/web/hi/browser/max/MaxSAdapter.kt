/*
 * Exposes the SDK's SplashAdapter under this package, adding no behaviour of its own.
 */
package com.tools.web.hi.browser.max

import com.mitavio.sdk.api.toponCustom.SplashAdapter

class MaxSAdapter : SplashAdapter()
