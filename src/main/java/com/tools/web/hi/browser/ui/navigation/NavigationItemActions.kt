package com.tools.web.hi.browser.ui.navigation

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.billing.PayDialogHelper
import app.billing2.NavigationManager
import app.billing2.loadSession
import app.common.bind.ValueActionAdapter
import app.dialog.BaseActivity
import app.dialog.FunctionDelegate
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.webstore.WebStoreActivity
import kotlinx.coroutines.launch

/**
 * The clicks of one home speed-dial item (NavigationItemBinding reads the three actions):
 *  - the item: while the home is in edit mode it leaves edit mode; otherwise it opens what the item
 *    stands for (a site in the browser, the web-store directory for "add website", the weather
 *    screen, the VIP offer for "close ads");
 *  - a long press on a site puts the home into edit mode (the items shake);
 *  - the item's icon in edit mode removes the site from the speed-dial (saved at once).
 */
class NavigationItemActions(private val vm: NavigationViewVM) {

    private val editing: Boolean
        get() = vm.loadingState.value == true

    @JvmField
    val containerAction = ValueActionAdapter(0) { view: Any? ->
        if (editing) {
            vm.loadingState.value = false
        } else {
            open(view as View)
        }
        Unit
    }

    @JvmField
    val longClickAction = FunctionDelegate { _: Any? ->
        if (vm.entity.type in NavigationManager.systemTypes) {
            false
        } else {
            vm.loadingState.value = true
            true
        }
    }

    @JvmField
    val iconAction = ValueActionAdapter(0) { view: Any? ->
        if (editing && vm.entity.type !in NavigationManager.systemTypes) {
            NavigationManager.navigationItems.remove(vm.entity)
            NavigationManager.navigationItems.forEachIndexed { index, item -> item?.duration = index }
            NavigationManager.saveCustomItems(NavigationManager.navigationItems)
        } else {
            open(view as View)
        }
        Unit
    }

    private fun open(view: View) {
        val context = view.context
        when (vm.entity.type) {
            "TYPE_NEW" -> context.startActivity(WebStoreActivity.createIntent(context as? android.app.Activity)
                .also { if (context !is android.app.Activity) it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) })
            "TYPE_WEATHER" -> context.startActivity(android.content.Intent(context, WeatherActivity::class.java)
                .also { if (context !is android.app.Activity) it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) })
            "TYPE_NOAD" -> {
                val activity = context as? BaseActivity ?: return
                // The dialog reads its plan from the cached goods; they are loaded first as the ad-free offer loads them
                // (BillingTasks.refreshPayList: kept for 8 hours; loadSession cancels the scope it is given).
                (activity as LifecycleOwner).lifecycleScope.launch {
                    launch { loadSession(this) }.join()
                    PayDialogHelper.PRIMARY.showVipDialog(activity)
                }
            }
            else -> WebViewActivity.openUrl(context, vm.entity.author, -1)
        }
    }

    /** Whether the site icon loaded: without it the item shows its title's text instead (pinned). */
    class IconResult(private val vm: NavigationViewVM) : (Boolean) -> Unit {
        override fun invoke(loaded: Boolean) {
            vm.pinned.postValue(!loaded)
        }
    }
}
