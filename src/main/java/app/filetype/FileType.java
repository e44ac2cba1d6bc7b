package app.filetype;

/** The kinds of file the file manager sorts files into. */
public enum FileType {
    IMG,
    VIDEO,
    AUDIO,
    DOC,
    APK,
    ZIP,
    UNDEFINE
}
