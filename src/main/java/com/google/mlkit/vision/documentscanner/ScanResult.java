package com.google.mlkit.vision.documentscanner;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Result of a document scan: the scanned pages and the PDF, which may be {@code null}. */
public abstract class ScanResult implements Parcelable {

    /** Pages resulting from the scan. */
    public final List<Page> pages;

    /** PDF resulting from the scan, or {@code null}. */
    public final Pdf pdf;

    /**
     * The list is stored as given; pdf may be null.
     */
    public ScanResult(ArrayList<Page> pages, Pdf pdf) {
        this.pages = pages;
        this.pdf = pdf;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ScanResult) {
            ScanResult that = (ScanResult) o;
            // A null pages or pdf equals only a null in the other result.
            return (this.pages == null ? that.pages == null : this.pages.equals(that.pages))
                    && (this.pdf == null ? that.pdf == null : this.pdf.equals(that.pdf));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same multiply-and-xor scheme as Page and Pdf; a null field contributes 0.
        int h = 1000003;
        h ^= (pages == null) ? 0 : pages.hashCode();
        h *= 1000003;
        h ^= (pdf == null) ? 0 : pdf.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "GmsDocumentScanningResult{" + "pages=" + pages + ", " + "pdf=" + pdf + "}";
    }
}
