package app.news

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegateListAdapter
import app.ads.AdManager
import app.ads.AbstractBidAd as NativeAd
import app.core2.AdSourceType
import androidx.fragment.app.Fragment
import app.cache.AdTimeCache
import app.core2.ListItemData
import app.util2.HistoryRecorder
import com.tools.web.hi.browser.R
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Feed adapter whose view type 1 rows hold native ads, each row's exposure throttled per position.
 */
class NewsFeedAdapter(
    activity: FragmentActivity,
    data: ArrayList<Any?>,
) : DelegateListAdapter(data) {
    private var collectorFilter: View? = null
    private var lastExposureTime = 0L
    var activity: Activity? = activity
    private val adsDisabled = false
    private val pendingPositions = ArrayList<Int>()
    private val exposureTimes = AdTimeCache()
    val loadedAds = HashSet<NativeAd>()
    private var follow = -1
    /** The row last opened from the feed (set by the feed's item click). */
    var lastShownPosition = -1

    companion object {
        /**
         * 10 000 ms between ad requests at the same position.
         */
        private val AD_EXPOSURE_INTERVAL = TimeUnit.SECONDS.toMillis(10)
    }

    fun exposeAd(position: Int, recyclerView: RecyclerView) {

        if (position < 0 || position >= itemCount) {
            return
        }

        // Only handle ad type
        if (getItemViewType(position) != 1) return

        // This is null for positions not currently laid out, so off-screen rows are skipped.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? NewsGridItemViewHolder
        val binding = viewHolder?.binding ?: return
        val adContainer = binding.adContainer ?: return

        val nowRt = SystemClock.elapsedRealtime()
        val holder = getItem(position) as? ListItemData<*> ?: return

        // Skip positions whose ad was shown less than the interval ago
        val idx = exposureTimes.indexOfKey(position)
        // Throttling applies only after a request was made. For example, a request at 3000 ms and
        // a retry at 9000 ms gives 6000 < 10000, so it is skipped.
        if (holder.adRequested && idx >= 0) {

            val lastShownTime = exposureTimes.valueAt(idx)!!
            val elapsedTime = SystemClock.elapsedRealtime() - lastShownTime

            if (elapsedTime < AD_EXPOSURE_INTERVAL) {
                return
            }
        }

        // adsDisabled is always false, so this depends only on whether the list update has caught
        // up with HistoryRecorder.lastRecordTime.
        if (!adsDisabled && lastExposureTime != HistoryRecorder.lastRecordTime) {
            // The list has not been updated yet; keep the position for later
            pendingPositions.add(position)
        } else {
            val root = binding.root
            if (AdManager.canShowNativeAd()) {

                // The time and flag are set before the request, so a failed request still waits
                // out the interval.
                exposureTimes.put(position, nowRt)
                holder.adRequested = true
                try {
                    adContainer.visibility = View.VISIBLE
                    root.visibility = View.VISIBLE
                    var shownAd: NativeAd? = null
                    val adResult = AdManager.loadNative(
                        activity ?: return,
                        adContainer,
                        "HB_Ad_News_List_Native",
                        R.layout.ad_native_card_v2,
                        false
                    ) {
                        // shownAd is assigned only after showNativeAd returns, so a callback fired
                        // before that sees null and collapses the row.
                        val loaded = shownAd != null
                        adContainer.visibility = if (loaded) View.VISIBLE else View.GONE
                        root.visibility = if (loaded) View.VISIBLE else View.GONE
                    }
                    if (adResult != null) {
                        shownAd = adResult
                        // A HashSet, so the same ad object is kept only once.
                        loadedAds.add(adResult)
                    }
                    val shown = shownAd != null
                    adContainer.visibility = if (shown) View.VISIBLE else View.GONE
                    root.visibility = if (shown) View.VISIBLE else View.GONE
                } catch (e: Throwable) {
                    Log.w("NewsFeedAdapter", "Native ad load failed at position $position", e)
                    adContainer.visibility = View.GONE
                    root.visibility = View.GONE
                }

            } else {
                // When native ads cannot show, the whole row collapses.
                adContainer.visibility = View.GONE
                root.visibility = View.GONE
            }
        }

    }

    init {

        addDelegate(0, NewsFeedItemDelegate(this))
        addDelegate(1, NewsPlaceholderDelegate())
        addDelegate(3, TextItemFactory())
        addDelegate(2, ContainerItemFactory(this))

        // Syncing this timestamp is what lets exposeAd stop queuing positions and request ads.
        setOnListUpdated {
            lastExposureTime = HistoryRecorder.lastRecordTime
        }
    }

    /** The feed of a news tab page: its rows start empty and come with submitList; a tapped row opens its news (DispatchCallback kind 1). */
    constructor(fragment: Fragment) : this(fragment.requireActivity(), ArrayList()) {
        itemClickListener = app.callback.DispatchCallback(1, this, fragment)
    }

    /** Rows that name their type (ad row 1, header container 2, text 3); news items are 0. */
    override fun itemTypeOf(item: Any?): Int = (item as? AdSourceType)?.type ?: 0

    /** The tab's header (shown in the container row), set by its fragment. */
    var headerView: View? = null

    /** The news category of the tab, for the exposure reports. */
    var exposureTime: Long = 0L

    /** Ad rows whose exposure waits until the list caught up (see exposeAd). */
    fun getPendingPositions(): MutableList<Int> = pendingPositions

    fun getRecyclerView(): RecyclerView = attachedRecyclerView!!

}
