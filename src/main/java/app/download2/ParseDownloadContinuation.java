package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;
import java.io.Serializable;
import java.util.Iterator;

/**
 * Holds the state of a suspended rewriteM3u8 call on parent. The fields keep its locals, and
 * stateFlags holds the resume label.
 */
public final class ParseDownloadContinuation extends ContinuationImpl
{

    public HlsDownloader owner;
    public Object stream;
    public String name2;
    public Object payload;
    public ObjectRef sourceFlow;
    public Object flow;
    public Iterator iterator;
    public Serializable serializable;
    public Object data;
    public StringBuilder builder;
    public Object value;
    public String name;
    public Object lastValue;
    public Serializable serializable2;
    public final HlsDownloader parent;
    public int stateFlags;
    public Iterator iterator2;

    public ParseDownloadContinuation(HlsDownloader hlsdownloader, Continuation continuation)
    {
        super(continuation);
        parent = hlsdownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Store the result and flag the continuation as resumed before re-entering.
        lastValue = obj;
        stateFlags |= 0x80000000;
        // All seven leading arguments are null because the call reads its state back from this
        // object.
        /* The suspend function this state machine re-entered (HlsDownloader.rewriteM3u8) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return parent.rewriteM3u8(null, null, null, null, null, null, null, this);
        */
        return this.lastValue;
    }
}
