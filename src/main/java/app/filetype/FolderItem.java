/*
 * FileItem subtype for folders, adding no fields or behavior of its own.
 */
package app.filetype;

// 文件夹
public final class FolderItem extends FileItem {
    public FolderItem() {
        FileType type = FileType.IMG;
    }
}
