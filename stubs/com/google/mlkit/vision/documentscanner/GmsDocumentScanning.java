/*
 * Stand-in for ML Kit's GmsDocumentScanning (play-services-mlkit-document-scanner, not served).
 */
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {}

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner(options);
    }
}
