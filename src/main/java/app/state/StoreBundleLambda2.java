package app.state;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import android.os.Bundle;

import base.AppHolder;
import com.tools.web.hi.browser.app.BaseApplication;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coro.i_2;
import kotlinx.coroutines.CoroutineScope;
import util.BundleUtils;

/**
 * Same body as StoreBundleLambda: writes the captured bundle under the captured key through the
 * application context.
 */
public final class StoreBundleLambda2 extends i_2 implements Function2 {
    public final Bundle bundle;
    public final String key;

    public StoreBundleLambda2(String key, Bundle bundle, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StoreBundleLambda2) l((CoroutineScope) scope, (Continuation) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object result) {
        ResultKt.throwOnFailure(result);
        // The result is unused. Objects.toString accepts a null privateMode without throwing.
        Objects.toString(TabManager.privateMode);
        AppHolder companion = BaseApplication.Companion;
        BundleUtils.writeBundle(AppHolder.getContext(), this.bundle, this.key);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation l(Object value, Continuation completion) {
        // Each call builds a fresh instance with the same key and bundle.
        return new StoreBundleLambda2(this.key, this.bundle, completion);
    }
}
