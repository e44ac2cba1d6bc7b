package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The first request of a TradPlus unit (AdPriceUtils.isNewRequest): started on GlobalScope's
 * background dispatcher, it reads the unit's default config from the app's assets
 * (AdPriceUtils.readAssetText, which records the unit as requested) and then loads the ad with it
 * on the main thread. The completion argument of a coroutine body's constructor is unused.
 */
public abstract class AssetConfigLoad implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, SuspendFunction {
    public final Context context;
    public final String unitId;

    protected AssetConfigLoad(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /** Loads the unit's ad with its default config (null when the assets have none). */
    protected abstract void load(String defaultConfig);

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        final String config = AdPriceUtils.INSTANCE.readAssetText(context, unitId);
        new Handler(Looper.getMainLooper()).post(() -> load(config));
        return Unit.INSTANCE;
    }
}
