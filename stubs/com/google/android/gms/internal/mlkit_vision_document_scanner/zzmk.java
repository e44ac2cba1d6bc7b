/* Stand-in for an ML Kit document scanner internal (play-services-mlkit-document-scanner, not served): the outcome a scanning session is logged with. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzmk {
    NO_ERROR,
    CANCELLED,
    UNKNOWN_ERROR
}
