/*
 * Value type for one scanned page, identified only by its image URI. The constructor rejects a
 * null URI with a NullPointerException, and equals, hashCode and toString use that URI alone, so
 * two pages with equal URIs are equal.
 */
package com.google.mlkit.vision.documentscanner;

import android.net.Uri;
import android.os.Parcelable;

/** Information about a single page from a {@link ScanResult}. */
public abstract class Page implements Parcelable {

    /** The URI of the image for this page. */
    public final Uri imageUri;

    public Page(Uri imageUri) {
        if (imageUri == null) {
            throw new NullPointerException("Null imageUri");
        }
        this.imageUri = imageUri;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Page) {
            Page that = (Page) o;
            return this.imageUri.equals(that.imageUri);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // h starts at 1000003 and is XORed with the URI's hash, so equal URIs always give equal
        // hashes.
        int h = 1000003;
        h ^= imageUri.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Page{" + "imageUri=" + imageUri.toString() + "}";
    }
}
