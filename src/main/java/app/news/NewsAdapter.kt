package app.news

import android.app.Activity
import android.os.SystemClock
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListAdapterBase
import app.ads.AbstractBidAd as AdLoaderSelector
import app.ads.AdManager
import app.cache.AdTimeCache
import app.dispatch.DispatchHandler
import com.tools.web.hi.browser.R
import kotlin.jvm.internal.Ref
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Adapter for mixed news rows. Each view type is handled by the delegate registered for it in
 * init.
 */
class NewsAdapter(
    activity: NewsMidBaseActivity?,
    dataList: @JvmSuppressWildcards ArrayList<Any?>
) : ListAdapterBase<Any>(dataList), NewsRowHost {
    companion object {
        private const val DEFAULT_VIEW_TYPE = 0
        /**
         * 10 seconds, so 10_000 ms.
         */
        private val AD_REVEAL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10)
    }
    var activity: Activity? = activity
    private val lastShownTimes = AdTimeCache()
    private val shownAds: MutableSet<AdLoaderSelector> = HashSet()

    /** The native ads placed in the rows (released when the page goes). */
    val loadedAds: Set<AdLoaderSelector>
        get() = shownAds

    /** The rows' context (the attached list's), under the name the row delegates use. */
    val host: android.content.Context
        get() = context

    /** The ad row at [position] of the attached list gets its native ad. */
    override fun showNativeAd(position: Int) {
        showNativeAd(position, attachedRecyclerView ?: return)
    }

    /** A mid page's list: its rows start empty and come with submitList. */
    constructor(activity: NewsMidBaseActivity?) : this(activity, ArrayList())
    var onLoadMore: @JvmSuppressWildcards Function1<Any?, Any?>? = null
    var onRefresh: @JvmSuppressWildcards Function0<Any>? = null
    override var onItemClick: @JvmSuppressWildcards Function1<Any?, Unit>? = null
    var onAdClick: @JvmSuppressWildcards Function1<Any, Unit>? = null

    /** The rows' tap listener (the mid page's DispatchCallback: a news row opens its news), the base adapter's. */
    var dispatchCallback: adapter.ItemClickListener?
        get() = itemClickListener
        set(value) { itemClickListener = value }

    /** Appends one row, inserts one at [index], appends a page (the names the mid page's handlers use). */
    fun add(item: Any?) = addItem(item)

    fun insert(index: Int, item: Any?) = insertItem(index, item)

    fun addAll(list: List<*>) = addItems(list)
    /**
     * Loads a native ad into the row at position, but only for view type 5 rows. Positions outside
     * 0 until itemCount are ignored.
     */
    fun showNativeAd(position: Int, target: RecyclerView) {
        if (position < 0 || position >= itemCount) {
            return
        }
        val isAd = getItemViewType(position) == 5
        if (isAd) {
            // The view holder is null when the row is not laid out, and then nothing is loaded.
            val headerCt = target.findViewHolderForAdapterPosition(position)
                    as? ConstraintViewHolder
            val vDebug = headerCt?.binding ?: return
            val adContainer = vDebug.titleText as ConstraintLayout? ?: return

            val nowMs = SystemClock.elapsedRealtime()
            val currentItem = getItem(position) as NewsItemData? ?: return
            // This is negative when no ad has been loaded at this position yet.
            val lastIndex = lastShownTimes.indexOfKey(position)
            // Do not reload an ad at this position within the reveal interval
            if (currentItem.isFavorite && lastIndex >= 0) {
                val lastTime = lastShownTimes.valueAt(lastIndex) as Long?
                val elapsed = SystemClock.elapsedRealtime() - lastTime!!
                if (elapsed < AD_REVEAL_INTERVAL_MS) {
                    return
                }
            }
            val vPrivacyPolicy = vDebug.rootGroup as ConstraintLayout
            // The timestamp and isFavorite are set before loading. A load that throws still blocks
            // reloads at this position for 10 s.
            if (AdManager.canShowNativeAd()) {
                lastShownTimes.put(position, nowMs)
                currentItem.isFavorite = true
                val adUnitId = currentItem.adPositionId
                try {
                    adContainer.isVisible = true
                    vPrivacyPolicy.isVisible = true
                    // resultAd is passed to AdResult. The visibility set afterwards depends on
                    // whether it holds a loader at that point.
                    val resultAd = Ref.ObjectRef<AdLoaderSelector?>()
                    val adLoaderSelector: AdLoaderSelector? =
                        AdManager.loadNative(
                            activity ?: return,
                            adContainer,
                            adUnitId,
                            R.layout.motion_ad_layout,
                            false,
                            AdResult(resultAd, adContainer, vPrivacyPolicy, 1)
                        )
                    if (adLoaderSelector != null) {
                        resultAd.element = adLoaderSelector
                        // This set holds every loader returned, and each loader only once.
                        shownAds.add(adLoaderSelector)
                    }
                    // The container and privacy view stay shown only if a loader was obtained.
                    // Otherwise they are hidden again.
                    val isShown = resultAd.element != null
                    adContainer.isVisible = isShown
                    vPrivacyPolicy.isVisible = isShown
                } catch (e: Throwable) {
                    e.message
                }
            } else {
                // When AdManager refuses an ad, the slot is hidden so an empty container does not
                // show.
                adContainer.isVisible = false
                vPrivacyPolicy.isVisible = false
            }
        }
    }

    /**
     * Type 5 is the ad row that showNativeAd checks for.
     */
    init {
        addItemType(0, NewsListDelegate(this))
        addItemType(1, YoutubeItemDelegate(this))
        addItemType(13, ImageBannerDelegate(this))
        addItemType(14, CloseItemAdapterDelegate(this))
        addItemType(15, HistoryItemFactory(this))
        addItemType(16, PlaceholderViewHolderFactory())
        addItemType(5, HistoryImageViewHolderFactory())
        addItemType(7, NewsItemDelegate(this))
        addItemType(9, NewsListEndDelegate())
        this.handler = DispatchHandler(9)
    }

    /** Rows are NewsItemData (their type); anything else is a plain news row (0). */
    override fun itemTypeOf(item: Any?): Int = (item as? NewsItemData)?.type ?: DEFAULT_VIEW_TYPE
}
