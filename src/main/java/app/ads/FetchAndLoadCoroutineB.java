package app.ads;

import android.content.Context;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/** A TradPlus rewarded unit's first request: its default config from the assets, then loadTradPlus. */
public final class FetchAndLoadCoroutineB extends AssetConfigLoad {
    public final MultiNetworkRewardLoader loader;

    public FetchAndLoadCoroutineB(Context context, String unitId, MultiNetworkRewardLoader loader, HashMap params, Continuation<?> completion) {
        super(context, unitId);
        this.loader = loader;
    }

    @Override
    protected void load(String defaultConfig) {
        loader.loadTradPlus(unitId, defaultConfig);
    }
}
