/*
 * Exposes the SDK's InterstitialAdapter under this package, adding no behaviour of its own.
 */
package com.tools.web.hi.browser.max

import com.mitavio.sdk.api.toponCustom.InterstitialAdapter

class MaxIAdapter : InterstitialAdapter()
