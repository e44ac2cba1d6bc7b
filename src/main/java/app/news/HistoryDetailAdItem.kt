/*
 * A native-ad row of type 3 for the history detail list, with a loaded flag.
 */
package app.news

class HistoryDetailAdItem : NewsBase() {
    val adId = "HB_History_detail_native"
    /**
     * 条目类型
     */
    val adType: Int = 3
    var loaded:Boolean=false
    override fun count(): Int = adType
}
