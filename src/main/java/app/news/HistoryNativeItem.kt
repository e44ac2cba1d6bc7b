/*
 * A DividerItem that always counts as one row, with a mutable selection flag and a fixed default
 * id.
 */
package app.news

/**
 * 历史浏览列表中的原生广告 item。
 */
class HistoryNativeItem(
    /**
     * 是否选中
     */
    var selected: Boolean = false,
    val id: String = "HB_History_list_native",
) : DividerItem() {

    override fun count(): Int = 1

}
