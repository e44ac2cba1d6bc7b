package app.ads

import android.os.Handler
import android.os.Looper
import app.sharing.events.AdCacheManager
import app.ads2.AdEventListener as ScreenAdListener
import app.ads2.AdStateListener
import com.bumptech.glide.manager.s_2
import com.mitavio.sdk.api.toponCustom.ToponNotify
import factory.AdFactory
import listener.AdCallbackSink
import settings.ConfigItem
import settings.SettingsEntry
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The loader of one ad placement ([adKey], a key of the ad configuration): it takes the
 * placement's sources from the configuration (AdManager.findGroup), loads them one after the
 * other as bid ads (waterfall, highest price first), keeps the filled ones in the shared
 * AdCacheStore and tells its listeners when an ad is ready. Bid ads report back through
 * [AdCallbackSink] and their s_2 link (markSuccess / markFailed / loadNext). No ad loads for a
 * VIP user (AdState.enabled).
 */
abstract class AdFormatBase(
    @JvmField val adKey: String,
    @JvmField val lock: Any
) : AdState(), Marker, AdCallbackSink {

    /** An ad of this placement is cached and ready to show. */
    @JvmField
    val ready = AtomicBoolean(false)

    /** Show as soon as an ad has loaded (AdControllerBase.prepareAd). */
    @JvmField
    var showOnLoad = false

    /** The caller's listener of the current load (AdControllerBase.prepareAd). */
    @JvmField
    var listener: Any? = null

    /** Per-impression reporting is on / the placement's ad has been shown. */
    @JvmField
    var tracking = false

    @JvmField
    var shown = false

    /** Open-measurement session of the placement's current ad, if the network opened one. */
    @JvmField
    var session: vh.OmSessionHolder? = null

    /** Highest bid price seen for this placement. */
    @JvmField
    var maxPrice = 0.0

    /** A mediation custom adapter (TopOn / TradPlus) bids with this placement, and is waiting. */
    @JvmField
    var customEnabled = false

    @JvmField
    var customActive = false

    @JvmField
    var toponNotify: ToponNotify? = null

    /** At least one of this round's sources filled. */
    @JvmField
    var hasLoadedAd = false

    /** Bid ads filled this round that take part in the auction (they have bid info). */
    @JvmField
    val loadedAds: MutableList<AbstractBidAd> = ArrayList()

    /** Sources still to try in this round. */
    private val queue = ArrayDeque<ConfigItem>()

    private val listeners = ArrayList<AdEventListener>()

    @Volatile
    private var loading = false

    /** The store of this placement's filled bid ads: the format's store the factory passed as [lock]. */
    val cacheStore: AdCacheStore
        get() = lock as? AdCacheStore ?: store

    val cacheKey: String
        get() = adKey

    /** The shared store of filled bid ads, by placement. */
    val adCache: AdCacheStore
        get() = cacheStore

    val bidPool: AdCacheStore
        get() = cacheStore

    val loaded: Boolean
        get() = ready.get()

    val isLoaded: Boolean
        get() = ready.get()

    val sessionHolder: Any?
        get() = session

    val omSession: Any?
        get() = session

    val omSessionHolder: Any?
        get() = session

    /** Format code of the placement's ads: 1 reward, 2 interstitial, 3 banner, 4 native, other splash/app-open. */
    val formatCode: Int
        get() = (this as? AdFormat)?.format ?: 0

    fun addListener(listener: AdEventListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    fun removeListener(listener: AdEventListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun eachListener(block: (AdEventListener) -> Unit) {
        val copy = synchronized(listeners) { ArrayList(listeners) }
        copy.forEach(block)
    }

    fun setReportEnabled(enabled: Boolean) {
        tracking = enabled
    }

    /**
     * Starts a load round unless one is running or ([force] false) an ad is already ready. The
     * sources come from the placement's configuration, highest price (ratio) first.
     */
    fun startLoad(force: Boolean) {
        if (!AdState.enabled) return
        refresh()
        if (loading || (!force && ready.get())) {
            if (ready.get()) notifyReady()
            return
        }
        val group = AdManager.findGroup(adKey)
        val items = group?.items?.filterIsInstance<ConfigItem>()?.filter { it.enabled || it.visible || true }
        if (items.isNullOrEmpty()) {
            notifyFailed(-10001, "ERROR_NO_CONFIG")
            return
        }
        synchronized(queue) {
            queue.clear()
            items.sortedByDescending { it.ratio }.forEach { queue.add(it) }
        }
        loading = true
        active = true
        hasLoadedAd = false
        loadNext()
    }

    /** Loads the next source of the round; when none is left the round ends. */
    fun loadNext() {
        val item = synchronized(queue) { queue.poll() }
        if (item == null) {
            loading = false
            refresh()
            if (!ready.get()) notifyFailed(-10002, "ERROR_NO_FILL")
            return
        }
        val bid = try {
            createBid(item)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (bid == null) {
            loadNext()
            return
        }
        bid.callback = this
        bid.omState = ReadyCoroutine.OM_PENDING
        bid.omStartTime = System.currentTimeMillis()
        // The bid loads once its network's SDK is set up (CallbackRouter kind 0 builds the
        // payload and arms the load timeout); the SDK is started on first use.
        val sdk = AdCacheManager.getSdk(item.order)
        if (sdk == null) {
            bid.markFailed(-10006, "ERROR_SDK_NOT_FOUND")
            return
        }
        try {
            if (sdk.isReady()) {
                CallbackRouter(bid, 0).onInitSuccess()
            } else {
                sdk.callbacks.add(CallbackRouter(bid, 0))
                // The SDK is set up once; after a failed setup the next load tries again.
                if (sdkStarting.add(item.order) || sdk.status == StateHolder.FAILED) {
                    sdk.status = StateHolder.NONE
                    sdk.initialize2(CallbackRouter(sdk, 1))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            bid.markFailed(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }

    /**
     * The bid ad of [item] for this placement's format: rewarded AdLoaderRouter, banner
     * BannerAdapter2, native AdLoaderSelector, interstitial and app-open SecondaryAdLoader. They
     * are looked up by name, so the loader does not depend on the network providers they pull in;
     * a kind that is not in the build gives no ad.
     */
    open fun createBid(item: ConfigItem): AbstractBidAd? {
        val name = when (formatCode) {
            1 -> "app.ads.AdLoaderRouter"
            3 -> "app.ads.BannerAdapter2"
            4 -> "app.ads.AdLoaderSelector"
            else -> "app.ads.SecondaryAdLoader"
        }
        val type = try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            return null
        }
        val constructor = type.getConstructor(ConfigItem::class.java, java.lang.Double.TYPE, s_2::class.java)
        return constructor.newInstance(item, item.ratio, s_2(this)) as AbstractBidAd
    }

    /** A bid ad of the round failed (through its s_2 link): the next source is tried. */
    fun onBidFailed(ad: AbstractBidAd, info: SettingsEntry, status: Int, error: String?) {
        eachListener { it.onLoadFailed(status, error ?: "") }
        loadNext()
    }

    /** A bid ad filled and was cached ([info] its tracking entry). */
    fun dispatchLoaded(info: SettingsEntry) {
        if (info.weight > maxPrice) maxPrice = info.weight
        refresh()
        notifyReady()
        toponNotify?.let {
            it.onC2SSuccess(info.weight)
        }
    }

    /** Re-reads whether the store holds a valid ad of this placement. */
    fun refresh() {
        ready.set(cacheStore.pollValid(adKey) != null)
    }

    /** A mediation custom adapter bids with this placement: it is told the price once an ad is ready. */
    fun bid(notify: ToponNotify) {
        toponNotify = notify
        customEnabled = true
        customActive = true
        val ad = peek()
        if (ad != null) {
            notify.onC2SSuccess(ad.trackingInfo.weight)
        } else {
            startLoad(false)
        }
    }

    /** Forgets the current round; [clearCache] also drops this placement's cached ads. */
    fun reset(clearCache: Boolean) {
        synchronized(queue) { queue.clear() }
        loading = false
        if (clearCache) {
            val ads = cacheStore.getOrCreateList(adKey)
            synchronized(cacheStore.adsByPlacement) { ads.clear() }
        }
        refresh()
    }

    /** Stops the placement's current load round (AdControllerBase.dismissAd); cached ads stay. */
    fun close() = reset(false)

    /** The ready ad of this placement, left in the cache. */
    fun peek(): AbstractBidAd? = cacheStore.pollValid(adKey)

    /** Takes the ready ad of this placement out of the cache (it is about to show) and loads the next one. */
    fun take(): AbstractBidAd? {
        val ad = cacheStore.pollValid(adKey) ?: return null
        val ads = cacheStore.getOrCreateList(adKey)
        synchronized(cacheStore.adsByPlacement) { ads.remove(ad) }
        refresh()
        return ad
    }

    /** Drops [ad] from this placement's cache (it is being shown elsewhere). */
    fun forget(ad: AbstractBidAd) {
        val ads = cacheStore.getOrCreateList(adKey)
        synchronized(cacheStore.adsByPlacement) { ads.remove(ad) }
        refresh()
    }

    override fun onForeground(foreground: Boolean) {
        if (foreground && !ready.get()) startLoad(false)
    }

    private fun notifyReady() {
        main {
            eachListener { it.onAdReady() }
            when (val l = listener) {
                is ScreenAdListener -> l.onAdLoaded()
                is AdStateListener -> l.onAdReady()
            }
        }
    }

    private fun notifyFailed(code: Int, message: String) {
        main {
            eachListener { it.onLoadFailed(code, message) }
            toponNotify?.onC2SFailed()
            when (val l = listener) {
                is ScreenAdListener -> l.onAdFailed()
                is AdStateListener -> l.onAdError()
            }
        }
    }

    // ---- AdCallbackSink: events of the bid ads this loader placed ----

    override fun onAdLoaded(ad: AbstractBidAd, result: DownloadScheduler) {
        eachListener { it.onBidPrice(result.price) }
    }

    override fun onAdEvent(ad: AbstractBidAd) {
        refresh()
    }

    override fun onAdShowFailed(ad: AbstractBidAd, status: Int, message: String?) {
        eachListener { it.onShowFailed(status, message ?: "") }
    }

    override fun onBidPrice(ad: AbstractBidAd, price: Double) {
        if (price > maxPrice) maxPrice = price
        eachListener { it.onPriceUpdate(price) }
    }

    override fun onAdShown(ad: AbstractBidAd) {
        shown = true
        eachListener { it.onAdImpressed() }
    }

    override fun onAdClicked(ad: AbstractBidAd) {
        eachListener { it.onAdClicked() }
    }

    override fun onAdRewarded(ad: AbstractBidAd) {
        eachListener { it.onRewardVerified() }
    }

    override fun onAdClosed(ad: AbstractBidAd) {
        eachListener { it.onAdClosed() }
        // The next ad of the placement is loaded once one closes.
        startLoad(false)
    }

    companion object {
        /** Filled bid ads of placements built without a format store. */
        @JvmField
        val store = AdCacheStore()

        /** The interstitial placements' loaders. */
        @JvmField
        val instance: AdFactory = object : AdFactory(2) {
            override fun create(providers: String): AdFormat = AdFormat(providers, 2)
        }

        /** Networks whose SDK setup was started. */
        private val sdkStarting: MutableSet<Int> = java.util.Collections.synchronizedSet(HashSet())

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private fun main(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
        }

        /** Prices changed in [manager]'s round: its ready state is re-read and its listeners told. */
        @JvmStatic
        fun notifyPriceChanged(manager: AdFormatBase) {
            manager.refresh()
            manager.eachListener { it.onPriceUpdate(manager.maxPrice) }
        }

        /** Starts (or, [force], restarts) [format]'s load round. */
        @JvmStatic
        fun refresh(format: AdFormatBase, force: Boolean) = format.startLoad(force)
    }
}
