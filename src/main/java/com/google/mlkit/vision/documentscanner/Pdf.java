package com.google.mlkit.vision.documentscanner;

import android.net.Uri;
import android.os.Parcelable;

/** Information about the PDF output file resulting from a {@link ScanResult}. */
public abstract class Pdf implements Parcelable {

    /** The URI of the PDF file. */
    public final Uri uri;

    /** The number of pages in the document. */
    public final int pageCount;

    public Pdf(Uri uri, int pageCount) {
        // A non-null uri lets equals, hashCode and toString use it unchecked; pageCount is not
        // range-checked.
        if (uri == null) {
            throw new NullPointerException("Null uri");
        }
        this.uri = uri;
        this.pageCount = pageCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Pdf) {
            Pdf that = (Pdf) o;
            return this.uri.equals(that.uri) && this.pageCount == that.pageCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes uri, then pageCount, so two PDFs with the same uri but different page counts hash
        // differently.
        int h = 1000003;
        h ^= uri.hashCode();
        h *= 1000003;
        h ^= pageCount;
        return h;
    }

    @Override
    public final String toString() {
        return "Pdf{" + "uri=" + uri.toString() + ", " + "pageCount=" + pageCount + "}";
    }
}
