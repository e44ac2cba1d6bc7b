package app.webstore

import android.os.Handler
import android.os.Looper
import app.billing2.IO_APPLICATION
import app.billing2.NavigationManager
import app.billing2.RecordInsertCoroutine
import app.billing2.showAppToast
import app.dispatch2.DispatchRunnable
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.webstore.WebSiteDetailVM
import kotlinx.coroutines.launch

/**
 * 切换收藏状态（kind 0），其他情况打开网址
 */
class WebSiteDetailAction(
    val viewModel: WebSiteDetailVM, val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val entity = viewModel.entity
                val contains = NavigationManager.containsUrl(entity.url)
                if (contains == false) {
                    //不存在，添加
                    val title = entity.url.orEmpty()
                    val author = entity.name.orEmpty()
                    val uri = entity.iconUrl.orEmpty()
                    val description = entity.desc.orEmpty()
                    val callback: (Boolean) -> Unit = {
                        viewModel.visibleState.setValue(it)
                    }
                    NavigationManager.navigationItems.indexOfFirst {
                        // title holds the entity URL and author its name. The duplicate check
                        // matches title against each item's author, the same field the removal
                        // branch matches the URL against.
                        NavigationManager.isSameUrl(title, it.author)
                    }.let {
                        if (it == -1) {
                            // The insert runs on IO_APPLICATION, and its result reaches
                            // visibleState through callback.
                            IO_APPLICATION.launch(
                                block = RecordInsertCoroutine(
                                    uri,
                                    author,
                                    title,
                                    description,
                                    callback
                                )
                            )
                        } else {
                            // 已经包含了
                            Handler(Looper.getMainLooper()).post(DispatchRunnable(23))
                            callback(false)
                        }
                    }
                } else entity.url?.let { url ->
                    NavigationManager.navigationItems.run {
                        indexOfFirst {
                            NavigationManager.isSameUrl(url, it.author)
                        }.let { indexNeed ->
                            var changed = false
                            // Only a found item is removed and saved. When none matches there is
                            // no toast and visibleState stays unchanged.
                            if (indexNeed != -1) {
                                removeAt(indexNeed)
                                NavigationManager.saveCustomItems(this)
                                changed = true
                            }
                            if (changed == true) {
                                showAppToast(R.string.hint_clear_record_success)
                                viewModel.visibleState.setValue(false)
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 opens the URL in a new page and finishes this one, or does
                // nothing without a base activity.
                val activity = viewModel.parent.baseActivity ?: return
                WebViewActivity.start(
                    activity, viewModel.entity.url, -1
                )
                activity.finish()
            }
        }
    }
}
