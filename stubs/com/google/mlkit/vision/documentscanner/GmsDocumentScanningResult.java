/*
 * Stand-in for ML Kit's GmsDocumentScanningResult (play-services-mlkit-document-scanner, not served):
 * the scanned PDF as the stand-in scanner screen returns it (extras "extra_pdf_uri", "extra_page_count").
 */
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

public class GmsDocumentScanningResult {
    private final Pdf pdf;

    GmsDocumentScanningResult(Pdf pdf) {
        this.pdf = pdf;
    }

    /** The PDF, or null when none was made. */
    public Pdf getPdf() {
        return pdf;
    }

    /** Reads the scanner screen's result; null when it holds none. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra("extra_pdf_uri");
        if (uri == null) return null;
        return new GmsDocumentScanningResult(new Pdf(uri, data.getIntExtra("extra_page_count", 1)));
    }

    public static class Pdf {
        private final Uri uri;
        private final int pageCount;

        Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() { return uri; }

        public int getPageCount() { return pageCount; }
    }
}
