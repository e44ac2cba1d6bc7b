/*
 * Builds five lookup maps at class load, linking uppercase file extensions, MIME types, media-type
 * numbers and format codes. addSimpleFormat fills the extension and MIME-to-media-type maps;
 * addFormat does the same and also links extension and MIME to a format code, and the code back to
 * a MIME type. A later registration overwrites an earlier one for the same key, so the order of
 * the static block decides every lookup result.
 */
package app.billing2;

import java.util.HashMap;

import media.MediaTypeInfo;

public abstract class MimeTypeTable {
    /**
     * Keyed by uppercase extension; each value pairs the media-type number with the MIME type of
     * the last registration for that extension.
     */
    public static final HashMap extensionInfo = new HashMap();
    public static final HashMap mimeToMediaType = new HashMap();
    public static final HashMap extensionToFormatCode = new HashMap();
    public static final HashMap mimeToFormatCode = new HashMap();
    /**
     * Many MIME types share a code, and only the last stays; 12299 is registered for audio/mp4,
     * video/mpeg and video/mp4, and the final one (M4V) leaves 12299 mapped to "video/mp4".
     */
    public static final HashMap formatCodeToMime = new HashMap();

    public static void addFormat(int mediaType, int formatCode, String extension,
                                 String mimeType) {
        // Delegating first means every entry with a format code also appears in extensionInfo and
        // mimeToMediaType.
        addSimpleFormat(mediaType, extension, mimeType);
        MimeTypeTable.extensionToFormatCode.put(extension, formatCode);
        MimeTypeTable.mimeToFormatCode.put(mimeType, formatCode);
        MimeTypeTable.formatCodeToMime.put(formatCode, mimeType);
    }

    public static void addSimpleFormat(int mediaType, String extension, String mimeType) {
        MediaTypeInfo info = new MediaTypeInfo(mediaType, mimeType);
        MimeTypeTable.extensionInfo.put(extension, info);
        // The last media type wins per MIME type; "video/mp4" is added with 21 and then 22, so it
        // ends at 22.
        MimeTypeTable.mimeToMediaType.put(mimeType, mediaType);
    }

