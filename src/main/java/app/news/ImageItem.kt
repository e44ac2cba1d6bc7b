/*
 * An image row whose count() reports type 1, holding an image URL.
 */
package app.news

class ImageItem(val imgUrl:String) : NewsBase() {
    /**
     * 条目类型
     */
    val adType:Int = 1
    override fun count(): Int = adType
}
