package uk

import app.ads.MmkvCache
import app.common.bind.NullableLiveData

/**
 * The browser's ad blocking: whether it is on (shared by the tools menu and every tab's web view
 * client, stored under KEY_AD_BLOCK) and which hosts it blocks.
 */
object DialogDefaults {

    /** On while ad blocking is on; the tools menu's switch and the request filter read it. */
    @JvmStatic
    val enabled: NullableLiveData<Boolean?> = NullableLiveData(MmkvCache.getBoolean("KEY_AD_BLOCK", false))

    /** [enabled] under the name the tools menu's view model reads it. */
    @JvmStatic
    val state: NullableLiveData<Boolean?>
        get() = enabled

    /** Well-known ad and tracking hosts; a request to one of them or a subdomain is blocked. */
    private val blockedHosts = setOf(
        "doubleclick.net",
        "googlesyndication.com",
        "googleadservices.com",
        "adservice.google.com",
        "google-analytics.com",
        "googletagservices.com",
        "adnxs.com",
        "advertising.com",
        "adsrvr.org",
        "taboola.com",
        "outbrain.com",
        "popads.net",
        "propellerads.com",
        "exoclick.com",
        "juicyads.com",
        "trafficjunky.net",
        "adcolony.com",
        "applovin.com",
        "unityads.unity3d.com",
        "moatads.com"
    )

    /** True when [domain] (a registrable domain or a host) is an ad host. */
    @JvmStatic
    fun checkUrl(domain: String): Boolean {
        if (domain.isEmpty()) return false
        val host = domain.lowercase()
        return blockedHosts.any { host == it || host.endsWith(".$it") }
    }
}
