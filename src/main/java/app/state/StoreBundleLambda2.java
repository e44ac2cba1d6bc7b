/*
 * Coroutine body with the same steps as StoreBundleLambda: it writes the captured Bundle under the
 * captured key through BundleUtils with the context from AppHolder, and invoke runs a copy made by
 * create with Unit.
 */
package app.state;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import android.os.Bundle;

import base.AppHolder;
import com.tools.web.hi.browser.app.BaseApplication;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import util.BundleUtils;

public final class StoreBundleLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bundle bundle;
    public final String key;

    /**
     * The key comes first and the bundle second, the reverse of the field order.
     */
    public StoreBundleLambda2(String key, Bundle bundle, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StoreBundleLambda2) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Objects.toString(TabManager.privateMode);
        AppHolder companion = BaseApplication.Companion;
        // The bundle reference is captured, so changes made to it before the body runs are written
        // too.
        BundleUtils.writeBundle(AppHolder.getContext(), this.bundle, this.key);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StoreBundleLambda2(this.key, this.bundle, completion);
    }
}
