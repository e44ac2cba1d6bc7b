package app.ads;

import android.content.Context;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/** A TradPlus interstitial unit's first request: its default config from the assets, then loadTradPlusAd. */
public final class FetchAndLoadCoroutine extends AssetConfigLoad {
    public final FacebookTradPlusInterstitialAdapter adapter;

    public FetchAndLoadCoroutine(Context context, String unitId, FacebookTradPlusInterstitialAdapter adapter, HashMap params, Continuation<?> completion) {
        super(context, unitId);
        this.adapter = adapter;
    }

    @Override
    protected void load(String defaultConfig) {
        adapter.loadTradPlusAd(unitId, defaultConfig);
    }
}
