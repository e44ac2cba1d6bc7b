/*
 * Bundles several callback interfaces into one class whose arguments are untyped, so each callback
 * casts target and extra to the types its branch expects. Only onItemClick and onRefresh look at
 * kind; the consent failure, paid event and continuation callbacks each use one fixed pairing. The
 * continuation ends the connection chain built by TaskRunnable kind 0. It reads the HTTP response
 * from the extra task, then streams, records a failure, reports an error or retries on the
 * ConsentLoader.
 */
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
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import com.tools.web.hi.browser.ui.news.NewsMidVM
import app.util2.HistoryRecorder
import config.ConnectionError
import com.google.android.ump.FormError as ConsentError
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener as ConsentListener
import app.helper.AppUtils
import app.common.Ref as ValueRef
import app.common.value
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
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

class DispatchCallback(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Continuation<List<Task<*>>, Task<Void>>, OnPaidEventListener, ConsentListener, ItemClickHandler,
    ItemClickListener {
    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        when (kind) {
            0 -> {
                val act = target as BrowsePhotoActivity
                // The popup is held in a Ref and is dismissed after any position, including
                // positions with no action.
                val popupRef = extra as ValueRef<*>
                when (position) {
                    0 -> act.showConfirmDialog()
                    1 -> {
                        // Shares only the file on the current pager page; if the adapter returns
                        // no file there, an empty path is shared.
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
                // The clicked position is stored before the item type is checked, so clicks on
                // non-News items update it too.
                adapter2.lastShownPosition = position
                when (val data = adapter.getItem(position)) {
                    is News -> {
                        // The target screen depends on AnalyticsManager.isEnabled(), and both
                        // screens receive the news id and original text under the same extra keys.
                        val intent2 = Intent(
                            adapter2.activity,
                            if (AnalyticsManager.isEnabled()) NewsMidActivity::class.java else NewsDetailActivity::class.java
                        ).apply {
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
                // Only items whose type is 7 are opened; a null item is skipped.
                if ((adapter.getItem(position) as NewsItemData?)?.type == 7) {
                    activity.openNewsItem(
                        adapter2,
                        adapter.getItem(position) as NewsItemData?,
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
                // hasLoaded makes this reload run once: the first pull resets the view model's
                // retry count and fetches the detail, and later pulls do nothing here.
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

        // completed guards against a second delivery, so only the first failure cancels requestJob
        // and reaches the listener.
        if (!manager.completed) {
            manager.completed = true
            manager.requestJob?.cancel(null)
            listener.setListener(error)
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        val me = target as GoogleBannerAdapter
        val key = extra as String
        // The placement is filled lazily from the loaded ad source id, or stays empty while the
        // view has no response info.
        if (me.placement.isEmpty()) {
            me.placement = me.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val currency = AppUtils.createAdValueRecord(adValue, me.placement)
        // Revenue is added to CacheStore under key only when price is above zero and the rounded
        // paid price differs from rawPrice; a price of 0 skips the add, while onPaidRevenue runs
        // in every case.
        if (me.price > 1e-9 && CheckBindingAdapters.roundPrice(currency.price) != me.rawPrice) {
            CacheStore.addAmount(key, currency.price)
        }
        me.onPaidRevenue(currency)
    }

    /**
     * The list of completed tasks is not read; the outcome comes from the extra task, which holds
     * the opened connection.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<List<Task<*>>>): Task<Void> {
        val loader = target as ConsentLoader
        val request = extra as Task<HttpURLConnection>
        var connection: HttpURLConnection? = null
        var statusCode: Int? = null
        try {
            // A failed connection task becomes an IOException, which the catch absorbs, leaving
            // statusCode null.
            if (!request.isSuccessful)
                throw IOException(request.exception)
            synchronized(loader) { loader.connecting = true }
            connection = request.result
            statusCode = connection.responseCode
            if (statusCode == 200) {
                // A 200 resets the retry budget to 8 and clears the backoff before the stream
                // reader starts.
                synchronized(loader) { loader.retriesLeft = 8 }
                loader.metadata.setBackoff(0, BackoffMetadataStore.NO_BACKOFF_TIME)
                loader.createStreamReader(connection).start()
            }
        } catch (e: IOException) {
            // the failure is reported below from the status code
        } finally {
            // The finally block always closes the connection and clears connecting, whether or not
            // the response was read.
            ConsentLoader.closeConnection(connection)
            synchronized(loader) { loader.connecting = false }

            // A null status, meaning no response was read, or a status that ConsentLoader treats
            // as retryable is recorded as a failure at the current clock time.
            val networkConnection = statusCode == null || ConsentLoader.isRetryableStatus(statusCode)
            if (networkConnection) {
                loader.recordFailure(Date(loader.clock.currentTimeMillis()))
            }
            // Traced: a null or retryable status falls to retryLater, and so does 200. Any other
            // status, such as 403 when isRetryableStatus(403) is false, builds a ConnectionError
            // that is propagated.
            if (!networkConnection && statusCode != HttpURLConnection.HTTP_OK) {
                val userVisibleError =
                    String.format(
                        "Unable to connect to the server. Try again in a few minutes." +
                                " HTTP status code: %d",
                        statusCode,
                    )
                val formError =
                    ConnectionError(
                        statusCode!!,
                        if (statusCode == 403) {
                            // For 403 the message is read from the connection's error stream;
                            // other codes use the formatted text with the status.
                            ConsentLoader.readErrorMessage(connection!!.errorStream)
                        } else {
                            userVisibleError
                        },
                        0,
                    )
                loader.propagateError(formError)
            } else loader.retryLater()
        }
        // The returned task carries no value; outcomes reach the caller only through the loader.
        return Tasks.forResult(null)
    }
}
