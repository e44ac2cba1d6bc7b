package app.state;

import base.AppHolder;
import com.tools.web.hi.browser.app.BaseApplication;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coro.i_2;
import po.a0_2;
import util.BundleUtils;

/**
 * Deletes the file stored under the captured key through the application context.
 */
public final class RemoveCacheLambda extends i_2 implements Function2 {
    public final String key;

    public RemoveCacheLambda(String key, nl.c_2 completion) {
        super(2, completion);
        this.key = key;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemoveCacheLambda) l((a0_2) scope, (nl.c_2) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object result) {
        ag.a_2.p0(result);
        // The result is unused. Objects.toString accepts a null privateMode without throwing.
        Objects.toString(TabManager.privateMode);
        AppHolder companion = BaseApplication.Companion;
        BundleUtils.deleteFile(AppHolder.getContext(), this.key);
        return Unit.INSTANCE;
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        // Each call builds a fresh instance with the same key.
        return new RemoveCacheLambda(this.key, completion);
    }
}
