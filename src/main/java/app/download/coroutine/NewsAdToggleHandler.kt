/*
 * Handles a Boolean? change for a news ad row. In mode 0, true marks the row loading and visible,
 * adds one to its ad count and records the time, but only when a native ad may be shown; false
 * resets the count. In any other mode the updates are posted: true hides the row and false turns
 * loading off.
 */
package app.download.coroutine

import app.ads.AdManager
import app.billing.PayDialogHelper
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsAdVM

class NewsAdToggleHandler(
    private val vm: NewsAdVM,
    private val mode: Int
) : kotlin.jvm.functions.Function1<Boolean?, Unit> {

    override fun invoke(isOn: Boolean?) {
        when (mode) {
            0 -> {
                if (isOn == true) {
                    val sceneId = AdManager.openAdSceneId
                    if (AdManager.canShowNativeAd()) {
                        vm.loading.value = true
                        vm.visible.value = true
                        vm.adCount.value = (vm.adCount.value ?: 0) + 1
                        vm.lastLoadTime = System.currentTimeMillis()
                    } else {
                        val isLoadingError = vm.loading.value == true && vm.error.value != null
                        // Loading stays on only for a hidden row of a non-VIP user with an error
                        // pending.
                        if (!isLoadingError || vm.visible.value == true || PayDialogHelper.isVip()) {
                            vm.loading.value = false
                        }
                    }
                } else if (isOn == false) {
                    vm.adCount.value = 0
                }
            }
            else -> {
                if (isOn!!) {
                    vm.visible.postValue(false)
                } else {
                    vm.loading.postValue(false)
                }
            }
        }
    }
}
