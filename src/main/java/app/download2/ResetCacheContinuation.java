/*
 * Resumes a suspended FfmpegConverter.remux call by storing the resume value and calling remux
 * again with this continuation.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResetCacheContinuation extends ContinuationImpl
{

    public ResetCacheContinuation(FfmpegConverter ffmpegconverter, Continuation continuation)
    {
        super(continuation);
        owner = ffmpegconverter;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Store the result and flag the continuation as resumed before re-entering.
        result = obj;
        // Setting 0x80000000 turns on only the sign bit; the lower bits of suspendFlags stay as
        // they were.
        suspendFlags |= 0x80000000;
        return FfmpegConverter.remux(owner, null, null, this);
    }

    public Object result;
    public final FfmpegConverter owner;
    public int suspendFlags;
}
