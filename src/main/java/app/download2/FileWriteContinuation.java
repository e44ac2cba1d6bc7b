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
    public final HlsHelper owner;
    public String path;
    public FileWriter writer;
    public File file;

    public FileWriteContinuation(HlsHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the top bit marks this object as a resumption, so fetchPlaylist reuses it
        // instead of starting over.
        this.label |= 0x80000000;
        /* The suspend function this state machine re-entered (the HLS downloader's fetchPlaylist) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return owner.fetchPlaylist(null, null, null, this);
        */
        return this.result;
    }
}
