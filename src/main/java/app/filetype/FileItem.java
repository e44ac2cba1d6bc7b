/*
 * Serializable file record whose name, path and mimeType start empty rather than null, and whose
 * size starts at zero.
 */
package app.filetype;

import java.io.Serializable;

public abstract class FileItem implements Serializable {
    public String name = "";
    public String path = "";
    public long size;

    public String mimeType = "";

}
