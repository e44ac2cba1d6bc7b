/*
 * Stand-in for ML Kit's GmsDocumentScannerOptions (play-services-mlkit-document-scanner, not served):
 * the options the app sets on the scanner.
 */
package com.google.mlkit.vision.documentscanner;

public class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;
    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;

    final boolean galleryImportAllowed;
    final int pageLimit;
    final int[] resultFormats;
    final int scannerMode;

    GmsDocumentScannerOptions(Builder b) {
        galleryImportAllowed = b.galleryImportAllowed;
        pageLimit = b.pageLimit;
        resultFormats = b.resultFormats;
        scannerMode = b.scannerMode;
    }

    public static class Builder {
        boolean galleryImportAllowed;
        int pageLimit = Integer.MAX_VALUE;
        int[] resultFormats = {RESULT_FORMAT_JPEG, RESULT_FORMAT_PDF};
        int scannerMode = SCANNER_MODE_FULL;

        public Builder setGalleryImportAllowed(boolean allowed) { galleryImportAllowed = allowed; return this; }
        public Builder setPageLimit(int limit) { pageLimit = limit; return this; }
        public Builder setResultFormats(int format, int... more) {
            int[] all = new int[more.length + 1];
            all[0] = format;
            System.arraycopy(more, 0, all, 1, more.length);
            resultFormats = all;
            return this;
        }
        public Builder setScannerMode(int mode) { scannerMode = mode; return this; }
        public GmsDocumentScannerOptions build() { return new GmsDocumentScannerOptions(this); }
    }
}