    static {
        String sharedMime = "audio/mpeg";
        MimeTypeTable.addFormat(1, 12297, "MP3", sharedMime);
        MimeTypeTable.addFormat(1, 12297, "MPGA", sharedMime);
        String pairedMime = "audio/mp4";
        MimeTypeTable.addFormat(2, 12299, "M4A", pairedMime);
        MimeTypeTable.addFormat(3, 12296, "WAV", "audio/x-wav");
        addSimpleFormat(4, "AMR", "audio/amr");
        addSimpleFormat(5, "AWB", "audio/amr-wb");
        MimeTypeTable.addFormat(6, 47361, "WMA", "audio/x-ms-wma");
        String commonMime = "audio/ogg";
        MimeTypeTable.addFormat(7, 47362, "OGG", commonMime);
        sharedMime = "application/ogg";
        // OGG is registered twice, so extensionInfo keeps application/ogg for it, while both OGG
        // MIME types map to 7 and code 47362.
        MimeTypeTable.addFormat(7, 47362, "OGG", sharedMime);
        MimeTypeTable.addFormat(7, 47362, "OGA", sharedMime);
        MimeTypeTable.addFormat(8, 47363, "AAC", "audio/aac");
        // Same overwrite for AAC: its extension ends with "audio/aac-adts", and formatCodeToMime
        // maps 47363 to that type.
        MimeTypeTable.addFormat(8, 47363, "AAC", "audio/aac-adts");
        addSimpleFormat(9, "MKA", "audio/x-matroska");
        addSimpleFormat(11, "MID", "audio/midi");
        addSimpleFormat(11, "MIDI", "audio/midi");
        addSimpleFormat(11, "XMF", "audio/midi");
        addSimpleFormat(11, "RTTTL", "audio/midi");
        addSimpleFormat(12, "SMF", "audio/sp-midi");
        addSimpleFormat(13, "IMY", "audio/imelody");
        addSimpleFormat(11, "RTX", "audio/midi");
        addSimpleFormat(11, "OTA", "audio/midi");
        addSimpleFormat(11, "MXMF", "audio/midi");
        String mimeType = "video/mpeg";
        MimeTypeTable.addFormat(21, 12299, "MPEG", mimeType);
        MimeTypeTable.addFormat(21, 12299, "MPG", mimeType);
        mimeType = "video/mp4";
        MimeTypeTable.addFormat(21, 12299, "MP4", mimeType);
        MimeTypeTable.addFormat(22, 12299, "M4V", mimeType);
        mimeType = "video/3gpp";
        MimeTypeTable.addFormat(23, 47492, "3GP", mimeType);
        MimeTypeTable.addFormat(23, 47492, "3GPP", mimeType);
        pairedMime = "video/3gpp2";
        MimeTypeTable.addFormat(24, 47492, "3G2", pairedMime);
        MimeTypeTable.addFormat(24, 47492, "3GPP2", pairedMime);
        addSimpleFormat(27, "MKV", "video/x-matroska");
        addSimpleFormat(30, "WEBM", "video/webm");
        addSimpleFormat(28, "TS", "video/mp2ts");
        addSimpleFormat(29, "AVI", "video/avi");
        MimeTypeTable.addFormat(25, 47489, "WMV", "video/x-ms-wmv");
        addSimpleFormat(26, "ASF", "video/x-ms-asf");
        commonMime = "image/jpeg";
        MimeTypeTable.addFormat(31, 14337, "JPG", commonMime);
        MimeTypeTable.addFormat(31, 14337, "JPEG", commonMime);
        MimeTypeTable.addFormat(32, 14343, "GIF", "image/gif");
        MimeTypeTable.addFormat(33, 14347, "PNG", "image/png");
        MimeTypeTable.addFormat(34, 14340, "BMP", "image/x-ms-bmp");
        addSimpleFormat(35, "WBMP", "image/vnd.wap.wbmp");
        addSimpleFormat(36, "WEBP", "image/webp");
        String reusedMime = "audio/x-mpegurl";
        MimeTypeTable.addFormat(41, 47633, "M3U", reusedMime);
        sharedMime = "application/x-mpegurl";
        // M3U ends with application/x-mpegurl in extensionInfo, and code 47633 maps back to that
        // type.
        MimeTypeTable.addFormat(41, 47633, "M3U", sharedMime);
        MimeTypeTable.addFormat(42, 47636, "PLS", "audio/x-scpls");
        MimeTypeTable.addFormat(43, 47632, "WPL", "application/vnd.ms-wpl");
        addSimpleFormat(44, "M3U8", "application/vnd.apple.mpegurl");
        addSimpleFormat(44, "M3U8", "audio/mpegurl");
        // reusedMime still holds "audio/x-mpegurl" here, so its media type moves from 41 to 44,
        // while mimeToFormatCode keeps 47633 for it.
        addSimpleFormat(44, "M3U8", reusedMime);
        addSimpleFormat(51, "FL", "application/x-android-drm-fl");
        mimeType = "text/plain";
        MimeTypeTable.addFormat(100, 12292, "TXT", mimeType);
        reusedMime = "text/html";
        MimeTypeTable.addFormat(101, 12293, "HTM", reusedMime);
        MimeTypeTable.addFormat(101, 12293, "HTML", reusedMime);
        // Registered without a format code, so "PDF" has no entry in either code map.
        addSimpleFormat(102, "PDF", "application/pdf");
        MimeTypeTable.addFormat(104, 47747, "DOC", "application/msword");
        MimeTypeTable.addFormat(105, 47749, "XLS", "application/vnd.ms-excel");
        MimeTypeTable.addFormat(106, 47750, "PPT", "application/mspowerpoint");
        mimeType = "audio/flac";
        MimeTypeTable.addFormat(10, 47366, "FLAC", mimeType);
        addSimpleFormat(107, "ZIP", "application/zip");
        commonMime = "video/mp2p";
        // These later simple registrations give MPG and MPEG type 200 and "video/mp2p" in
        // extensionInfo, but extensionToFormatCode still maps both to 12299 from the addFormat
        // calls above.
        addSimpleFormat(200, "MPG", commonMime);
        addSimpleFormat(200, "MPEG", commonMime);
    }
}
