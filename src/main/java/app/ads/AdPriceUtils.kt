/*
 * Converts TradPlus ad info into a PriceSample, maps network ids to the type codes used elsewhere,
 * and estimates a unit's eCPM by probing the ordering that TPResult.handleMix produces.
 * readAssetText records each asset key it reads in requestedIds, and isNewRequest checks that set.
 * A key therefore counts as new until readAssetText has been called with it, and nothing is new
 * while AdManager.EMPTY is blank.
 */
package app.ads

import android.content.Context
import com.tradplus.ads.base.bean.MixAdInfo
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.mgr.TPResult
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

object AdPriceUtils {

    /**
     * This is a plain HashSet with no locking. readAssetText adds to it and isNewRequest reads it.
     */
    @JvmField
    val requestedIds = HashSet<String>()

    @JvmStatic
    fun toAdPriceInfo(tpAdInfo: TPAdInfo?): PriceSample {
        // A null info gives the id "", which networkIdToType maps to 26. A null or unparsable ecpm
        // gives a price of 0.0.
        val poxCode = tpAdInfo?.adNetworkId ?: ""
        val adType = networkIdToType(poxCode)
        var priceValue = try {
            val ecpm = tpAdInfo?.ecpm
            ecpm?.toDouble() ?: 0.0
        } catch (e: Throwable) {
            e.printStackTrace()
            0.0
        }
        val tpAdInfoPrecision = tpAdInfo?.ecpmPrecision
        when (tpAdInfoPrecision) {
            "publisher_defined", "exact" -> {
            }

            "estimated" -> {
            }
        }

        // For type 4 (network id "2") with a Long paid_valueMicros, the price is replaced by
        // value/1000 rounded half-up to 6 decimals, so 2500000 becomes 2500.0. Any other value
        // type keeps the ecpm price.
        if (adType == 4 && tpAdInfo != null) {
            val impPaidData = tpAdInfo.impPaidData
            if (impPaidData != null) {
                try {
                    val precision = impPaidData["paid_precision"]
                    val value = impPaidData["paid_valueMicros"]
                    val priceValue1 = value as? Long
                    if (precision != 1 && precision != 2) {
                        precision == 3
                    }
                    priceValue1?.let {
                        priceValue =
                            BigDecimal(it).divide(BigDecimal(1000), 6, RoundingMode.HALF_UP)
                                .toDouble()
                        Unit
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        tpAdInfo?.currencyName
        return PriceSample(adType, priceValue)
    }

    @JvmStatic
    fun networkIdToType(adNetworkFirmId: String): Int {
        // Any id not listed, including the empty string, falls through to 26.
        return when (adNetworkFirmId) {
            "1" -> 11
            "2" -> 4
            "18" -> 14
            "7" -> 12
            "23" -> 13
            "57" -> 19
            "48" -> 29
            "19" -> 6
            else -> 26
        }
    }

    /**
     * Returns false whenever AdManager.EMPTY is blank. Otherwise it returns true until
     * readAssetText has recorded adKey.
     */
    @JvmStatic
    fun isNewRequest(adKey: String): Boolean {
        if (AdManager.EMPTY.isBlank()) {
            return false
        }
        if (!requestedIds.contains(adKey)) {
            return true
        }
        return false
    }

    // Narrows down the eCPM at which TradPlus ranks the given ad unit by probing with synthetic entries.
    @JvmStatic
    fun estimateEcpm(adInfo: String): Double {
        try {
            // Phase one appends probes at 1000, 2000, ... to the same list until handleMix ranks
            // something other than the unit first. It then leaves min = max - 1000. Example: for a
            // unit that ranks like 2500, the probes at 1000 and 2000 stay behind it and 3000 goes
            // ahead, so the loop ends with min 2000 and max 3000.
            var realEcpm = 0.0
            var min = 0.0
            var max = 0.0
            val tpResult = TPResult()
            val adList = ArrayList<MixAdInfo>()
            val adInfoStart = MixAdInfo().apply {
                adUnitId = adInfo
            }
            adList.add(adInfoStart)
            max += 1000.0
            while (true) {
                val ad = MixAdInfo()
                ad.ecpm = max
                adList.add(ad)
                val sortList = tpResult.handleMix(adList)
                // sortList[0] throws on an empty result, and the catch below turns that into 0.0.
                if (sortList[0].adUnitId != adInfo) {
                    break
                }
                max += 1000.0
                min += 1000.0
            }
            // Phase two rebuilds the list each round from the unit plus 11 evenly spaced probes
            // from min to max inclusive, with step (max-min)/10. The code treats the entry before
            // the unit as the new max and the entry after it as the new min. Example: a range of
            // 2000..3000 has step 100. If the unit lands between the probes at 2500 and 2400, the
            // new range is 2400..2500 and the estimate is 2450.
            while ((max - min) > 0.001) {
                adList.clear()
                val ad = MixAdInfo()
                ad.adUnitId = adInfo
                adList.add(ad)
                val adDurationInfo = (max - min) / 10
                val ecpmList = ArrayList<Double>(11)

                for (index in 0 until 11) {
                    val result2 = index * adDurationInfo
                    val adDurationInfo2 = min + result2
                    ecpmList.add(adDurationInfo2)
                }
                for (ecpmInfo in ecpmList) {
                    val adInfoTimeline = MixAdInfo()
                    adInfoTimeline.ecpm = ecpmInfo
                    adList.add(adInfoTimeline)
                }
                val sortedList = tpResult.handleMix(adList)
                val adPosition =
                    sortedList.indexOfFirst { adInfoItem -> adInfoItem.adUnitId == adInfo }
                // If the unit is missing from the sorted list, the loop exits with the previous
                // estimate, which is 0.0 on the first round.
                if (adPosition < 0 || adPosition > sortedList.size - 1) {
                    break
                }
                // Ranking above every probe returns the upper bound, and ranking below every probe
                // returns the lower bound.
                if (adPosition == 0) {
                    realEcpm = max
                    break
                }
                if (adPosition == sortedList.size - 1) {
                    realEcpm = min
                    break
                }
                min = sortedList[adPosition + 1].ecpm
                max = sortedList[adPosition - 1].ecpm
                realEcpm = (min + max) / 2
            }
            return realEcpm
        } catch (e: Throwable) {
            return 0.0
        }
    }

    /**
     * filePath is recorded in requestedIds before the read, so even a failed read marks it as
     * requested. The method reads assets/<EMPTY>/<filePath>, trims trailing newlines and removes
     * every double quote. A failed read or an empty result returns null.
     */
    fun readAssetText(context: Context, filePath: String): String? {
        if (AdManager.EMPTY.isBlank()) {
            return null
        } else {
            requestedIds.add(filePath)
            val path = AdManager.EMPTY.toString() + File.separator + filePath
            val container = try {
                context.assets.open(path).bufferedReader(Charsets.UTF_8)
                    .use { reader -> reader.readText().trimEnd('\n') }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val containerCustom = container.replace("\"", "", false)
            return if (containerCustom.isNotEmpty()) containerCustom else null
        }
    }


}
