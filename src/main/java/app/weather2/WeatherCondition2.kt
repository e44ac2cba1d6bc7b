/*
 * Turns a weather condition parsed by Gson into drawable icons, a localized label and a
 * precipitation flag. Every lookup runs through getSceneHash, which passes the description,
 * wrapped in fixed text, to HashUtils.hash and caches the result in iconHash. Each public method
 * then matches that key against its own table of fixed key strings. The icon, large icon, small
 * icon and label tables list the same keys, so a condition added to one must be added to the
 * others to stay consistent. An empty description, or a key no table lists, falls through to each
 * method's default branch.
 */
package app.weather2

import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import util.HashUtils

/**
 * Gson fills the fields through their SerializedName keys.
 */
class WeatherCondition2 {

    @SerializedName("main")
    private var main: String = ""

    /**
     * Gson writes this from the "description" key; the private setter means ordinary Kotlin
     * callers cannot change it after iconHash has been cached from it.
     */
    @SerializedName("description")
    var description: String = ""
        private set

    @SerializedName("id")
    private var conditionId: Int = 0

    @JvmField
    var iconHash: String? = null

    /**
     * Small icon for the condition; only one listed key and the default branch depend on isNight,
     * so an empty description yields weather_icon_29 at night and weather_icon_01 by day. Three
     * different keys share weather_icon_22.
     */
    fun getIconRes(isNight: Boolean): Int {
        return when (getSceneHash()) {
            "676d32a947e402b91d92a35f6313836f" -> R.drawable.weather_icon_05
            "6943403fc5b4f01a6c4f1dce111984fd" -> R.drawable.weather_icon_09
            "f770e00558c25a679768f163898beebb" -> R.drawable.weather_icon_07
            "450c142f8764adaceeebefebeb703269" -> R.drawable.weather_icon_25
            "cccd28e459c3ae14687ce5eb28878d91" -> R.drawable.weather_icon_14
            "c26dc113580d6081e8947b001888064e" -> R.drawable.weather_icon_06
            "ee2916d44230cbd66731220607e6db4c" -> R.drawable.weather_icon_23
            "27a071a9233aa2e48a20679735b58ed8" -> R.drawable.weather_icon_18
            "8ba10d37d2dfab88620b4ef26efb0636" -> R.drawable.weather_icon_08
            "0030022bfd79e3f599760ee4c77c6aff" -> R.drawable.weather_icon_28
            "fec748f6f715b6c0a7196604ece9a5ca" -> R.drawable.weather_icon_16
            "3beaadd76fb418c3fc640e7017988fcf" -> R.drawable.weather_icon_26
            "41bb216c05dff6530ff9d3cbe3204e8c" -> R.drawable.weather_icon_13
            "3b738ff68cbf5b8bded9889848ce5740" -> R.drawable.weather_icon_04
            "8ff86bc9c3dfd91db585bf4de3204e12" -> if (isNight) R.drawable.weather_icon_02 else R.drawable.weather_icon_12
            "8b1bdd3385b9f6fb1be7957960a21693" -> R.drawable.weather_icon_11
            "fce790efc5058a7f465440b7662c06ac" -> R.drawable.weather_icon_20
            "b41eb32e480b4cf9d945e7581b226cb6" -> R.drawable.weather_icon_22
            "21434fa730a5f72b9ac306ed629b7b7f" -> R.drawable.weather_icon_21
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> R.drawable.weather_icon_03
            "b532564ceed0a18be68357948c329634" -> R.drawable.weather_icon_15
            "a07edfc08e7ab13518d5f0a95a245022" -> R.drawable.weather_icon_24
            "966b42f132b050390347e2ecd6353684" -> R.drawable.weather_icon_10
            "be9922e976226e7b553fd088f2c41746" -> R.drawable.weather_icon_17
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> R.drawable.weather_icon_27
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> R.drawable.weather_icon_22
            "f24840991709915e18124daf9b620082" -> R.drawable.weather_icon_22
            else -> if (isNight) R.drawable.weather_icon_29 else R.drawable.weather_icon_01
        }
    }

