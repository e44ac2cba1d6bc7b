/*
 * Immutable document-scanner settings, copied field by field from a ScanOptionsBuilder when
 * constructed. equals compares the flags and the limit directly and the formats array by content.
 * hashCode folds in the same fields, with the array hashed by content, so options built from
 * builders with equal settings are equal and hash alike.
 */
package com.google.mlkit.vision.documentscanner;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

/** Document scanner options. */
public final class ScanOptions {

    static {
        ScanOptionsBuilder builder = new ScanOptionsBuilder();
        new ScanOptions(builder);
    }

    /** Creates the options from a {@link ScanOptionsBuilder}. */
    public ScanOptions(ScanOptionsBuilder builder) {
        this.enabled = builder.enabled;
        this.limit = builder.limit;
        // The formats array is stored as the same object the builder holds, not as a copy, so
        // changing that array after construction changes these options and their hash.
        this.formats = builder.formats;
        this.autoCrop = builder.autoCrop;
        this.galleryImport = builder.galleryImport;
        this.showHints = builder.showHints;
        this.showProgress = builder.showProgress;
    }

    public final boolean enabled;
    public final int limit;
    public final boolean autoCrop;
    public final boolean galleryImport;
    public final boolean showHints;
    public final boolean showProgress;

    public final int[] formats;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScanOptions)) {
            return false;
        }
        ScanOptions that = (ScanOptions) obj;
        return Objects.equal(null, null)
                && this.enabled == that.enabled
                && this.limit == that.limit
                && Arrays.equals(this.formats, that.formats)
                && Objects.equal(null, null)
                && this.autoCrop == that.autoCrop
                && this.galleryImport == that.galleryImport
                && this.showHints == that.showHints
                && this.showProgress == that.showProgress;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(
                null,
                1,
                true,
                enabled,
                limit,
                Arrays.hashCode(formats),
                null,
                autoCrop,
                galleryImport,
                showHints,
                showProgress);
    }
}
