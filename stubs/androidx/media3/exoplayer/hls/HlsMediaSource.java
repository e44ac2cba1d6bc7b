/*
 * Plays an HLS playlist only when it is a readable local file: its lines are read once, segment
 * references are resolved against the playlist's folder, and the segments are joined into one
 * concatenated progressive source, each lasting its #EXTINF duration. Unlike media3's HLS factory,
 * which loads playlists from any URI through the data source and switches between variants
 * adaptively, anything here that is not a local playlist with segments is handed whole to the
 * progressive source.
 */
package androidx.media3.exoplayer.hls;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls), which the registry does
 * not serve. It plays an HLS playlist stored on the device, as the app's HLS downloads are: the
 * media playlist's segments (or those of the first variant of a master playlist) are played one
 * after another as progressive media (MPEG-TS and the other containers media3's extractors read),
 * each with its #EXTINF duration. A playlist that is not a local file is handed to the
 * progressive source as it is.
 */
public final class HlsMediaSource {

    private HlsMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            ProgressiveMediaSource.Factory progressive =
                    new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
            Uri uri = mediaItem.localConfiguration != null ? mediaItem.localConfiguration.uri : null;
            File playlist = localFile(uri);
            if (playlist == null) {
                return progressive.createMediaSource(mediaItem);
            }
            List<Uri> segments = new ArrayList<>();
            List<Long> durations = new ArrayList<>();
            try {
                readMediaPlaylist(playlist, segments, durations, 0);
            } catch (IOException e) {
                return progressive.createMediaSource(mediaItem);
            }
            if (segments.isEmpty()) {
                return progressive.createMediaSource(mediaItem);
            }
            ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
            for (int i = 0; i < segments.size(); i++) {
                builder.add(progressive.createMediaSource(MediaItem.fromUri(segments.get(i))), durations.get(i));
            }
            return builder.build();
        }

        private static File localFile(Uri uri) {
            if (uri == null) {
                return null;
            }
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                String path = uri.getPath();
                return path != null && new File(path).isFile() ? new File(path) : null;
            }
            return null;
        }

        /** Collects the segments of a media playlist; a master playlist is followed to its first variant. */
        private static void readMediaPlaylist(File playlist, List<Uri> segments, List<Long> durations, int depth)
                throws IOException {
            File dir = playlist.getParentFile();
            long pendingDurationMs = C.TIME_UNSET;
            boolean variantNext = false;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(playlist), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty()) {
                        continue;
                    }
                    // Only stream-info, segment-duration and segment lines are acted on; every
                    // other tag, such as encryption keys, is skipped, whereas media3's HLS parser
                    // applies them.
                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        variantNext = true;
                    } else if (line.startsWith("#EXTINF:")) {
                        String value = line.substring("#EXTINF:".length());
                        int comma = value.indexOf(',');
                        if (comma >= 0) {
                            value = value.substring(0, comma);
                        }
                        try {
                            pendingDurationMs = (long) (Double.parseDouble(value.trim()) * 1000);
                        } catch (NumberFormatException e) {
                            pendingDurationMs = C.TIME_UNSET;
                        }
                    } else if (!line.startsWith("#")) {
                        Uri target = resolve(dir, line);
                        if (variantNext) {
                            File variant = localFile(target);
                            if (variant != null && depth < 2) {
                                readMediaPlaylist(variant, segments, durations, depth + 1);
                                return;
                            }
                            variantNext = false;
                            continue;
                        }
                        segments.add(target);
                        durations.add(pendingDurationMs);
                        pendingDurationMs = C.TIME_UNSET;
                    }
                }
            }
        }

        private static Uri resolve(File dir, String reference) {
            Uri parsed = Uri.parse(reference);
            if (parsed.getScheme() != null) {
                return parsed;
            }
            File file = reference.startsWith("/") ? new File(reference) : new File(dir, reference);
            return Uri.fromFile(file);
        }
    }
}
