package download2;

import android.os.ParcelFileDescriptor;

/* Out of the build: the buffer class is nowhere in the project, and nothing uses this class:
import transfer.TransferBuffer;
*/

/**
 * Pairs a file descriptor and offset with a buffer created for each instance.
 */
public final class FileTransfer {
    public ParcelFileDescriptor descriptor;
    public long offset;
/* Out of the build (see the import):
    public final TransferBuffer buffer = new TransferBuffer();
*/
}
