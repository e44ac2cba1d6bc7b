/*
 * Base that ApkTypes, ArchiveTypes and DocumentTypes extend; it adds no fields to FileItem.
 */
package app.filetype;

/**
 * 基于大类的文件分类
 */
public class FileCategory extends FileItem {
    public FileCategory() {
        FileType type = FileType.IMG;
    }

}
