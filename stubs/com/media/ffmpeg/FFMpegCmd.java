/*
 * Stand-in for the app's FFmpeg binding (com.media.ffmpeg, a native library that is not served).
 * It does the one job the app asks of FFmpeg - "-i <input> -c copy <output.mp4>", copying the
 * streams of a media file or of a local HLS playlist's segments into an MP4 - through Android's
 * MediaExtractor and MediaMuxer. exec returns 0 on success and 1 when the input cannot be read
 * (e.g. an encrypted playlist) or the command is not of that form.
 */
package com.media.ffmpeg;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FFMpegCmd {
    private FFMpegCmd() {
    }

    /**
     * The threads count is ignored, and only the value after the last -i and the final argument
     * are read, so any other option, such as a seek, a duration or a codec choice, has no effect
     * here as it would in FFmpeg; an output equal to the input gives 1.
     */
    public static int exec(int threads, String[] command) {
        String input = null;
        for (int i = 0; i + 1 < command.length; i++) {
            if ("-i".equals(command[i])) {
                input = command[i + 1];
            }
        }
        String output = command.length > 0 ? command[command.length - 1] : null;
        if (input == null || output == null || output.equals(input)) {
            return 1;
        }
        try {
            List<String> sources = input.toLowerCase().endsWith(".m3u8") ? segments(new File(input)) : listOf(input);
            if (sources.isEmpty()) {
                return 1;
            }
            remux(sources, output);
            return 0;
        } catch (IOException | RuntimeException e) {
            new File(output).delete();
            return 1;
        }
    }

    private static List<String> listOf(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        return list;
    }

    /** The playlist's segment files, in order; none when the playlist is encrypted. */
    private static List<String> segments(File playlist) throws IOException {
        List<String> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(playlist))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // An encrypted playlist yields no segments, so exec returns 1, whereas FFmpeg can
                // decrypt AES-128 segments whose key it can reach.
                if (line.startsWith("#EXT-X-KEY") && !line.contains("METHOD=NONE")) {
                    return new ArrayList<>();
                }
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("file://")) {
                    line = line.substring("file://".length());
                }
                File segment = new File(line);
                if (!segment.isAbsolute()) {
                    segment = new File(playlist.getParentFile(), line);
                }
                list.add(segment.getPath());
            }
        }
        return list;
    }

    /** Copies the audio and video samples of the sources, one after another, into one MP4. */
    private static void remux(List<String> sources, String output) throws IOException {
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        Map<String, Integer> muxerTracks = new HashMap<>();
        ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long offsetUs = 0;
        boolean started = false;
        try {
            for (String source : sources) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(source);
                    Map<Integer, Integer> trackMap = new HashMap<>();
                    for (int t = 0; t < extractor.getTrackCount(); t++) {
                        MediaFormat format = extractor.getTrackFormat(t);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime == null || !(mime.startsWith("audio/") || mime.startsWith("video/"))) {
                            continue;
                        }
                        String kind = mime.startsWith("audio/") ? "audio" : "video";
                        Integer out = muxerTracks.get(kind);
                        if (out == null && !started) {
                            out = muxer.addTrack(format);
                            muxerTracks.put(kind, out);
                        }
                        if (out != null) {
                            extractor.selectTrack(t);
                            trackMap.put(t, out);
                        }
                    }
                    if (!started) {
                        if (muxerTracks.isEmpty()) {
                            throw new IOException("no audio or video in " + source);
                        }
                        muxer.start();
                        started = true;
                    }
                    long lastUs = offsetUs;
                    while (true) {
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            break;
                        }
                        Integer out = trackMap.get(extractor.getSampleTrackIndex());
                        if (out != null) {
                            info.offset = 0;
                            info.size = size;
                            info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                            muxer.writeSampleData(out, buffer, info);
                            lastUs = Math.max(lastUs, info.presentationTimeUs);
                        }
                        extractor.advance();
                    }
                    offsetUs = lastUs + 1;
                } finally {
                    extractor.release();
                }
            }
        } finally {
            if (started) {
                muxer.stop();
            }
            muxer.release();
        }
    }
}
