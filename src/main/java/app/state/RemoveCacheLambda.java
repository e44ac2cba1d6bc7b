/*
 * Coroutine body that deletes one stored file, named by the captured key, through BundleUtils with
 * the context from AppHolder. invoke copies the body through create for the given continuation and
 * runs it once with Unit.
 */
package app.state;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import base.AppHolder;
import com.tools.web.hi.browser.app.BaseApplication;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import util.BundleUtils;

public final class RemoveCacheLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;

    public RemoveCacheLambda(String key, Continuation completion) {
        super(2, completion);
        this.key = key;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemoveCacheLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Objects.toString(TabManager.privateMode);
        AppHolder companion = BaseApplication.Companion;
        // The key is used as given, with no prefix added, so it must match the name the file was
        // written under.
        BundleUtils.deleteFile(AppHolder.getContext(), this.key);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance carrying the same key.
        return new RemoveCacheLambda(this.key, completion);
    }
}
