/*
 * Turns a list of config items into one bid request, sends it through a shared ad service, and
 * returns only the items that came back with a price, highest price first. Each item whose order
 * maps to a cached entry with a non-empty version becomes an ad item tagged with the item's size.
 * Device, app, operator and network details fill the request config, and several of them are
 * cached in AdDeviceInfo after the first call. Prices from the response go into a LongSparseArray
 * keyed by the placement's time value. Each item is matched back by its size and gets its handler
 * and ratio.
 */
package app.ads

import ads.adapter.AdCallbackAdapter
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.LongSparseArray
import app.ads.AdConfigResponse.AdConfig
import app.ads.AdConfigResponse.AdItem
import app.ads.AdServiceFactory
import app.sharing.events.AdCacheManager
import app.ads.AdDeviceInfo as AppUtils
import settings.ConfigItem

object AdFillHelper {
    /**
     * Shared by every call: it is created on the first request that has ads, then reused. If the
     * factory returns null, creation is tried again on the next call.
     */
    var adService: DbIdApi? = null

    /**
     * Returns an empty list when context or lastCircle is null or empty, when no item builds an
     * ad, or when the fetch throws. Example: items A (size 10) and B (size 20) are sent, and only
     * size 20 gets a bid of 0.8. The result is [B], with B.ratio 0.8.
     */
    suspend fun loadAdSources(context: Context?, lastCircle: ArrayList<ConfigItem>?): List<ConfigItem> {
        val defaultData: ArrayList<ConfigItem> = ArrayList()
        return if (context == null || lastCircle == null || lastCircle.isEmpty()) {
            defaultData
        } else {
            // The key is the placement's timeMs, which was set from configItem.size. Items that
            // share a size therefore share one price entry, and a later placement with the same
            // key overwrites an earlier one.
            val saveTime = LongSparseArray<PriceInfo>()
            var adConfigResquest: AdConfigResponse? = null
            if (!lastCircle.isEmpty()) {
                adConfigResquest = AdConfigResponse()
                val adArray = ArrayList<AdItem>()
                val config = AdConfig()
                adConfigResquest.setAds(adArray)
                adConfigResquest.setConfig(config)
                var adUid: String?
                for (configItem in lastCircle) {
                    // Items without a cached version are not requested, so they drop out of the
                    // result unless another requested item has the same size.
                    adUid = AdCacheManager.find(configItem.order)?.getVersion()
                    if (!adUid.isNullOrEmpty()) {
                        val adItem = AdItem()
                        adItem.setPlacement(adUid)
                        adItem.setTimeMs(configItem.size)
                        adItem.setAdUnit(configItem.text)
                        // The count picks a fixed weight/sort pair: 1 gives 320/50, 3 gives
                        // 1200/627, and any other value, including 0 or 2, gives 768/1024.
                        when (configItem.count) {
                            1 -> {
                                adItem.setWeight(320)
                                adItem.setSort(50)
                            }
                            3 -> {
                                adItem.setWeight(1200)
                                adItem.setSort(627)
                            }
                            else -> {
                                adItem.setWeight(768)
                                adItem.setSort(1024)
                            }
                        }
                        adArray.add(adItem)
                    }
                }

                // The config is filled only when at least one ad item was built. Otherwise the
                // check further down returns the empty list without a network call.
                if (adArray.size > 0) {
                    config.setType(if (AdState.initialized) 1 else 0)
                    config.setName(Build.BRAND)
                    config.setDesc(Build.MODEL)
                    // Width and height are read from the system display metrics only while the
                    // cached values are not positive. Later calls reuse them.
                    if (AppUtils.requestTime <= 0) {
                        AppUtils.requestTime = Resources.getSystem().displayMetrics.widthPixels
                    }
                    config.setDelay(AppUtils.requestTime)
                    if (AppUtils.requestNum <= 0) {
                        AppUtils.requestNum = Resources.getSystem().displayMetrics.heightPixels
                    }
                    config.setLimit(AppUtils.requestNum)
                    config.setBannerUrl(AppUtils.loadAppVersionName(context))
                    config.setHint(Build.VERSION.RELEASE)
                    config.setStatus(Build.VERSION.SDK_INT)
                    // The package name and the operator name are also looked up once and cached
                    // for later requests.
                    if (AppUtils.cache.isEmpty()) {
                        AppUtils.cache = context.packageName
                    }
                    config.setTitle(AppUtils.cache)
                    if (TextUtils.isEmpty(AppUtils.SIMoper)) {
                        AppUtils.SIMoper = (context.getSystemService("phone") as TelephonyManager).networkOperatorName
                    }
                    config.setIconUrl(AppUtils.SIMoper)
                    config.setLink(AppUtils.loadLink(context))

                    // Ethernet and VPN take precedence over the active network's type
                    val ethernetConnected = try {
                        // A connecting ethernet link counts as connected. A null NetworkInfo or
                        // any exception counts as not connected, and the VPN check below follows
                        // the same rule.
                        val networkInfo = (context.getSystemService("connectivity") as ConnectivityManager)
                            .getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                        if (networkInfo != null) {
                            val state = networkInfo.state
                            state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        false
                    }
                    val networkType: NetworkType
                    if (ethernetConnected) {
                        networkType = NetworkType.NT_ETHERNET
                    } else {
                        val vpnConnected = try {
                            val networkInfo = (context.getSystemService("connectivity") as ConnectivityManager)
                                .getNetworkInfo(ConnectivityManager.TYPE_VPN)
                            if (networkInfo != null) {
                                val state = networkInfo.state
                                state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)
                            } else {
                                false
                            }
                        } catch (e: Exception) {
                            false
                        }
                        if (vpnConnected) {
                            networkType = NetworkType.NT_VPN
                        } else {
                            // If reading the active network throws, info stays null and the type
                            // becomes NT_NO.
                            var info: NetworkInfo? = null
                            try {
                                info = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                            } catch (e: Exception) {
                            }
                            networkType = if (info != null && info.isAvailable) {
                                // Types 1 and 0 are ConnectivityManager's TYPE_WIFI and
                                // TYPE_MOBILE. Any other active type is reported as unknown.
                                if (info.type == 1) {
                                    NetworkType.NT_WIFI
                                } else if (info.type == 0) {
                                    // Mobile subtypes are TelephonyManager network-type codes
                                    // grouped by generation. A code not listed falls back to the
                                    // subtype name, where the three names count as 3G. Example:
                                    // subtype 13 gives NT_4G, which is sent as "4".
                                    when (info.subtype) {
                                        1, 2, 4, 7, 11, 16 -> NetworkType.NT_2G
                                        3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkType.NT_3G
                                        13, 18 -> NetworkType.NT_4G
                                        20 -> NetworkType.NT_5G
                                        else -> {
                                            val subtypeName = info.subtypeName
                                            if (!subtypeName.equals("TD-SCDMA", ignoreCase = true)
                                                && !subtypeName.equals("WCDMA", ignoreCase = true)
                                                && !subtypeName.equals("CDMA2000", ignoreCase = true)
                                            ) {
                                                NetworkType.NT_UNKNOWN
                                            } else {
                                                NetworkType.NT_3G
                                            }
                                        }
                                    }
                                } else {
                                    NetworkType.NT_UNKNOWN
                                }
                            } else {
                                NetworkType.NT_NO
                            }
                        }
                    }
                    // Unknown and no network both send "0".
                    config.setLabel(
                        when (networkType) {
                            NetworkType.NT_2G -> "2"
                            NetworkType.NT_3G -> "3"
                            NetworkType.NT_4G -> "4"
                            NetworkType.NT_5G -> "5"
                            NetworkType.NT_ETHERNET -> "6"
                            NetworkType.NT_VPN -> "7"
                            NetworkType.NT_WIFI -> "1"
                            else -> "0"
                        }
                    )
                    config.resetCount()
                }
            }
            // The request is sent only when it holds at least one ad; otherwise the caller gets
            // the empty list.
            if (adConfigResquest != null && adConfigResquest.getAds() != null && !adConfigResquest.getAds().isEmpty()) {
                try {
                    if (adService == null) {
                        adService = AdServiceFactory.create()
                    }
                    if (adService != null) {
                        val adRsp: BidResponse? = adService!!.fetch(adConfigResquest)
                        try {
                            // Each placement with bid data stores a PriceInfo holding the bid's
                            // price, its network name and a callback adapter over the whole
                            // response. Placements without data or a bid are skipped.
                            if (adRsp?.getAd() != null && adRsp.getAd().getPlacements() != null) {
                                for (placementsItem in adRsp.getAd().getPlacements()) {
                                    if (placementsItem.getData() != null) {
                                        if (placementsItem.getData().getBid() != null) {
                                            val bidInfo = placementsItem.getData().getBid()
                                            placementsItem.getData()?.getCurrency()
                                            saveTime.put(placementsItem.getTimeMs(), PriceInfo(bidInfo.price, bidInfo.getNetworkName(), AdCallbackAdapter(adRsp, 0)))
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while reading the response discards all prices and
                            // returns the empty list.
                            return defaultData
                        }
                    }
                } catch (e: Exception) {
                    return defaultData
                }
            } else {
                return defaultData
            }
            try {
                for (item in lastCircle) {
                    // Only items whose size found a price get a handler, and their ratio is set to
                    // that handler's price. Other items keep their previous handler and ratio.
                    if (saveTime[item.size] != null) {
                        item.handler = saveTime[item.size]
                        item.ratio = if (item.handler == null) 0.0 else item.handler!!.price
                    }
                }
                // All items are copied first, and then those with no price for their size are
                // removed. The result keeps only priced items.
                defaultData.addAll(lastCircle)
                val unpriced = ArrayList<ConfigItem>()
                for (item in defaultData) {
                    if (saveTime[item.size] == null) {
                        unpriced.add(item)
                    }
                }
                defaultData.removeAll(unpriced)
                // The sort is stable, so items with equal ratios keep their input order. Example:
                // ratios 0.8, 1.5, 0.8 come out as 1.5, 0.8, 0.8.
                return defaultData.sortedWith(compareByDescending<ConfigItem> { it.ratio }).toMutableList()
            } catch (e: Exception) {
                return defaultData
            }
        }
    }
}
