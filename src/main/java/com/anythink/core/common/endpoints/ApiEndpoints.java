/*
 * Holds the HTTPS addresses the SDK calls, each made of a host name and a path. Almost every URL
 * is a string constant; euUrl alone is computed through a method, once, when the class is first
 * initialized.
 */
package com.anythink.core.common.endpoints;

import com.anythink.core.api.ATSDK;

/**
 * Central endpoint configuration for the SDK's API URLs.
 */
public final class ApiEndpoints {

    // ── Hosts ───────────────────────────────────────────────────────────────

    protected static final String apiHost     = "api.adnetwork.example";

    private static String getTrackingHost() {
        return "tk.adnetwork.example";
    }

    private static String getDataHost() {
        return "da.adnetwork.example";
    }

    private static String getAdxHost() {
        return "adx.adnetwork.example";
    }

    // CN builds use the API host; the stand-in has no regional host of its own, so others do too.
    private static String getRegionalHost() {
        if (ATSDK.isCnSDK()) return apiHost;
        return apiHost;
    }

    private static String getSsapiHost() {
        return "ssapi.adnetwork.example";
    }

    // ── Standard endpoints ──────────────────────────────────────────────────

    public static final String appUrl          = "https://" + apiHost + "/v2/open/app";
    /**
     * Because apiHost is a compile-time constant, concatenations like this fold into constants
     * that the compiler copies into calling classes, so changing the host means recompiling those
     * callers too.
     */
    public static final String placementUrl    = "https://" + apiHost + "/v2/open/placement";
    public static final String realtimeWaterfallUrl = "https://ssapi.adnetwork.example/sdk/realtime_waterfall";
    public static final String plWaterfallUrl  = "https://" + apiHost + "/v2/open/pl_wf";
    public static final String dataAnalyticsUrl = "https://da.adnetwork.example/v1/open/da";
    public static final String trackingUrl     = "https://tk.adnetwork.example/v1/open/tk";
    /**
     * This is not a constant: getRegionalHost, and with it the ATSDK CN-build check, runs once
     * during class initialization, and the resulting URL stays fixed afterwards.
     */
    public static final String euUrl           = "https://" + getRegionalHost() + "/v2/open/eu";

    // ── Ad exchange and other endpoints ─────────────────────────────────────

    public static String getApiHost() { return apiHost; }
    /**
     * The exchange, tracking and data URLs spell their hosts out as literals, so editing apiHost
     * or the private host getters does not move them.
     */
    public static final String bidUrl          = "https://adx.adnetwork.example/bid";
    public static final String requestUrl      = "https://adx.adnetwork.example/request";
    public static final String adxTkUrl        = "https://adxtk.adnetwork.example/v1";
    public static final String openApiReqUrl   = "https://adx.adnetwork.example/openapi/req";
    /**
     * This endpoint lives on the tracking host, not the exchange host, despite being listed here.
     */
    public static final String rrdUrl          = "https://tk.adnetwork.example/ss/rrd";
    public static final String areaUrl         = "https://" + apiHost + "/v2/open/area";
    public static final String mAdapterUrl     = "https://" + apiHost + "/v2/open/m_adapter";

    // ── Other endpoints ─────────────────────────────────────────────────────

    public static final String empty = "";
    public static final String hostSettingUrl = "https://cdn.adnetwork.example/hostsetting/sdk/index.html";
    public static final String privacyPolicyUrl = "https://img.adnetwork.example/gdpr/PrivacyPolicySetting.html";
}
