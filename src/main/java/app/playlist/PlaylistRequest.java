package app.playlist;

import java.util.List;

import app.history.storage.MediaEntry;
import app.webview.ProbeSource;

/**
 * A stream whose resolutions are offered in the playlist picker: its address, its file name, the
 * resolutions found (sources), where it was found and its length in bytes (0 when unknown).
 */
public final class PlaylistRequest {
    public final String url;
    public final String title;
    public final List<MediaEntry> sources;
    public final ProbeSource source;
    public final long contentLength;

    public PlaylistRequest(String url, String title, List<MediaEntry> sources, ProbeSource source, long contentLength) {
        this.url = url;
        this.title = title;
        this.sources = sources;
        this.source = source;
        this.contentLength = contentLength;
    }
}
