package app.weather2

import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.app.BaseApplication
import util.HashUtils

/**
 * Gson-bound weather condition. Every lookup below keys on a hash of the description text, not on
 * main or conditionId.
 */
class WeatherCondition2 {

    @SerializedName("main")
    private var main: String = ""

    @SerializedName("description")
    var description: String = ""
        private set

    @SerializedName("id")
    private var conditionId: Int = 0

    /**
     * Public field, so code that assigns it directly replaces the derived key and the description
     * is then ignored.
     */
    @JvmField
    var iconHash: String? = null

    fun getIconRes(isNight: Boolean): Int {
        // Maps the key to a drawable id. Only one key and the fallback vary with isNight. Three
        // keys share one drawable.
        return when (getSceneHash()) {
            "676d32a947e402b91d92a35f6313836f" -> 2131231848
            "6943403fc5b4f01a6c4f1dce111984fd" -> 2131231852
            "f770e00558c25a679768f163898beebb" -> 2131231850
            "450c142f8764adaceeebefebeb703269" -> 2131231868
            "cccd28e459c3ae14687ce5eb28878d91" -> 2131231857
            "c26dc113580d6081e8947b001888064e" -> 2131231849
            "ee2916d44230cbd66731220607e6db4c" -> 2131231866
            "27a071a9233aa2e48a20679735b58ed8" -> 2131231861
            "8ba10d37d2dfab88620b4ef26efb0636" -> 2131231851
            "0030022bfd79e3f599760ee4c77c6aff" -> 2131231871
            "fec748f6f715b6c0a7196604ece9a5ca" -> 2131231859
            "3beaadd76fb418c3fc640e7017988fcf" -> 2131231869
            "41bb216c05dff6530ff9d3cbe3204e8c" -> 2131231856
            "3b738ff68cbf5b8bded9889848ce5740" -> 2131231847
            "8ff86bc9c3dfd91db585bf4de3204e12" -> if (isNight) 2131231845 else 2131231855
            "8b1bdd3385b9f6fb1be7957960a21693" -> 2131231854
            "fce790efc5058a7f465440b7662c06ac" -> 2131231863
            "b41eb32e480b4cf9d945e7581b226cb6" -> 2131231865
            "21434fa730a5f72b9ac306ed629b7b7f" -> 2131231864
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> 2131231846
            "b532564ceed0a18be68357948c329634" -> 2131231858
            "a07edfc08e7ab13518d5f0a95a245022" -> 2131231867
            "966b42f132b050390347e2ecd6353684" -> 2131231853
            "be9922e976226e7b553fd088f2c41746" -> 2131231860
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> 2131231870
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> 2131231865
            "f24840991709915e18124daf9b620082" -> 2131231865
            else -> if (isNight) 2131231872 else 2131231844
        }
    }

    fun getLargeIconRes(isNight: Boolean): Int {
        // Uses the same keys as getIconRes with a parallel set of ids. Add or remove keys in both
        // tables together.
        return when (getSceneHash()) {
            "676d32a947e402b91d92a35f6313836f" -> 2131232179
            "6943403fc5b4f01a6c4f1dce111984fd" -> 2131232183
            "f770e00558c25a679768f163898beebb" -> 2131232181
            "450c142f8764adaceeebefebeb703269" -> 2131232199
            "cccd28e459c3ae14687ce5eb28878d91" -> 2131232188
            "c26dc113580d6081e8947b001888064e" -> 2131232180
            "ee2916d44230cbd66731220607e6db4c" -> 2131232197
            "27a071a9233aa2e48a20679735b58ed8" -> 2131232192
            "8ba10d37d2dfab88620b4ef26efb0636" -> 2131232182
            "0030022bfd79e3f599760ee4c77c6aff" -> 2131232202
            "fec748f6f715b6c0a7196604ece9a5ca" -> 2131232190
            "3beaadd76fb418c3fc640e7017988fcf" -> 2131232200
            "41bb216c05dff6530ff9d3cbe3204e8c" -> 2131232187
            "3b738ff68cbf5b8bded9889848ce5740" -> 2131232178
            "8ff86bc9c3dfd91db585bf4de3204e12" -> if (isNight) 2131232176 else 2131232186
            "8b1bdd3385b9f6fb1be7957960a21693" -> 2131232185
            "fce790efc5058a7f465440b7662c06ac" -> 2131232194
            "b41eb32e480b4cf9d945e7581b226cb6" -> 2131232196
            "21434fa730a5f72b9ac306ed629b7b7f" -> 2131232195
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> 2131232177
            "b532564ceed0a18be68357948c329634" -> 2131232189
            "a07edfc08e7ab13518d5f0a95a245022" -> 2131232198
            "966b42f132b050390347e2ecd6353684" -> 2131232184
            "be9922e976226e7b553fd088f2c41746" -> 2131232191
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> 2131232201
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> 2131232196
            "f24840991709915e18124daf9b620082" -> 2131232196
            else -> if (isNight) 2131232203 else 2131232175
        }
    }

