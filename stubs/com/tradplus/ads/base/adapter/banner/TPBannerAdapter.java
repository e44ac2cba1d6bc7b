/* Stand-in for the TradPlus SDK (not served): base of a custom banner adapter. */
package com.tradplus.ads.base.adapter.banner;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPBannerAdapter extends TPBaseAdapter {
}
