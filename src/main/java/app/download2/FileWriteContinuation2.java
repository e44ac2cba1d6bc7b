package app.download2;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.core2.DownloadFileInfo;

public final class FileWriteContinuation2 extends ContinuationImpl {
    public Object result;
    public Object stream;
    public int label;
    public final HlsHelper owner;
    public DownloadFileInfo first;
    public ObjectRef callback;
    public DownloadFileInfo second;

    public FileWriteContinuation2(HlsHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the top bit marks this object as a resumption, so updateCover reuses it instead
        // of starting over.
        this.label |= 0x80000000;
        /* The suspend function this state machine re-entered (the HLS downloader's updateCover) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return owner.updateCover(null, null, this);
        */
        return this.result;
    }
}
