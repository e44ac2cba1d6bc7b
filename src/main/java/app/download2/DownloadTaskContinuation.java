package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;
import download.DownloadCallback;
import java.io.File;

/**
 * Holds the state of a suspended downloadSegments call on parent. stepIndex holds the resume
 * label.
 */
public final class DownloadTaskContinuation extends ContinuationImpl
{

    public DownloadTaskContinuation(HlsDownloader hlsdownloader, Continuation continuation)
    {
        super(continuation);
        parent = hlsdownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Store the result and flag the continuation as resumed before re-entering.
        result = obj;
        stepIndex |= 0x80000000;
        // The call resumes from the fields of this object, so the arguments passed are null and
        // false.
        /* The suspend function this state machine re-entered (HlsDownloader.downloadSegments) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return parent.downloadSegments(null, null, null, null, false, this);
        */
        return this.result;
    }

    public String fileName;
    public File file;
    public String path;
    public ObjectRef inputFlow;
    public HlsDownloader owner;
    public Object cachedValue;
    public Object stream;
    public Object sink;
    public ObjectRef outputFlow;
    public Object result;
    public final HlsDownloader parent;
    public DownloadCallback resource;
    public int stepIndex;
}
