/*
 * Loads the cached goods list and picks the pay dialog's item, switching to the main thread for
 * every step that touches the UI.
 */
package app.dialog2

import android.util.Log
import api.model.GoodsItem
import app.ads.MmkvCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.setupItemsCoroutine(viewModel: PayDialog) {
    // A missing entry or a failed read yields null, which the elvis turns into an empty list, so
    // both cases take the no-items path.
    var itemGoods: List<GoodsItem> = MmkvCache.getGenericObject("eretyjdgrfhtc", ItemListTypeToken()) as List<GoodsItem>?
        ?: emptyList()
    if (itemGoods.isEmpty()) {
        Log.e("SubscriptionManager-DialogManager-", "PayDialog setupViews1")
        withContext(Dispatchers.Main) { noItemsCoroutine(viewModel) }
        return
    }
    // The first item becomes the dialog's config.
    viewModel.config = itemGoods.firstOrNull()
    // Because the list is non-empty here, this branch is reached only when the first cached
    // element is itself null.
    if (viewModel.config == null) {
        Log.e("SubscriptionManager-DialogManager-", "PayDialog setupViews2")
        withContext(Dispatchers.Main) { noCheckedItemCoroutine(viewModel) }
        return
    }
    Log.e("SubscriptionManager-DialogManager-", "PayDialog setupViews3")
    Log.e("SubscriptionManager-DialogManager-", "PayDialog setupViews3 checkItem:" + viewModel.config)
    // checkItemCoroutine may dismiss the dialog when there is no price text, but the purchase job
    // below still runs afterward.
    withContext(Dispatchers.Main) { checkItemCoroutine(viewModel) }
    withContext(Dispatchers.Main) { ApplyPurchasesJob(viewModel, itemGoods, null).invokeSuspend(Unit) }
}
