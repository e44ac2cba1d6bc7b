/*
 * Stand-in for ML Kit's document scanner delegate activity (play-services-mlkit-document-scanner, not
 * served). The app's scanning callbacks set its result, log the outcome through u and finish it;
 * the stand-in keeps that outcome.
 */
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;

import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk;

public class GmsDocumentScanningDelegateActivity extends Activity {
    private zzmk outcome;
    private int pageCount;

    /** Records the session's outcome and its number of pages. */
    public void u(zzmk outcome, int pageCount) {
        this.outcome = outcome;
        this.pageCount = pageCount;
    }

    public zzmk getOutcome() {
        return outcome;
    }

    public int getPageCount() {
        return pageCount;
    }
}