    /**
     * Same keys and the same day/night split as getIconRes, with each weather_large suffix equal
     * to the weather_icon suffix chosen there, so the two tables must change together.
     */
    fun getLargeIconRes(isNight: Boolean): Int {
        return when (getSceneHash()) {
            "676d32a947e402b91d92a35f6313836f" -> R.drawable.weather_large_05
            "6943403fc5b4f01a6c4f1dce111984fd" -> R.drawable.weather_large_09
            "f770e00558c25a679768f163898beebb" -> R.drawable.weather_large_07
            "450c142f8764adaceeebefebeb703269" -> R.drawable.weather_large_25
            "cccd28e459c3ae14687ce5eb28878d91" -> R.drawable.weather_large_14
            "c26dc113580d6081e8947b001888064e" -> R.drawable.weather_large_06
            "ee2916d44230cbd66731220607e6db4c" -> R.drawable.weather_large_23
            "27a071a9233aa2e48a20679735b58ed8" -> R.drawable.weather_large_18
            "8ba10d37d2dfab88620b4ef26efb0636" -> R.drawable.weather_large_08
            "0030022bfd79e3f599760ee4c77c6aff" -> R.drawable.weather_large_28
            "fec748f6f715b6c0a7196604ece9a5ca" -> R.drawable.weather_large_16
            "3beaadd76fb418c3fc640e7017988fcf" -> R.drawable.weather_large_26
            "41bb216c05dff6530ff9d3cbe3204e8c" -> R.drawable.weather_large_13
            "3b738ff68cbf5b8bded9889848ce5740" -> R.drawable.weather_large_04
            "8ff86bc9c3dfd91db585bf4de3204e12" -> if (isNight) R.drawable.weather_large_02 else R.drawable.weather_large_12
            "8b1bdd3385b9f6fb1be7957960a21693" -> R.drawable.weather_large_11
            "fce790efc5058a7f465440b7662c06ac" -> R.drawable.weather_large_20
            "b41eb32e480b4cf9d945e7581b226cb6" -> R.drawable.weather_large_22
            "21434fa730a5f72b9ac306ed629b7b7f" -> R.drawable.weather_large_21
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> R.drawable.weather_large_03
            "b532564ceed0a18be68357948c329634" -> R.drawable.weather_large_15
            "a07edfc08e7ab13518d5f0a95a245022" -> R.drawable.weather_large_24
            "966b42f132b050390347e2ecd6353684" -> R.drawable.weather_large_10
            "be9922e976226e7b553fd088f2c41746" -> R.drawable.weather_large_17
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> R.drawable.weather_large_27
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> R.drawable.weather_large_22
            "f24840991709915e18124daf9b620082" -> R.drawable.weather_large_22
            else -> if (isNight) R.drawable.weather_large_29 else R.drawable.weather_large_01
        }
    }

    /**
     * Coarse icon that ignores day and night: every key known to getIconRes lands in one of the
     * two groups here, so weather_small_default is returned only for an empty description or an
     * unlisted key.
     */
    fun getSmallIconRes(): Int {
        return when (getSceneHash()) {
            "27a071a9233aa2e48a20679735b58ed8",
            "fec748f6f715b6c0a7196604ece9a5ca",
            "8ff86bc9c3dfd91db585bf4de3204e12",
            "be9922e976226e7b553fd088f2c41746" -> R.drawable.weather_small_cloud
            "676d32a947e402b91d92a35f6313836f",
            "6943403fc5b4f01a6c4f1dce111984fd",
            "f770e00558c25a679768f163898beebb",
            "450c142f8764adaceeebefebeb703269",
            "cccd28e459c3ae14687ce5eb28878d91",
            "c26dc113580d6081e8947b001888064e",
            "ee2916d44230cbd66731220607e6db4c",
            "8ba10d37d2dfab88620b4ef26efb0636",
            "0030022bfd79e3f599760ee4c77c6aff",
            "3beaadd76fb418c3fc640e7017988fcf",
            "41bb216c05dff6530ff9d3cbe3204e8c",
            "3b738ff68cbf5b8bded9889848ce5740",
            "8b1bdd3385b9f6fb1be7957960a21693",
            "fce790efc5058a7f465440b7662c06ac",
            "b41eb32e480b4cf9d945e7581b226cb6",
            "21434fa730a5f72b9ac306ed629b7b7f",
            "d662cc9dfb847cdedd3f2f4bdda4c410",
            "b532564ceed0a18be68357948c329634",
            "a07edfc08e7ab13518d5f0a95a245022",
            "966b42f132b050390347e2ecd6353684",
            "935f5325d811bc8ac41b97a0eb2ee6e4",
            "b03a0cb5aa9442c77d87f1cb9db7294f",
            "f24840991709915e18124daf9b620082" -> R.drawable.weather_small_other
            else -> R.drawable.weather_small_default
        }
    }

