/*
 * Wraps one ad that a network won or bid on, and relays its load, bid, win, show, click, close and
 * reward events to reporting through BidReporter (aliased DbUtil) and to an AdCallbackSink on the
 * main dispatcher. trackingInfo is the shared mutable record: load results and bids write its
 * maxVersion (status) and weight (price), and each report reads from it. The OM stage runs through
 * omStartTime, omTimer and omState; markSuccess or markFailed ends it, caches the ad in the
 * BidManager taken from biddingCallback.v, and can move that manager to its next load. Expiry
 * counts from successTime against timeoutMs, which some level/status pairs lengthen.
 */
package app.ads

import com.bumptech.glide.d_2
import com.bumptech.glide.manager.s_2
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.google.gson.JsonObject
import com.google.gson.d
import com.google.gson.e
import com.mitavio.sdk.api.toponCustom.ToponNotify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.AdCallbackSink
import macros.MacroReplacers
import notifier.SdkBidNotifier
import settings.ConfigItem
import settings.SettingsEntry
import app.ads.BidReporter as DbUtil
import app.util.AppHelpers
import java.util.HashMap
import java.util.Timer
import java.util.UUID

/**
 * The price parameter is stored as given. The methods here read prices from trackingInfo.weight
 * instead, so updatePrice, applyLoadResult and reportBid decide what revenue returns.
 */
