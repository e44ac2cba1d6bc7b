/*
 * Dispatches feed callbacks for NewsMidBaseActivity as a (Any?) -> Unit whose kind picks the
 * branch. invoke casts its argument to the type that branch expects: an Int for 0, News? for 1, 9
 * and unlisted kinds, List for 2 and 4, Boolean? for 3, and View for 5 to 8. The private helpers
 * switch on kind again. They share state on the activity: pendingCount, lastAdPosition, hasLoaded,
 * isLoading and the adapter's items. A wrong argument type throws ClassCastException.
 */
package app.news

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.anim.AnimBindings
import app.billing.PayDialogHelper
import app.ads.MmkvCache
import com.tools.web.hi.browser.R
import toast.ToastHelper as ToastUtils
import app.core2.News
import app.media3.ActionFactory
import app.billing2.AppUtils
import com.tools.web.hi.browser.ui.news.NewsMidVM
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class NewsScreenHandler(private val activity: NewsMidBaseActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        return when (kind) {
            0 -> {
                val index = obj as Int
                // The clicked index is handed to the permission request through IndexedLambda,
                // together with the activity.
                AppUtils.requestNotificationPermission(activity, IndexedLambda(index, 0, activity), ActionFactory.DEFAULT)
                Unit
            }

            1 -> {
                onNews(obj as News?)
                Unit
            }

            2 -> {
                onItems(obj as List<*>)
                Unit
            }

            3 -> {
                // The refresh spinner is stopped before the activity may finish. A null argument
                // throws NullPointerException at the !! check.
                val finished = obj as Boolean?
                activity.getBinding().swipeRefresh.isRefreshing = false
                if (finished!!) {
                    activity.finish()
                }
                Unit
            }

            4 -> {
                onItems(obj as List<*>)
                Unit
            }

            5 -> {
                onClick(obj as View)
                Unit
            }

            6 -> {
                onClick(obj as View)
                Unit
            }

            7 -> {
                onClick(obj as View)
                Unit
            }

            8 -> {
                onClick(obj as View)
                Unit
            }

            9 -> {
                onNews(obj as News?)
                Unit
            }

            else -> {
                onNews(obj as News?)
                Unit
            }
        }
    }

    /**
     * Kind 2 tracks scrolling: it inserts ad rows and toggles the scroll-up button. Every other
     * kind that reaches here, which from invoke means kind 4, handles a loaded page in
     * onItemsDefault.
     */
    private fun onItems(value: List<*>) {
        when (kind) {
            2 -> {
                // value holds the first and last visible positions
                val atTop = (value.first() as Number).toInt() == 0
                val previous = activity.pendingCount
                activity.pendingCount = (value.last() as Number).toInt()
                // Ads are placed only when the last visible position has moved forward and ads are
                // enabled. Example: lastAdPosition 5 and last visible 8 give next 9. With 12
                // items, 9 < 12 and 9 - 5 = 4 > 2, so an ad row is inserted at 9 and
                // lastAdPosition becomes 9.
                if (activity.pendingCount > previous && AdManager.isAdEnabled()) {
                    val next = activity.pendingCount + 1
                    val itemCount = activity.adapter.itemCount
                    // When next equals itemCount, the last item is in view, so the ad row is
                    // appended instead of inserted. This is skipped when the list already ends
                    // with the type 9 row, and it needs the same gap of more than 2.
                    if (next == itemCount && (activity.adapter.items.last() as NewsItemData).type != 9) {
                        if (next - activity.lastAdPosition > 2) {
                            activity.adapter.add(NewsItemData(false))
                            activity.lastAdPosition = next
                        }
                    } else if (next < itemCount && next - activity.lastAdPosition > 2) {
                        activity.adapter.insert(next, NewsItemData(false))
                        activity.lastAdPosition = next
                    }
                }
                val showFab = !atTop
                val fab = activity.getBinding().fabUp
                // Visibility changes only when it differs from the current state, so the 300 ms
                // fade-in runs once per switch and not on every scroll event.
                if (showFab != (fab.visibility == View.VISIBLE)) {
                    fab.visibility = if (showFab) View.VISIBLE else View.GONE
                    if (!atTop) {
                        fab.alpha = 0.0f
                        fab.animate().setDuration(300L).alpha(1.0f).start()
                    }
                }
            }

            else -> onItemsDefault(value)
        }
    }

    /**
     * Handles a page of items in two modes. While hasLoaded is set, this is the first page after a
     * load, and the flag is cleared here. Otherwise it is a later page, and isLoading is cleared
     * at the end.
     */
    private fun onItemsDefault(value: List<*>) {
        if (activity.hasLoaded) {
            val binding = activity.getBinding()
            binding.swipeRefresh.isRefreshing = false
            activity.hasLoaded = false
            // For a first page: if it is empty and has no token, the type 9 row is appended and
            // loading stops. An empty page with a token loads again.
            if (value.isEmpty()) {
                val vm = activity.vM as NewsMidVM
                if (vm.token.isNullOrEmpty()) {
                    activity.adapter.add(NewsItemData(9))
                    return
                }
            } else {
                val count = value.size
                activity.adapter.addAll(value)
                // A first page of more than 3 items, or one with no token, stops here. Example: 2
                // items with a token left cause loadNews(true) to fetch another page at once.
                if (count > 3) {
                    return
                }
                val vm = activity.vM as NewsMidVM
                val isEmpty = vm.token.isNullOrEmpty()
                if (isEmpty) {
                    return
                }
            }
            activity.loadNews(true)

        } else {
            value.size
            // For a later empty page, the type 9 row is appended only if the list does not already
            // end with one, so repeated empty pages do not stack it. With a token left, another
            // load runs only while canRetry allows.
            if (value.isEmpty()) {
                val vm = activity.vM as NewsMidVM
                if (vm.token.isNullOrEmpty()) {
                    val adapter = activity.adapter
                    val adapterItems = adapter.items
                    val items = adapterItems.last() as NewsItemData
                    val type = items.type
                    if (type != 9) {
                        activity.adapter.add(NewsItemData(9))
                    }
                } else {
                    val retry = vm.canRetry()
                    if (retry) {
                        activity.loadNews(true)
                    }
                }
                Unit
            } else {
                activity.adapter.addAll(value)
            }
            activity.isLoading = false
        }
    }

    /**
     * Kind 1 opens a feedback email, kind 9 appends a header row, and other kinds rebuild the top
     * of the feed around the given News.
     */
    private fun onNews(news: News?) {
        when (kind) {
            1 -> {
                val subject = "[Suggestion] to " + activity.getString(R.string.browser_name)
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:feedback@mail.example")
                intent.putExtra("android.intent.extra.SUBJECT", subject)
                intent.putExtra("android.intent.extra.TEXT", "")
                val packageManager = activity.packageManager
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which is used here as the check for one specific mail app.
                var hasGmail = true
                try {
                    packageManager.getPackageInfo("com.google.android.gm", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    hasGmail = false
                }
                // If that app is installed, the intent targets it directly; otherwise a chooser is
                // shown. If either start throws ActivityNotFoundException, the code falls to the
                // no-email toast.
                if (hasGmail) {
                    intent.setPackage("com.google.android.gm")
                    try {
                        activity.startActivity(intent)
                        return
                    } catch (e: ActivityNotFoundException) {
                        // falls through to the error toast
                    }
                } else {
                    try {
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)))
                        return
                    } catch (e: ActivityNotFoundException) {
                        // falls through to the error toast
                    }
                }
                ToastUtils.show(R.string.no_email_app)
            }

            // A null news only stops the refresh spinner; a non-null one appends a single type 0
            // row.
            9 -> {
                activity.getBinding().swipeRefresh.isRefreshing = false
                if (news != null) {
                    activity.adapter.add(NewsItemData(0, news))
                }
            }

            else -> {
                activity.getBinding().swipeRefresh.isRefreshing = false
                if (news != null) {
                    val header = NewsItemData(0, news)
                    val detail = NewsItemData(1, news)
                    // Only the first two slots are replaced, by the type 0 header and the type 1
                    // detail, and later rows are kept. Example: [a] becomes [header, detail], and
                    // [a, b, c] becomes [header, detail, c].
                    val list = activity.adapter.items.toMutableList()
                    if (list.isNotEmpty()) {
                        list[0] = header
                        if (list.size > 1) {
                            list[1] = detail
                        } else {
                            list.add(detail)
                        }
                    } else {
                        list.add(header)
                        list.add(detail)
                    }
                    activity.adapter.submitList(list)
                    // An IntRef holds the ad position so that the launched AdPositionTask shares
                    // the same holder. It stays -1 when ads are disabled, and otherwise holds the
                    // index the appended ad row takes, which is itemCount before the add.
                    val adPosition = Ref.IntRef()
                    adPosition.element = -1
                    if (AdManager.isAdEnabled()) {
                        adPosition.element = activity.adapter.itemCount
                        activity.lastAdPosition = adPosition.element
                        activity.adapter.add(NewsItemData(true))
                    }
                    // At most one of rows 13, 14 and 15 is appended, and they are checked in that
                    // order. Each needs its stored time to be missing (-1) or more than one day
                    // old, plus its own condition. Example: a time stored 30 hours ago passes, and
                    // one stored 10 hours ago does not.
                    val first = MmkvCache.getLong("kuwasdhefukucfvfssaz", -1L)
                    if ((first < 0L || System.currentTimeMillis() - first > TimeUnit.DAYS.toMillis(1L))
                        && !AppUtils.isNotificationEnabled(true)
                    ) {
                        activity.adapter.add(NewsItemData(13))
                    } else {
                        val second = MmkvCache.getLong("kuwasdhsfdthefukucfvfssaz", -1L)
                        if ((second < 0L || System.currentTimeMillis() - second > TimeUnit.DAYS.toMillis(1L))
                            && !PayDialogHelper.isActive()
                        ) {
                            activity.adapter.add(NewsItemData(14))
                        } else {
                            val third = MmkvCache.getLong("kuwasdhhefuhkucfvffssaz", -1L)
                            if ((third < 0L || System.currentTimeMillis() - third > TimeUnit.DAYS.toMillis(1L))
                                && !MmkvCache.getBoolean("kuwhefukucvfssaz", false)
                            ) {
                                activity.adapter.add(NewsItemData(15))
                            }
                        }
                    }
                    // After the rows are added, AdPositionTask runs in the activity's lifecycle
                    // scope, and the view model is asked for the next news.
                    activity.lifecycleScope.launch(block = AdPositionTask(adPosition, activity, null))
                    (activity.vM as NewsMidVM).requestNews(null, false)
                }
            }
        }
    }

    private fun onClick(view: View) {
        when (kind) {
            5 -> {
                // jump close to the top first so the smooth scroll stays short
                val jumpPosition = 3
                // pendingCount is the last visible position recorded by kind 2. Below 3, the list
                // jumps straight to 0. Example: 40 jumps to row 3 and then smooth-scrolls only
                // three rows.
                if (activity.pendingCount < jumpPosition) {
                    val binding = activity.getBinding()
                    val recyclerView = binding.recyclerView
                    recyclerView?.scrollToPosition(0)
                } else {
                    val binding = activity.getBinding()
                    val recyclerView = binding.recyclerView
                    recyclerView?.scrollToPosition(jumpPosition)
                    val binding2 = activity.getBinding()
                    val recyclerView2 = binding2.recyclerView
                    recyclerView2?.smoothScrollToPosition(0)
                }
            }

            6 -> {
                activity.onBackPressed()
            }

            // Requests the back-home ad for this placement and passes it to AnimBindings.show with
            // a BackHomeInsertAction for the activity.
            7 -> {
                AnimBindings.show(activity, AdManager.request(
                    activity,
                    "HB_Ad_News_preview_back_home_insert",
                    null,
                    true,
                    false,
                    20
                ), false, BackHomeInsertAction(activity, true))
            }

            else -> {

                // Kind 8 and any other kind routed here show the activity's cached fragment
                // through showSafely on the support FragmentManager.
                val fragment = activity.cachedLazy.value
                val fragmentManager = activity.supportFragmentManager
                fragment.showSafely(fragmentManager)
            }
        }
    }

}
