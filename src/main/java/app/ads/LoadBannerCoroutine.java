package app.ads;

import android.content.Context;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/** A TradPlus banner unit's first request: its default config from the assets, then loadBanner. */
public final class LoadBannerCoroutine extends AssetConfigLoad {
    public final TradPlusBannerAdapter adapter;

    public LoadBannerCoroutine(Context context, String unitId, TradPlusBannerAdapter adapter, boolean needToLoad, HashMap params, Continuation<?> completion) {
        super(context, unitId);
        this.adapter = adapter;
    }

    @Override
    protected void load(String defaultConfig) {
        adapter.loadBanner(unitId, defaultConfig);
    }
}
