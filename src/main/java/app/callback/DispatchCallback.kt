package app.callback

import app.ads2.AdDisplay
import app.ads2.ConsentManager
import app.ads.CacheStore
import app.ads.GoogleBannerAdapter
import app.analytics3.AnalyticsManager
import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.PagerScreenBinding
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import com.tools.web.hi.browser.ui.news.NewsMidVM
import app.util2.HistoryRecorder
import com.google.android.ump.FormError as ConsentError
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener as ConsentListener
import app.helper.AppUtils
import app.common.Ref as ValueRef
import app.common.value
import java.io.File
import adapter.ItemAdapter
import adapter.ItemClickListener
import menu.MenuPopupWindow
import app.core2.News
import app.news.NewsAdapter
import app.news.NewsFeedAdapter
import app.news.NewsItemData
import app.news.NewsMidBaseActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as ItemClickHandler
import app.sharing.events.ShareAndTrackUtils
import pricing.CheckBindingAdapters

/**
 * One object serves several listener interfaces. kind picks the branch, and target and extra are
 * cast to that branch's types, so a kind paired with the wrong objects throws ClassCastException.
 */
class DispatchCallback(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : OnPaidEventListener, ConsentListener, ItemClickHandler,
    ItemClickListener {
    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        when (kind) {
            0 -> {
                val act = target as BrowsePhotoActivity
                val popupRef = extra as ValueRef<*>
                when (position) {
                    0 -> act.showConfirmDialog()
                    1 -> {
                        // Shares the file under the pager's current page. A null item still yields
                        // a one-element list holding an empty path, not an empty list.
                        ShareAndTrackUtils.shareFiles(
                            act,
                            listOf(
                                (act.adapter.getItem((act.binding!! as PagerScreenBinding).pager.currentItem) as File?)
                                    ?.absolutePath ?: ""
                            )
                        )
                    }
                }
                (popupRef.value as MenuPopupWindow?)?.dismiss()
            }
            1 -> {
                val adapter2 = target as NewsFeedAdapter
                val fragment = extra as NewsItemFragment
                // The position is stored before the item type is checked, so rows that are not
                // News also update it.
                adapter2.lastShownPosition = position
                when (val data = adapter.getItem(position)) {
                    is News -> {
                        // AnalyticsManager.isEnabled() decides which screen opens. Both screens
                        // receive the same two extras.
                        val intent2 = Intent(
                            adapter2.activity,
                            if (AnalyticsManager.isEnabled()) NewsMidActivity::class.java else NewsDetailActivity::class.java
                        ).apply {
                            // History is recorded and the item marked read before the activity
                            // starts, so the list shows it as read on return.
                            HistoryRecorder.record(data.newsId)
                            data.read = true
                            putExtra("ikladijoiajawebkuc", data.newsId)
                            putExtra("ikladijoiajawaebkuc", data.originalText)
                        }
                        fragment.startActivity(intent2)
                    }
                }
            }
            else -> {
                val adapter2 = target as NewsAdapter
                val activity = extra as NewsMidBaseActivity
                // Only items of type 7 open. A null item or any other type does nothing.
                if ((adapter.getItem(position) as NewsItemData?)?.type == 7) {
                    activity.openNewsItem(
                        adapter2,
                        (adapter.getItem(position) as NewsItemData?)?.news,
                        false
                    )
                }
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            3 -> {
                val swipe = target as SwipeRefreshLayout
                val fragment = extra as NewsItemFragment
                fragment.fetchData()
            }

            else -> {
                val swipe = target as SwipeRefreshLayout
                val activity = extra as NewsMidBaseActivity
                // While hasLoaded is true, repeated pulls do nothing. The retry count is reset
                // before the fetch so this load starts with a full count.
                if (!activity.hasLoaded) {
                    (activity.viewModel as NewsMidVM).resetRetryCount()
                    activity.hasLoaded = true
                    (activity.viewModel as NewsMidVM).fetchNewsDetail()
                }
            }
        }
    }

    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        val manager = target as ConsentManager
        val listener = extra as AdDisplay

        // The completed flag lets the failure be reported at most once. The pending request job is
        // cancelled so it cannot report afterwards.
        if (!manager.completed) {
            manager.completed = true
            manager.requestJob?.cancel(null)
            listener.setListener(error)
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        val me = target as GoogleBannerAdapter
        val key = extra as String
        // placement is filled once from the loaded ad source id. It stays an empty string when any
        // link in that chain is null.
        if (me.placement.isEmpty()) {
            me.placement = me.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val currency = AppUtils.createAdValueRecord(adValue, me.placement)
        // A price at or below 1e-9 counts as zero and never updates the cache. Otherwise the cache
        // is written only when the currency code differs from rawPrice.
        if (me.price > 1e-9 && CheckBindingAdapters.roundPrice(currency.price) != me.rawPrice) {
            CacheStore.addAmount(key, currency.price)
        }
        me.onPaidRevenue(currency)
    }
}
