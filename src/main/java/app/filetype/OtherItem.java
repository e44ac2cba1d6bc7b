/*
 * FileItem subtype with no fields or behavior beyond FileItem's.
 */
package app.filetype;

/**
 * 其他文件
 */
public final class OtherItem extends FileItem {
    public OtherItem() {
        FileType type = FileType.IMG;
    }
}
