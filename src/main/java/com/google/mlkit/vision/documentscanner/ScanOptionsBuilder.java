/*
 * Mutable defaults for ScanOptions: every flag starts true, limit starts at -1, and formats holds
 * a single value.
 */
package com.google.mlkit.vision.documentscanner;

/** Builder for a {@link ScanOptions} object. */
public final class ScanOptionsBuilder {
    public boolean enabled = true;
    public int limit = -1;
    public int[] formats = {101};
    public boolean autoCrop = true;
    public boolean galleryImport = true;
    public boolean showHints = true;
    public boolean showProgress = true;
}
