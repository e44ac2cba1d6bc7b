package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class FileWriteContinuation extends ContinuationImpl {
    public Object result;
    public Object stream;
    public int label;
    public final M3u8Downloader owner;
    public String path;
    public FileWriter writer;
    public File file;

    public FileWriteContinuation(M3u8Downloader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the top bit marks this object as a resumption, so fetchPlaylist reuses it
        // instead of starting over.
        this.label |= 0x80000000;
        return owner.fetchPlaylist(null, null, null, this);
    }
}