    fun getLocalizedDescription(): String {
        // Taken from the application so the label can be resolved without a caller-supplied
        // Context.
        val context = BaseApplication.getAppContext()
        val hash = getSceneHash()
        // Label numbers follow their own order, unrelated to the icon suffixes; for example the
        // key mapped to weather_icon_05 gives weather_condition_13. An empty description gives
        // weather_condition_unknown.
        val resId = when (hash) {
            "676d32a947e402b91d92a35f6313836f" -> R.string.weather_condition_13
            "6943403fc5b4f01a6c4f1dce111984fd" -> R.string.weather_condition_15
            "f770e00558c25a679768f163898beebb" -> R.string.weather_condition_19
            "450c142f8764adaceeebefebeb703269" -> R.string.weather_condition_26
            "cccd28e459c3ae14687ce5eb28878d91" -> R.string.weather_condition_12
            "c26dc113580d6081e8947b001888064e" -> R.string.weather_condition_10
            "ee2916d44230cbd66731220607e6db4c" -> R.string.weather_condition_11
            "27a071a9233aa2e48a20679735b58ed8" -> R.string.weather_condition_17
            "8ba10d37d2dfab88620b4ef26efb0636" -> R.string.weather_condition_25
            "0030022bfd79e3f599760ee4c77c6aff" -> R.string.weather_condition_08
            "fec748f6f715b6c0a7196604ece9a5ca" -> R.string.weather_condition_18
            "3beaadd76fb418c3fc640e7017988fcf" -> R.string.weather_condition_14
            "41bb216c05dff6530ff9d3cbe3204e8c" -> R.string.weather_condition_05
            "3b738ff68cbf5b8bded9889848ce5740" -> R.string.weather_condition_20
            "8ff86bc9c3dfd91db585bf4de3204e12" -> R.string.weather_condition_16
            "8b1bdd3385b9f6fb1be7957960a21693" -> R.string.weather_condition_09
            "fce790efc5058a7f465440b7662c06ac" -> R.string.weather_condition_27
            "b41eb32e480b4cf9d945e7581b226cb6" -> R.string.weather_condition_04
            "21434fa730a5f72b9ac306ed629b7b7f" -> R.string.weather_condition_24
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> R.string.weather_condition_03
            "b532564ceed0a18be68357948c329634" -> R.string.weather_condition_06
            "a07edfc08e7ab13518d5f0a95a245022" -> R.string.weather_condition_21
            "966b42f132b050390347e2ecd6353684" -> R.string.weather_condition_23
            "be9922e976226e7b553fd088f2c41746" -> R.string.weather_condition_02
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> R.string.weather_condition_07
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> R.string.weather_condition_22
            "f24840991709915e18124daf9b620082" -> R.string.weather_condition_01
            else -> R.string.weather_condition_unknown
        }
        // Resolved through the application context's resources, so the text follows that context's
        // configured locale at call time.
        return context.getString(resId)
    }

    /**
     * True only for the nine listed keys, all of which also appear in the icon tables; an empty
     * description or unknown key returns false.
     */
    fun isPrecipitation(): Boolean {
        return when (getSceneHash()) {
            "450c142f8764adaceeebefebeb703269",
            "ee2916d44230cbd66731220607e6db4c",
            "0030022bfd79e3f599760ee4c77c6aff",
            "3beaadd76fb418c3fc640e7017988fcf",
            "3b738ff68cbf5b8bded9889848ce5740",
            "21434fa730a5f72b9ac306ed629b7b7f",
            "d662cc9dfb847cdedd3f2f4bdda4c410",
            "a07edfc08e7ab13518d5f0a95a245022",
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> true
            else -> false
        }
    }

    // Lazily derives the lookup key from the description and caches it.
    private fun getSceneHash(): String {
        // With an empty description nothing is cached, so each call retries and the hash is
        // computed on the first call after description becomes non-empty.
        if (iconHash == null && description.isNotEmpty()) {
            iconHash = HashUtils.hash("ga${description}c")
        }
        // Returns "" while nothing is cached, which matches none of the table keys and so selects
        // every default branch.
        return iconHash.orEmpty()
    }

    /** The condition text under the name the weather detail binding reads. */
    fun describe(): String = getLocalizedDescription()
}
