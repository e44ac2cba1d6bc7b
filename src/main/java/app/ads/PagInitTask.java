/*
 * Coroutine body that starts the Pangle SDK. It stores the app's icon resource ID in the provider,
 * takes the app ID from the customerId of DebugFlags.getNetwork6Key, and calls PAGSdk.init with a
 * PagInitCallback wrapping the given InitCallback. Problems before init reach the same
 * InitCallback: a null context gives a fixed message, and any thrown error passes its own message.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.media.AcknowledgeParamsBuilder;
import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PagInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitCallback callback;
    public final EmptyAdProvider provider;

    public PagInitTask(InitCallback callback, EmptyAdProvider provider, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((PagInitTask) create((CoroutineScope) s, (Continuation) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PagInitTask(callback, provider, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InitCallback initCallback = callback;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        try {
            Context context = com.bumptech.glide.d_2.h();
            Unit unit;
            if (context != null) {
                EmptyAdProvider provider = this.provider;
                try {
                    // If the package lookup fails, the stack trace is only printed. iconId keeps
                    // its earlier value and init still goes ahead.
                    provider.iconId = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                AcknowledgeParamsBuilder config = DebugFlags.getNetwork6Key();
                String appId;
                // A null config or customerId gives an empty app ID rather than aborting.
                if (config == null || (appId = config.customerId) == null) {
                    appId = "";
                }
                int icon = provider.iconId;
                // The SDK is configured to render with a TextureView and without multi-process
                // support.
                PAGSdk.init(context,
                        new PAGConfig.Builder().appId(appId).appIcon(icon).useTextureView(true).supportMultiProcess(false)
                        .build(), new PagInitCallback(initCallback));
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // unit is null only on the null-context path, so that is the one case reported here.
            if (unit == null) {
                initCallback.onInitFailed("init error by context is null");
            }
        } catch (Throwable throwable) {
            // getMessage may be null, and it is passed on as is.
            initCallback.onInitFailed(throwable.getMessage());
        }
        return Unit.INSTANCE;
    }
}