abstract class AbstractBidAd(
    @JvmField val adInfo: ConfigItem,
    @JvmField val price: Double,
    @JvmField val biddingCallback: s_2?
) {
    /**
     * Each dispatch null-checks this when its coroutine runs on Main, so an event fired while no
     * listener is set is dropped. reportClose is the exception: it captures the listener first.
     */
    @JvmField var callback: AdCallbackSink? = null
    /**
     * Zero means the OM stage never succeeded. isExpired then returns false, so an ad that never
     * finished is not treated as expired. markSuccess sets it.
     */
    var successTime: Long = 0
    /**
     * markSuccess and markFailed both cancel this and set it to null, whichever comes first.
     */
    var omTimer: Timer? = null
    /**
     * cancelTimer stops this on destroy, on a load failure and on a win, so a shown or failed ad
     * is not expired later.
     */
    @JvmField
    var expireTimer: Timer? = null
    /**
     * markSuccess and markFailed measure the OM duration from this in whole seconds. For example,
     * 4,700 ms becomes 4 after integer division.
     */
    var omStartTime = 0L              // 记录开始 OM 请求的时间
    /**
     * reportWin sets this. Until then it is 0, so a click or close interval would equal the
     * current epoch time in milliseconds.
     */
    @JvmField var showTime: Long = 0
    /**
     * Starts at OM_NONE. markSuccess sets OM_SUCCESS in both of its branches, while markFailed
     * acts only when the state is OM_PENDING.
     */
    var omState: ReadyCoroutine = ReadyCoroutine.OM_NONE

    /**
     * 3,000,000 ms is 50 minutes. The init block or setStatus can raise it to 13,800,000 ms, which
     * is 230 minutes.
     */
    var timeoutMs = 3000000L      // 默认过期时间
    val loadTimeoutMs = 20000L
    @JvmField
    val retryDelayMs = 5000L

    //用于唯一标识广告请求参数
    val requestId: UUID  = UUID.randomUUID()

    /**
     * Built once from adInfo, with a null name or source becoming an empty string. Later writes to
     * maxVersion and weight are what the fill, result, click and close reports carry.
     */
    @JvmField val trackingInfo: SettingsEntry = SettingsEntry(
        adInfo.name ?: "",
        adInfo.timestamp,
        adInfo.source ?: "",
        adInfo.ratio,
        adInfo.level,
        adInfo.minVersion,
        adInfo.minVersion
    )

    /**
     * This checks only the configuration given at construction. setStatus can apply the same
     * extension later, once a status arrives.
     */
    init {
        // level==5 且 minVersion==4 时延长过期时间
        if (adInfo.level == 5 && adInfo.minVersion == 4) {
            timeoutMs = 13800000L
        }
    }

    /**
     * Calling this again once the timer is already null does nothing.
     */
    fun cancelTimer() {
        expireTimer?.cancel()
        expireTimer = null
    }

    /**
     * Releases the ad when its screen goes away: the expiry timer stops and the network's ad object
     * (the provider) is destroyed.
     */
    open fun destroy() {
        cancelTimer()
        provider()?.destroy()
    }

    // 共享核心逻辑：更新数据并回调
    fun applyLoadResult(result: DownloadScheduler) {
        // Copies the SDK status and price into trackingInfo and reports a fill flagged 1 only when
        // minVersion is 4 and adInfo is enabled, otherwise flagged 0. For minVersion 4 with status
        // 4, it feeds the price into a smoothed value before telling the listener. Example:
        // minVersion 4, enabled, status 2 gives flag 1 and no smoothing.
        val info = trackingInfo

        // 核心数据映射：SDK返回结果 -> 监控实体
        info.maxVersion = result.status      // status
        info.weight = result.price          // price

        // 上报逻辑
        if (info.minVersion == 4 && adInfo.enabled) {
            DbUtil.reportFill(requestId.toString(), 1, info)
        } else {
            DbUtil.reportFill(requestId.toString(), 0, info)
        }

        // 如果status==4, 更新平滑价格缓存
        if (info.minVersion == 4 && info.maxVersion == 4){

            // The lookup goes first to the in-memory ValueCache, then to the MMKV string stored
            // under a prefix plus the ad name (read only when d_2.h() is non-null), and finally
            // falls back to a new SmoothedValue.
            var sv: SmoothedValue? = ValueCache.cache[adInfo.name]
            if (sv == null) {
                val json = if (d_2.h() != null) {
                    MmkvCache.getString("B24AASxm1${adInfo.name}") ?: ""
                } else {
                    null
                }
                sv = json?.let { GsonHolder.gson.fromJson(it, SmoothedValue::class.java) }
                if (sv == null) {
                    sv = SmoothedValue(adInfo.name)
                    ValueCache.putValue(adInfo.name, sv)
                }
                ValueCache.cache[adInfo.name] = sv
            }
            // The result of addSample replaces adInfo.ratio, so the configured ratio tracks the
            // smoothed price rather than the last raw price.
            val newValue = sv.addSample(result.price)
            adInfo.ratio = newValue

        }
        // The listener is told on Main only after the reports and cache updates are done on the
        // calling thread.
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onAdLoaded(this@AbstractBidAd, result)
        }
    }

    fun notifyListener() {
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onAdEvent(this@AbstractBidAd)
        }
    }

    /**
     * Stops expiry and reports result 0. When the manager has customEnabled and customActive and
     * the network's minVersion is 22, it also schedules loadNext on Main. The listener then
     * receives onAdShowFailed with the same status and message.
     */
    fun onLoadFailed(status: Int, message: String?) {
        // 停止倒计时
        cancelTimer()

        DbUtil.reportResult(requestId.toString(), 0, trackingInfo)

        val notify = this.biddingCallback
        val info = trackingInfo
        if (notify != null) {
            // The cast throws if biddingCallback.v is not a BidManager. The same cast appears in
            // every manager-facing method below.
            val manager = notify.v as BidManager
            if (manager.customEnabled) {
                if (manager.customActive) {
                    if (info.minVersion == 22) {
                        val target = notify.v as BidManager
                        GlobalScope.launch(Dispatchers.Main) {
                            target.loadNext()
                        }
                    }
                }
            }
        }

        GlobalScope.launch(Dispatchers.Main) {
            callback?.onAdShowFailed(this@AbstractBidAd, status, message)
        }
    }

    /** A format controller's show of this ad failed (code, message): reported as onLoadFailed does. */
    fun fail(status: Int, message: String?) = onLoadFailed(status, message)

    abstract fun onReady()

    /** The network provider that loaded this ad (each bid ad kind holds its own), null before the load. */
    open fun provider(): AdProvider? = null

    /**
     * Writes both adInfo.ratio and trackingInfo.weight, so later reports and revenue see the new
     * price.
     */
    fun updatePrice(p: Double) {
        adInfo.ratio = p
        trackingInfo.weight = p
    }
    /**
     * The extension only ever raises timeoutMs. A later status other than 4 leaves an already
     * extended timeout in place.
     */
    fun setStatus(s: Int) {
        trackingInfo.maxVersion = s
        // 仅当 level==5 且 status==4 时，延长过期时间
        if (trackingInfo.level == 5 && s == 4) {
            timeoutMs = 13800000L
        }
    }

    /**
     * Example: successTime 1,000,000 and now 4,000,000 gives a gap of 3,000,000, which meets the
     * default timeout, so the ad is expired. Under the extended timeout it is not.
     */
    open fun isExpired(): Boolean {
        // 如果 successTime 是 0，说明根本没成功过
        if (successTime <= 0) return false
        // 超过 timeoutMs 才算过期
        return (System.currentTimeMillis() - successTime) >= timeoutMs
    }

    abstract fun onPayload(map: HashMap<*, *>)


    /** 点击广告 */
    fun reportClick(){
        // 展示到点击的间隔
        val showClickTime = System.currentTimeMillis() - showTime
        // The time of the latest click and its tracking record are kept in DebugFlags, so the most
        // recent click can be looked up from outside.
        DebugFlags.lastClickTime = System.currentTimeMillis()
        // 管理器，设置最新点击事件
        DebugFlags.lastClickedInfo = trackingInfo
        // 记录点击事件
        val clickTime = System.currentTimeMillis() - successTime
        // Copies the tracking fields into a click record. createdAt and eventType come from the
        // record itself, not from trackingInfo.
        val action = AdDataRecord().apply {
            val config = trackingInfo
            timestamp = config.timestamp
            impressions = config.minVersion
            clicks = config.level
            requests = config.level
            adId = config.tag
            failures = config.maxVersion
            placement = config.source
        }
        val implt = action.impressions
        val reqs = action.requests
        val pl = action.placement
        // The event object is passed to AppHelpers.addTimestamp only when DebugFlags.logger is
        // set. The placement is turned into a code through DbUtil.placementCode.
        val trw = JsonObject().apply {
            this.e("xvzu", "ad_click")
            this.d(action.createdAt,"timestamp")
            this.e("hoek", action.eventType)
            this.d(action.timestamp,"f6qu")
            this.d(action.impressions, "snbr")
            this.d(action.clicks, "gmn8")
            this.d(action.requests, "sphi")
            this.e("b1oj",action.adId)
            this.d(action.failures,"xewz")
            this.d(DbUtil.placementCode(action.placement),"efbl")
            this.d(showClickTime,"lnhj")
            this.d(clickTime,"rzcn")
        }

        if (DebugFlags.logger != null) {
            AppHelpers.addTimestamp(trw)
        }

        // Example: shown at t and clicked at t + 1,800 ms, which is under the 2,500 ms threshold,
        // so an extra ad_show_click event carries 1,800 as its expireTime. A click at t + 3,000
        // adds nothing.
        if (showClickTime<2500){
            // 展示后短时间内的点击，额外上报
            val logic = ExtendedAdInfo().apply {
                val config = trackingInfo
                timestamp = config.timestamp
                width = implt
                height = reqs
                showCount = reqs
                adId = config.tag
                clickCount = config.maxVersion
                adNetworkId = pl
                expireTime = showClickTime
            }
            val trkw = JsonObject().apply {
                this.e("xvzu", "ad_show_click")
                this.d(logic.createdAt,"timestamp")
                this.e("hoek", logic.eventType)
                this.d(logic.timestamp,"f6qu")
                this.d(logic.width, "snbr")
                this.d(logic.height, "gmn8")
                this.d(logic.showCount, "sphi")
                this.e("b1oj",logic.adId)
                this.d(logic.clickCount,"xewz")
                this.d(DbUtil.placementCode(logic.adNetworkId),"efbl")
                this.d(logic.expireTime,"e427")
            }
            if (DebugFlags.logger != null) {
                AppHelpers.addTimestamp(trkw)
            }
        }

        // The listener hears about the click after both events are built.
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onAdClicked(this@AbstractBidAd)
        }
    }

    /** 关闭广告 */
    fun reportClose() {
        // 广告关闭的时候上报时间
        val closeTime = System.currentTimeMillis() - showTime
        // The close event uses the current session id from DebugFlags and the time since showTime.
        // This keeps the close report tied to the same session as the show.
        val trw = JsonObject().apply {
            this.e("xvzu", "ad_close")
            this.d(System.currentTimeMillis(),"timestamp")
            this.e("hoek",  DebugFlags.sessionId)
            this.d(trackingInfo.timestamp,"f6qu")
            this.d(trackingInfo.minVersion,"snbr")
            this.d(trackingInfo.level,"gmn8")
            this.d(trackingInfo.level, "sphi")
            this.e("b1oj", trackingInfo.tag)
            this.d(trackingInfo.maxVersion,"xewz")
            this.d(DbUtil.placementCode(trackingInfo.source),"efbl")
            this.d(closeTime,"close_time")
        }
        if (DebugFlags.logger != null) {
            AppHelpers.addTimestamp(trw)
        }
        // The listener is taken now: the closed loader drops its callback on the IO dispatcher.
        val closedCallback = callback
        GlobalScope.launch(Dispatchers.Main) {
            closedCallback?.onAdClosed(this@AbstractBidAd)
        }
    }

    /**
     * successTime is set before the branch, so expiry starts even when biddingCallback is null. In
     * the pending branch the ad is cached and committed, added to loadedAds only when
     * adInfo.bidInfo exists (which lets reportWin send loss notices), announced on Main, and
     * followed by loadNext. A throw still reaches loadNext. In the other branch the ad is only put
     * in the cache, with no commit.
     */
    fun markSuccess() {
        // 关闭 OM 超时定时器
        omTimer?.cancel()
        omTimer = null
        // 计算并上报耗时
        val duration = (System.currentTimeMillis() - omStartTime) / 1000
        DbUtil.reportLoadDuration(duration, 1,trackingInfo)
        successTime = System.currentTimeMillis()
        // 情况 1：OM 还在加载中（Pending）
        if (omState == ReadyCoroutine.OM_PENDING) {
            // 更新 OM 状态机
            omState = ReadyCoroutine.OM_SUCCESS
            val call = biddingCallback ?: return
            val logic = trackingInfo
            val manager = call.v as BidManager
            try {
                manager.adCache.put(manager.cacheKey, this)
                if (adInfo.bidInfo != null) {
                    manager.loadedAds.add(this)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    manager.dispatchLoaded(logic)
                }
                manager.hasLoadedAd = true
                manager.adCache.commit()
                manager.loadNext()
            } catch (e: Throwable) {
                e.printStackTrace()
                manager.loadNext()
            }
        }
        // 情况 2：OM 不在加载中，只更新状态并放入缓存
        else {
            // 更新状态机
            omState = ReadyCoroutine.OM_SUCCESS
            val call = biddingCallback ?: return
            val manager = call.v as BidManager
            manager.adCache.put(manager.cacheKey, this)
        }

    }

    /**
     * The duration report, the move to OM_FAILED and the call to biddingCallback.i all happen only
     * from OM_PENDING. In any other state, only the OM timer is stopped.
     */
    fun markFailed(status: Int, error: String?) {
        omTimer?.cancel()
        omTimer = null
        // 只有当状态是 PENDING 时才记录失败
        if (omState == ReadyCoroutine.OM_PENDING) {
            val duration = (System.currentTimeMillis() - omStartTime) / 1000
            DbUtil.reportLoadDuration(duration, 0,trackingInfo)
            omState = ReadyCoroutine.OM_FAILED
            val call = this.biddingCallback ?: return
            call.i(this@AbstractBidAd,trackingInfo,status, error)
        }
    }

    /**
     * Notifies the price change and refreshes every time, whatever the value of biddingCallback.u,
     * and then sets u to true.
     */
    fun flushState() {
        val notify = this.biddingCallback ?: return
        BidManager.notifyPriceChanged(notify.v as BidManager)
        (notify.v as BidManager).refresh()
        notify.u = true
    }

    /**
     * maxPrice only grows. Example: with maxPrice 1.2, a price of 0.8 leaves it at 1.2, but the
     * notify and refresh still run.
     */
    fun raiseMaxPrice(price: Double){
        val notify = this.biddingCallback ?: return
        val manager = notify.v as BidManager
        // 更新最高价
        if (price > manager.maxPrice) {
            manager.maxPrice = price
        }
        BidManager.notifyPriceChanged(manager)
        (notify.v as BidManager).refresh()
        notify.u = true
    }

    /**
     * Unlike raiseMaxPrice, this notifies the price change only while biddingCallback.u is false,
     * so repeated calls notify once. The refresh runs every time.
     */
    fun raisePriceLocal(price: Double){
        val notify = this.biddingCallback ?: return
        val manager = notify.v as BidManager
        // 更新最高价
        if (price > manager.maxPrice) {
            manager.maxPrice = price
        }
        manager.refresh()
        // 已经处理过了就不管了
        if (!notify.u){
            notify.u = true
            BidManager.notifyPriceChanged(notify.v as BidManager)
        }
    }

    /**
     * Backfills the real bid into weight and reports a fill flagged 0 under the same requestId,
     * then passes the price to the listener.
     */
    fun reportBid(price: Double) {
        val info = trackingInfo
        // 回填真实出价
        info.weight = price
        DbUtil.reportFill(requestId.toString(),  0, info)
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onBidPrice(this@AbstractBidAd, price)
        }
    }

    /**
     * Stamps showTime, stops expiry and reports result 1. It applies the same minVersion 22
     * loadNext rule as onLoadFailed.
     */
    fun reportWin() {
        showTime = System.currentTimeMillis()
        // 停止倒计时
        cancelTimer()
        DbUtil.reportResult(requestId.toString(), 1, trackingInfo)
        val notify = this.biddingCallback
        if (notify != null) {
            val manager = notify.v as BidManager
            if (manager.customEnabled) {
                if (manager.customActive) {
                    if (trackingInfo.minVersion == 22) {
                        val target = notify.v as BidManager
                        GlobalScope.launch(Dispatchers.Main) {
                            target.loadNext()
                        }
                    }
                }
            }

            val winner = notify.v as BidManager
            // 通知本广告竞价成功
            val notifier = adInfo.bidInfo?.notifier
            if (notifier != null) {
                val info = trackingInfo
                val sdkNotifier = notifier as SdkBidNotifier
                val ad = sdkNotifier.ad
                when (sdkNotifier.kind) {
                    0 -> {
                        val response = ad as BidResponse
                        val winUrl = response.winNoticeUrl() ?: ""
                        val billingUrl = response.billingNoticeUrl() ?: ""
                        val macros = MacroReplacers.forNetwork(info.minVersion)
                        if (macros != null) {
                            if (winUrl.isNotEmpty()) {
                                val filled = macros.fillWinUrl(winUrl, info.weight) ?: ""
                                if (filled.isNotEmpty()) {
                                    UrlPinger.fire(filled)
                                }
                            }
                            if (billingUrl.isNotEmpty()) {
                                val filled = macros.fillBillingUrl(billingUrl, info.weight) ?: ""
                                if (filled.isNotEmpty()) {
                                    UrlPinger.fire(filled)
                                }
                            }
                        } else {
                            if (winUrl.isNotEmpty()) {
                                UrlPinger.fire(winUrl)
                            }
                            if (billingUrl.isNotEmpty()) {
                                UrlPinger.fire(billingUrl)
                            }
                        }
                    }
                    1 -> (ad as PAGRewardedAd).win(0.0)
                    6 -> (ad as PAGAppOpenAd).win(0.0)
                    8 -> (ad as PAGBannerAd).win(0.0)
                    10 -> (ad as PAGInterstitialAd).win(0.0)
                    else -> (ad as PAGNativeAd).win(0.0)
                }
            }

            // 其余出价更低的广告上报竞价失败
            synchronized(winner.loadedAds) {
                for (other in winner.loadedAds) {
                    if (other.adInfo.name == this.adInfo.name) {
                        continue
                    }
                    val winInfo = this.trackingInfo
                    if (other.trackingInfo.weight >= winInfo.weight) {
                        continue
                    }
                    val otherConfig = other.adInfo
                    val otherNotifier = otherConfig.bidInfo?.notifier
                    if (otherNotifier != null) {
                        val lossInfo = SettingsEntry(
                            otherConfig.name,
                            otherConfig.timestamp,
                            otherConfig.source,
                            0.0,
                            otherConfig.level,
                            otherConfig.minVersion
                        )
                        (otherNotifier as SdkBidNotifier).notifyLoss(lossInfo, winInfo, LossReason.LOST_TO_HIGHER_BIDDER)
                    }
                }
                winner.loadedAds.clear()
            }
        }

        // onAdShown is posted after the win and loss notices have been sent.
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onAdShown(this@AbstractBidAd)
        }
    }

    /** The user earned the reward (rewarded ads): the callback is told on the main thread. */
    fun startUpdate() {
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onAdRewarded(this@AbstractBidAd)
        }
    }

    /** What the ad paid (its bid price), for choosing between the ready formats. */
    val revenue: Double
        get() = trackingInfo.weight

    /**
     * Tells the manager's TopOn notify that the ad is not ready, then drops it. A second call
     * finds it null and does nothing more.
     */
    fun clearNotify() {
        val notify = biddingCallback ?: return
        val toponNotify: ToponNotify? = (notify.v as BidManager).toponNotify
        toponNotify?.onToponCustomUnReady()
        (notify.v as BidManager).toponNotify = null
    }
}
