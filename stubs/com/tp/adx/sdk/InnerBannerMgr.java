/* Stand-in for a TradPlus SDK internal (not served): an inner banner's manager; the app's page-load step reads its container (h) and creative view (i). */
package com.tp.adx.sdk;

import android.view.View;

public class InnerBannerMgr {
    public View h;
    public View i;
}
