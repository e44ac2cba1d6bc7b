/*
 * Fetches the web store over the API and turns it into two view-model lists: one grouped list of
 * site headers with their sites, and one row of category headers. Both lists are built off the
 * main thread and then swapped into categoryPager and sitePager on Dispatchers.Main. If the fetch
 * throws, the stack trace is printed and neither pager is touched.
 */
package app.webstore

import a0.dp2Px
import app.billing2.NavigationManager
import com.tools.web.hi.browser.ui.webstore.WebSiteCategoryHeaderVM
import com.tools.web.hi.browser.ui.webstore.WebSiteDetailVM
import com.tools.web.hi.browser.ui.webstore.WebSiteEmptyVM
import com.tools.web.hi.browser.ui.webstore.WebSiteHeadVM
import com.tools.web.hi.browser.ui.webstore.WebStoreVM
import api.model.HttpSupport
import api.model.SiteCategoryList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

suspend fun WebStoreVM.loadWebStoreData() {
    val holder = arrayListOf<Any>()
    val categoryHeads = arrayListOf<Any>()
    runCatching {
        HttpSupport.apiService().fetchWebStore(HttpSupport.requestBody())
    }.fold({
        // A nonzero code or missing data skips grouping, but the pagers are still replaced,
        // holding only the trailing empty item.
        if (it.code == 0 && it.data != null) {
            (it.data as SiteCategoryList?)?.let { data ->
                data.websiteObjects?.let { websites ->
                    val categories = data.categoryObjects ?: return@let
                    // 以头部分组作为显示
                    for (website in websites) {
                        val head = WebSiteHeadVM(website.id ?: 0, website.name.orEmpty())
                        holder.add(head)
                        categories.forEach { cat ->
                            if (cat.id == website.id) {
                                head.iconUrl = cat.iconUrl.orEmpty()
                            }
                        }
                        // 每组前两个默认选中
                        website.sites?.forEachIndexed { index, ret ->
                            val vm = WebSiteDetailVM(this, ret)
                            // Only the first two sites of each group start out selected.
                            if (index < 2) vm.selected = true
                            // Marks whether the site's url is already on the navigation list.
                            vm.visibleState.postValue(NavigationManager.containsUrl(vm.entity.url))
                            holder.add(vm)
                        }
                    }
                    categories.forEachIndexed { index, ret ->
                        if (index == 0) {
                            // The first category becomes the initial selection.
                            categoryIdState.postValue(ret.id ?: 0)
                        }
                        categoryHeads.add(
                            WebSiteCategoryHeaderVM(
                                this,
                                index,
                                ret.id ?: 0,
                                ret.name.orEmpty(),
                                ret.iconUrl
                            ).apply {
                                // Every header shares the store's own state object, so a change of
                                // selection reaches all of them.
                                categoryIdState = this@loadWebStoreData.categoryIdState
                            })
                    }
                }
            }
        }
        val empty = WebSiteEmptyVM()
        empty.countState = spanCountState
        holder.add(empty)
        // Finds the last group header, whose sites form the bottom section of the list.
        val indexOfFirst = holder.indexOfLast { bean -> bean is WebSiteHeadVM }
        val count = holder.size - indexOfFirst - 2  //去除底部view，去除最后一个头部
        // Example: last header at index 5, three sites, empty item at 9 gives size 10, count 3 and
        // rows 2. The height is then 2·44+60+10 = 158 dp.
        val rows = ceil(count / 2f).toInt()
        // The empty item's height is what spanSizeProvider returns minus the height of the last
        // group's rows, converted with dp2Px. With no header, count and rows are 0 and 50 dp is
        // taken off.
        spanCountState.postValue(
            (spanSizeProvider?.invoke() ?: 0) - (rows * 44 + 60 + 10 * (rows - 1)).dp2Px.toInt()
        )
        withContext(Dispatchers.Main) {
            categoryPager.clear()
            categoryPager.addAll(categoryHeads)
            sitePager.clear()
            sitePager.addAll(holder)
        }
    }, {
        it.printStackTrace()
    })
}