    fun getSmallIconRes(): Int {
        // Collapses the keys into three buckets: four listed keys, every other listed key, and the
        // fallback for unknown or missing descriptions.
        return when (getSceneHash()) {
            "27a071a9233aa2e48a20679735b58ed8",
            "fec748f6f715b6c0a7196604ece9a5ca",
            "8ff86bc9c3dfd91db585bf4de3204e12",
            "be9922e976226e7b553fd088f2c41746" -> 2131231478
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
            "f24840991709915e18124daf9b620082" -> 2131231479
            else -> 2131231480
        }
    }

    fun getLocalizedDescription(): String {
        val context = BaseApplication.getAppContext()
        val hash = getSceneHash()
        // An unmatched or empty key falls back to a generic string id rather than returning the
        // raw description.
        val resId = when (hash) {
            "676d32a947e402b91d92a35f6313836f" -> 2131821334
            "6943403fc5b4f01a6c4f1dce111984fd" -> 2131821336
            "f770e00558c25a679768f163898beebb" -> 2131821343
            "450c142f8764adaceeebefebeb703269" -> 2131821358
            "cccd28e459c3ae14687ce5eb28878d91" -> 2131821333
            "c26dc113580d6081e8947b001888064e" -> 2131821331
            "ee2916d44230cbd66731220607e6db4c" -> 2131821332
            "27a071a9233aa2e48a20679735b58ed8" -> 2131821338
            "8ba10d37d2dfab88620b4ef26efb0636" -> 2131821357
            "0030022bfd79e3f599760ee4c77c6aff" -> 2131821325
            "fec748f6f715b6c0a7196604ece9a5ca" -> 2131821342
            "3beaadd76fb418c3fc640e7017988fcf" -> 2131821335
            "41bb216c05dff6530ff9d3cbe3204e8c" -> 2131821322
            "3b738ff68cbf5b8bded9889848ce5740" -> 2131821344
            "8ff86bc9c3dfd91db585bf4de3204e12" -> 2131821337
            "8b1bdd3385b9f6fb1be7957960a21693" -> 2131821326
            "fce790efc5058a7f465440b7662c06ac" -> 2131821362
            "b41eb32e480b4cf9d945e7581b226cb6" -> 2131821320
            "21434fa730a5f72b9ac306ed629b7b7f" -> 2131821356
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> 2131821319
            "b532564ceed0a18be68357948c329634" -> 2131821323
            "a07edfc08e7ab13518d5f0a95a245022" -> 2131821346
            "966b42f132b050390347e2ecd6353684" -> 2131821355
            "be9922e976226e7b553fd088f2c41746" -> 2131821305
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> 2131821324
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> 2131821353
            "f24840991709915e18124daf9b620082" -> 2131821303
            else -> 2131821304
        }
        // Resolved through the application context, so the text follows that context's locale.
        return context.getString(resId)
    }

    fun isPrecipitation(): Boolean {
        // True only for this fixed subset of keys. Unknown descriptions count as not
        // precipitating.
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
        // The key is computed once. After iconHash is set, later reads return the cached value. An
        // empty description leaves it null, so the next call tries again.
        if (iconHash == null && description.isNotEmpty()) {
            // The table keys depend on this exact input, "ga" + description + "c", and on
            // HashUtils. Changing either the wrapping or the hash changes every key, and all
            // lookups then fall to their else branches.
            iconHash = HashUtils.hash("ga${description}c")
        }
        // A null key becomes "", which matches no listed key, so each lookup takes its fallback.
        return iconHash.orEmpty()
    }

    /** The condition text under the name the weather detail binding reads. */
    fun describe(): String = getLocalizedDescription()
}
