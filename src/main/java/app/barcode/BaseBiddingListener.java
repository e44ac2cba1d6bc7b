package app.barcode;

import android.util.Log;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

/**
 * The ad loaders' TradPlus layer listener: it logs where a unit's bidding round starts and how it
 * ends, under the loader's tag.
 */
public class BaseBiddingListener implements LoadAdEveryLayerListener {
    public final String tag;
    public final String adUnitId;

    public BaseBiddingListener(String tag, String adUnitId) {
        this.tag = tag;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onBiddingStart(TPAdInfo adInfo) {
        Log.d("BaseBiddingListener", tag + " bidding start " + adUnitId);
    }

    @Override
    public void onBiddingEnd(TPAdInfo adInfo, TPAdError error) {
        Log.d("BaseBiddingListener", tag + " bidding end " + adUnitId + (error != null ? " " + error : ""));
    }
}
