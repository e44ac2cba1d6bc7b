/*
 * Exposes the SDK's NativeAdapter under this package, adding no behaviour of its own.
 */
package com.tools.web.hi.browser.max

import com.mitavio.sdk.api.toponCustom.NativeAdapter

class MaxNAdatper : NativeAdapter()
