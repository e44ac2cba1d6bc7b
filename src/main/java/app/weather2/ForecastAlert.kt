package app.weather2

import com.google.gson.annotations.SerializedName

/**
 * 天气预警
 */
class ForecastAlert {

    /** 预警头部文本 */
    @SerializedName("headline_text")
    var headline: String? = ""

    /** 预警详情 */
    @SerializedName("detail_key")
    private var detailKey: String? = ""

    /** 文本MD5 */
    @SerializedName("text_md5")
    private var textMd5: String? = ""
}
