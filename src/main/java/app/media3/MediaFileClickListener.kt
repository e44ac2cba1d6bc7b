/*
 * One listener class serves several callbacks of MediaFileAllActivity, and the integer kind picks
 * the behaviour. The untyped invoke sends kinds 0, 3 and 5 to the Boolean overload and every other
 * kind to handleClick, so each caller must pass the matching argument type. In handleClick, kind 2
 * opens the sort menu. Kind 4 and the else branch switch the list mode, mark the list as
 * refreshing and request storage permission, handing over a new listener of kind 3 or 5. That
 * listener's Boolean callback then loads or reloads FileVM.
 */
package app.media3

import android.view.View
import app.ads.MmkvCache
import app.events.ViewEventPredictor
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.FileVM
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import menu.MenuAdapter
import menu.PopupMenuItem
import menu.MenuPopupWindow

class MediaFileClickListener(private val activity: MediaFileAllActivity, private val kind: Int) :
    Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0, 3, 5 -> {
                // A null or non-Boolean argument makes this cast throw, and the same holds for the
                // View cast below.
                this.invoke(p1 as Boolean)
                return
            }
            else -> {
                handleClick(p1 as View)
                return
            }
        }
    }

    /**
     * The result argument is never read; only kind decides. Any kind other than 0 or 3 takes the
     * reload branch, so kind 5 reloads with FileListUpdater2, while kind 3 calls load with
     * FileListCountUpdater.
     */
    operator fun invoke(result: Boolean) {
        when (kind) {
            0 -> {
                // A new MainScope is made on each call and not stored, so the refresh coroutine
                // runs on the main thread, detached from this listener.
                val scope = MainScope()
                scope.launch {
                    RefreshMediaCoroutine(activity).run()
                }
            }

            3 -> {
                val activity2 = activity
                (activity2.viewModel as FileVM).load(
                    activity2,
                    false,
                    FileListCountUpdater(activity2)
                )
                return
            }

            else -> {
                val activity3 = activity
                (activity3.viewModel as FileVM).reload(
                    activity3,
                    false,
                    FileListUpdater2(activity3)
                )
                return
            }
        }
    }

    fun handleClick(view: View) {
        when (kind) {
            1 -> {
                activity.onBackPressed()
                return
            }
            2 -> {
                // Taps are ignored while a refresh is running, so the menu never opens over a list
                // that is still loading.
                if (!activity.binding.refreshLayout.isRefreshing) {
                    val name = activity.getString(R.string.by_name)
                    val name2 = activity.getString(R.string.by_name)
                    val date = activity.getString(R.string.by_date)
                    // The four entries pair name and date with alternating ascending and
                    // descending icons, so positions 0 to 3 are the indexes the cached sort value
                    // selects.
                    val win = MenuPopupWindow(
                        activity,
                        arrayListOf(
                            PopupMenuItem(
                                (R.drawable.ic_sort_asc),
                                (null),
                                name
                            ),
                            PopupMenuItem(
                                (R.drawable.ic_sort_desc),
                                (null),
                                name2
                            ),
                            PopupMenuItem(
                                (R.drawable.ic_sort_asc),
                                (null),
                                date
                            ),
                            PopupMenuItem(
                                (R.drawable.ic_sort_desc),
                                (null),
                                activity.getString(R.string.by_date)
                            )
                        ),
                        FileItemClickListener(activity),
                        true
                    )
                    val adapter = (win.contentView.findViewById<RecyclerView>(R.id.recyclerView))
                        .adapter as MenuAdapter

                    // Highlight the sort order chosen last time.
                    val cached = MmkvCache.getInt("KEY_LAST_SORT_WAY", 1)
                    // When nothing is stored under the key, the default 1 highlights the second
                    // entry. notifyDataSetChanged is needed so the adapter redraws with the new
                    // selection.
                    adapter.selectedPosition = cached
                    adapter.notifyDataSetChanged()
                    val binding = activity.binding
                    win.showNearAnchor(binding.ivSort)
                    activity.folderAdapter = win
                }
                return
            }
            // Kind 4 and the else branch mirror each other. Each acts only when autoRefresh is in
            // the opposite state, so tapping the tab that is already active does nothing. Each
            // flips autoRefresh, swaps which of titleView and subtitleView is enabled and
            // highlighted, and hides or shows ivSort.
            4 -> {
                if (!activity.binding.refreshLayout.isRefreshing) {
                    val activity2 = activity
                    if (activity2.autoRefresh) {
                        val binding2 = activity2.binding
                        // The spinner is set before the permission request. While it stays on, the
                        // isRefreshing guards in this method ignore further taps.
                        binding2.refreshLayout.isRefreshing = true
                        activity2.autoRefresh = false
                        binding2.ivSort.visibility = View.INVISIBLE
                        binding2.titleView.isEnabled = false
                        binding2.subtitleView.isEnabled = true
                        binding2.titleView.setBackgroundResource(R.drawable.nr_file)
                        binding2.subtitleView.setBackgroundResource(R.color.bg_welcome_checked)
                        binding2.emptyLayout.visibility = View.GONE
                        // MediaListRefreshAction gets mode 1 here and 2 in the other branch. The
                        // kind 3 listener runs FileVM.load when it is invoked with a Boolean.
                        ViewEventPredictor.requestStoragePermission(
                            activity2,
                            MediaListRefreshAction(activity2, 1),
                            MediaFileClickListener(activity2, 3)
                        )
                    }
                }
                return
            }
            else -> {
                if (!activity.binding.refreshLayout.isRefreshing) {
                    val activity3 = activity
                    if (!activity3.autoRefresh) {
                        activity3.autoRefresh = true
                        val binding3 = activity3.binding
                        binding3.refreshLayout.isRefreshing = true
                        binding3.ivSort.visibility = View.VISIBLE
                        binding3.subtitleView.isEnabled = false
                        binding3.titleView.isEnabled = true
                        binding3.subtitleView.setBackgroundResource(R.drawable.nr_file)
                        binding3.titleView.setBackgroundResource(R.color.bg_welcome_checked)
                        binding3.emptyLayout.visibility = View.GONE
                        // This kind 5 listener reaches the Boolean overload's else branch, so it
                        // reloads rather than loads.
                        ViewEventPredictor.requestStoragePermission(
                            activity3,
                            MediaListRefreshAction(activity3, 2),
                            MediaFileClickListener(activity3, 5)
                        )
                    }
                }
                return
            }
        }
    }
}
