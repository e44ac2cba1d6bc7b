/*
 * Splits document extensions into pdf, text, word-processor, slide, spreadsheet and design groups,
 * then merges them into one ordered set that backs the ExtensionGroup.
 */
package app.filetype;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;


/**
 * 文档类文件
 */
public final class DocumentTypes extends FileCategory {
    public static final ExtensionGroup iconRes;

    public static final Set<String> pdfExtensions;
    public static final Set<String> txtExtensions;
    public static final Set<String> wordExtensions;
    public static final Set<String> pptExtensions;
    public static final Set<String> excelExtensions;
    public static final Set<String> designExtensions;

    // 合并后的所有文档类文件类型
    public static final LinkedHashSet<String> allDocumentExtensions;

    static {
        // The lambda defers reading allDocumentExtensions until it is called, which is after this
        // block assigns it.
        iconRes = new ExtensionGroup(() -> DocumentTypes.allDocumentExtensions);

        // 文档文件类型（分成多个组，然后用 allDocumentExtensions 汇总）
        pdfExtensions = SetsKt.setOf("pdf");
        txtExtensions = SetsKt.setOf("txt");
        wordExtensions = SetsKt.setOf("doc", "docx");
        pptExtensions = SetsKt.setOf("ppt", "pptx");
        excelExtensions = SetsKt.setOf("xls", "xlsx", "csv");
        // The merge below runs word, excel, ppt, pdf, txt, design, not the order declared here, so
        // the combined set iterates doc, docx, xls, xlsx, csv, ppt, pptx, pdf, txt, psd, ai, dwg,
        // dxf, dwt: 14 entries, no group overlapping another.
        designExtensions = SetsKt.setOf("psd", "ai", "dwg", "dxf", "dwt");

        // 合并为一个集合
        allDocumentExtensions = (LinkedHashSet) SetsKt.plus(
                SetsKt.plus(
                        SetsKt.plus(
                                SetsKt.plus(
                                        SetsKt.plus(wordExtensions, excelExtensions),
                                        pptExtensions
                                ),
                                pdfExtensions
                        ),
                        txtExtensions
                ),
                designExtensions
        );
    }

    public DocumentTypes() {
        FileType type = FileType.IMG;
    }
}
