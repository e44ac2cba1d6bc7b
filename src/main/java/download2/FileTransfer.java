package download2;

import android.os.ParcelFileDescriptor;

import transfer.TransferBuffer;

/**
 * Pairs a file descriptor and offset with a buffer created for each instance.
 */
public final class FileTransfer {
    public ParcelFileDescriptor descriptor;
    public long offset;
    public final TransferBuffer buffer = new TransferBuffer();
}
