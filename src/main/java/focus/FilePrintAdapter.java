/*
 * Feeds the file at filePath to the Android print framework. onLayout describes it as a document
 * with an unknown page count, and onWrite streams its bytes unchanged into the destination
 * descriptor. The framework calls onLayout before onWrite; both check the CancellationSignal and
 * report through the callback they are given.
 */
package focus;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilePrintAdapter extends PrintDocumentAdapter {

    public final Context context;

    public String filePath;

    public FilePrintAdapter(Context context, String filePath) {
        this.context = context;
        this.filePath = "";
        this.filePath = filePath;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle extras) {
        // When the signal is already set, only cancellation is reported and no document info is
        // built.
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(this.filePath);
        // Content type 0 is PrintDocumentInfo.CONTENT_TYPE_DOCUMENT and page count -1 is
        // PAGE_COUNT_UNKNOWN; filePath is the document name.
        builder.setContentType(0).setPageCount(-1).build();
        // The second argument says whether the layout changed: it is true when the new attributes
        // differ from the old ones, e.g. after a paper size change.
        layoutResultCallback.onLayoutFinished(builder.build(), true ^ newAttributes.equals(oldAttributes));
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        InputStream fileInputStream = null;
        OutputStream fileOutputStream = null;
        try {
            File file = new File(this.filePath);
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(destination.getFileDescriptor());
            // Copies in 16 KiB chunks and stops at end of file (read returns -1) or when
            // cancellation is seen between chunks. The pages argument plays no part: the whole
            // file is sent.
            byte[] buffer = new byte[16384];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read < 0 || cancellationSignal.isCanceled()) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // This is checked again after the loop because the break can come either from end of
            // file or from cancellation.
            if (cancellationSignal.isCanceled()) {
                writeResultCallback.onWriteCancelled();
            } else {
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            // Any exception, e.g. FileNotFoundException for a missing path, ends the job as failed
            // with its message.
            writeResultCallback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
