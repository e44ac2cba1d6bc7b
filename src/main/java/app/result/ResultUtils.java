package app.result;

import kotlin.ResultKt;

/**
 * The kotlin.Result helpers that the decompiled coroutine bodies call under this name (in many
 * packages). Each member hands straight to kotlin-stdlib's ResultKt: a failed result throws its
 * exception, any other value passes.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void requireSuccess(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * runCatching's failure branch as the decompiled bodies call it: the caught Throwable wrapped as
     * a failed kotlin.Result value (the callers drop it, so the error goes no further).
     */
    public static Object logError(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
