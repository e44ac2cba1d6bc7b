/*
 * Exposes the SDK's BannerAdapter under this package, adding no behaviour of its own.
 */
package com.tools.web.hi.browser.max

import com.mitavio.sdk.api.toponCustom.BannerAdapter

class MaxBAdapter : BannerAdapter()
