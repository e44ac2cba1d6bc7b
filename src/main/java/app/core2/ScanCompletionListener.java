/*
 * When built with kind 6, a finished media-scanner pass sets MediaFileScanner.scanEnabled to true;
 * every other kind ignores the callback, whatever path or Uri it reports.
 */
package app.core2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.media3.MediaFileScanner;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public ScanCompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (kind) {
            case 6 -> MediaFileScanner.scanEnabled = true;
            default -> {
            }
        }
    }
}
