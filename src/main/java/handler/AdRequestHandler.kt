package handler

import listeners.AdCallback

/** A format controller's holder that goes on with its initialisation once the ad configuration is there (ConfigManager.requestConfig). */
interface AdRequestHandler {
    fun onConfigReady(enabled: Boolean, listener: AdCallback?)
}
