/*
 * Wraps one MediaFile as a row of the PDF list. It builds the date, size and title texts once, at
 * construction. The title has the view model's current search keyword highlighted. Because of
 * this, a later keyword change does not restyle existing items, and new items must be built. Edit
 * mode is read from the shared view model LiveData, while selection is a flag owned by each item.
 */
package app.pdf

import android.text.SpannableStringBuilder
import android.text.SpannedString
import image.ImageBindingAdapters
import app.common.bind.NullableLiveData
import app.core2.MediaFile
import app.core2.MultiTypeHolder
import db.DbUtil
import app.media3.ActionFactory
import app.util.DateFormatter
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM

/**
 * PDF 文件条目数据类，包装 [MediaFile] 并维护条目级别的可观察状态。
 *
 * 主要职责：
 * - 引用父 ViewModel 的编辑模式状态（[pageCountState]）
 * - 维护选中状态（[selected]，编辑模式下使用）
 * - 格式化显示文本（日期、大小、搜索高亮标题）
 */
class PdfFileItem(
    @JvmField
    val viewModel: PdfFileListVM,
    @JvmField
    val fileEntity: MediaFile
) : PdfListItem {

    /**
     * The date comes from the entity's duration field, formatted as MM/dd/yyyy, the same as in the
     * file dialog.
     */
    val dateText: String = DateFormatter.format(fileEntity.duration, DateFormatter.formatter("MM/dd/yyyy"))
    val sizeText: String = DbUtil.formatSize(fileEntity.size)

    val titleText: SpannedString

    /**
     * Runs after dateText and sizeText in declaration order and must assign titleText. The cast
     * needs the keyword LiveData to hold a non-null String, or construction throws. The trim means
     * surrounding spaces in the search box do not affect matching.
     */
    init {
        // 读取当前 ViewModel 中的搜索关键词
        val keyword = (viewModel.searchKeyword.value as String).trim()
        // 将文件名转为 SpannableStringBuilder，以便后续插入高亮样式
        val spannableBuilder = SpannableStringBuilder()
        // Highlighting works on this mutable copy, and the finished result is frozen below into a
        // read-only SpannedString.
        spannableBuilder.append(fileEntity.fileName)

        // 对命中关键词的区域应用高亮样式
        ImageBindingAdapters.applyHighlight(
            builder = spannableBuilder,
            keyword = keyword,
            caseSensitive = true,
            color = viewModel.appContext.getColor(R.color.colorPrimary),
            style = null,
            minKeywordCharLength = 18
        )

        // 最终渲染使用 SpannedString（只读）
        titleText = SpannedString(spannableBuilder)
    }

    /** 来自父 ViewModel 的编辑模式状态 */
    @JvmField
    val pageCountState = viewModel.editMode

    /** 是否选中，默认未选中 */
    @JvmField
    val selected: NullableLiveData<Boolean> = NullableLiveData(false)

    /** The same selection flag under the name the list reads. */
    val isChecked: NullableLiveData<Boolean> get() = selected

    /** The file this row shows. */
    val entity: MediaFile get() = fileEntity

    /** 以当前条目构造的多类型持有者 */
    val actionsModel: MultiTypeHolder = MultiTypeHolder(0, PdfRowMoreAction(this), PdfOpenOrToggleAction(this, 0))

}
