package com.mitavio.sdk.api.listener

/**
 * An ad callback that also wants to hear when the ad's rendered view is shown; the banner's show
 * path calls [c] on callbacks that implement it.
 */
interface OMAdRenderShowListener {
    fun c()
}
