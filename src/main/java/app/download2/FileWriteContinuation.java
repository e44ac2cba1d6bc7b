package app.download2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class FileWriteContinuation extends pl.c_2 {
    public Object result;
    public Object stream;
    public int label;
    public final M3u8Downloader owner;
    public String path;
    public FileWriter writer;
    public File file;

    public FileWriteContinuation(M3u8Downloader owner, nl.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object n(Object value) throws IOException {
        this.result = value;
        // Setting the top bit marks this object as a resumption, so fetchPlaylist reuses it
        // instead of starting over.
        this.label |= 0x80000000;
        return owner.fetchPlaylist(null, null, null, this);
    }
}
