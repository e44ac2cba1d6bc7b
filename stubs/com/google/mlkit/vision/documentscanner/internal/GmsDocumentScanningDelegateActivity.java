/*
 * Stand-in for ML Kit's document scanner delegate activity (play-services-mlkit-document-scanner, not
 * served). The app's scanning callbacks set its result, log the outcome through u and finish it;
 * the stand-in keeps that outcome. As the scanner's screen it lets the user pick a picture (the
 * stand-in has no camera scanning of its own), writes it as a one-page PDF in the cache and returns
 * the PDF's uri ("extra_pdf_uri") and page count ("extra_page_count").
 */
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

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

    private static final int PICK = 7701;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, PICK);
            } catch (Exception e) {
                finishCancelled();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) return;
        Uri image = data == null ? null : data.getData();
        if (resultCode != RESULT_OK || image == null) {
            finishCancelled();
            return;
        }
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(image)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                finishCancelled();
                return;
            }
            PdfDocument doc = new PdfDocument();
            PdfDocument.Page page = doc.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create());
            page.getCanvas().drawBitmap(bitmap, 0f, 0f, null);
            doc.finishPage(page);
            File out = new File(getCacheDir(), "scan_" + System.currentTimeMillis() + ".pdf");
            try (FileOutputStream os = new FileOutputStream(out)) {
                doc.writeTo(os);
            }
            doc.close();
            Intent result = new Intent();
            result.putExtra("extra_pdf_uri", Uri.fromFile(out));
            result.putExtra("extra_page_count", 1);
            setResult(RESULT_OK, result);
            u(zzmk.NO_ERROR, 1);
            finish();
        } catch (Exception e) {
            finishCancelled();
        }
    }

    private void finishCancelled() {
        setResult(RESULT_CANCELED);
        u(zzmk.CANCELLED, 0);
        finish();
    }
}
