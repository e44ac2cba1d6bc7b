package app.download2;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.core2.DownloadFileInfo;

public final class FileWriteContinuation2 extends ContinuationImpl {
    public Object result;
    public Object stream;
    public int label;
    public final M3u8Downloader owner;
    public DownloadFileInfo first;
    public ObjectRef callback;
    public DownloadFileInfo second;

    public FileWriteContinuation2(M3u8Downloader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the top bit marks this object as a resumption, so updateCover reuses it instead
        // of starting over.
        this.label |= 0x80000000;
        return owner.updateCover(null, null, this);
    }
}
