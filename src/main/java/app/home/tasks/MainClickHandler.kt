/*
 * Acts as one function object for the main screen's clicks and ad callbacks, with type choosing
 * the action. Toolbar types receive a View and switch tabs or open screens, while insert and
 * browser-back types receive a Boolean and show an interstitial. Home and file tab clicks chain
 * into ad callbacks by creating a new handler with the matching insert type.
 */
package app.home.tasks

import android.view.View
import app.ads.AdManager
import app.anim.AnimBindings
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.MeActivity

/**
 * MainActivity 内部点击/回调处理器
 *
 * 用途：
 * 1. Toolbar 按钮点击（HOME/ME/SHORT/FILE/AI）
 * 2. 广告回调（插页广告/返回首页广告）
 */
class MainClickHandler(private val activity: MainActivity, private val type: Int) :
    (Any?) -> Unit {

    /**
     * The argument is cast according to type, so a View sent to an ad type, or a Boolean sent to a
     * toolbar type, throws ClassCastException; unknown types are treated as Boolean callbacks.
     */
    override fun invoke(o: Any?) {
        when (type) {
            TYPE_HOME_INSERT, TYPE_FILE_INSERT, TYPE_BROWSER_BACK -> invoke(o as Boolean)
            TYPE_HOME, TYPE_ME, TYPE_SHORT, TYPE_FILE, TYPE_AI -> call(o as View)
            else -> invoke(o as Boolean)
        }
    }

    /**
     * The Boolean is never read; only type and the activity's destroyed state decide. Any type
     * other than the two insert types shows the back-home ad here, and only when ad loading is
     * enabled in BaseApplication.
     */
    fun invoke(checked: Boolean) {
        when (type) {
            // 插页广告回调
            TYPE_HOME_INSERT, TYPE_FILE_INSERT -> {
                if (activity.isActivityDestroyed) return
                AdManager.showInsertAd(activity, "HB_Tab_Click_Insert")
            }
            // 返回首页广告回调
            else -> {
                if (activity.isActivityDestroyed) return
                if (BaseApplication.isLoadAdEnabled) {
                    AdManager.showInsertAd(activity, "HB_Browser_Back_Home")
                }
            }
        }
    }

    /**
     * Home, short and file return early when their tab is already selected, so a repeated tap
     * neither reselects the tab nor shows an ad. Me and any unlisted type open their screens every
     * time.
     */
    fun call(view: View) {
        when (type) {
            // 首页按钮点击
            TYPE_HOME -> {
                val binding = activity.binding!!
                if (binding.toolbarInclude.tabHome.isSelected) return
                activity.selectTab(TabType.HOME)
                // The ad is requested right after the tab switch, with a loading indicator, and
                // its result goes to runAfterAd together with a TYPE_HOME_INSERT handler.
                AnimBindings.runAfterAd(activity, AdManager.showInsertAd(activity, "HB_Tab_Click_Insert", showLoading = true), false, MainClickHandler(activity, TYPE_HOME_INSERT))
            }
            // 个人中心按钮点击（跳转 MeActivity）
            TYPE_ME -> {
                MeActivity.start(activity)
            }
            // 短剧按钮点击
            TYPE_SHORT -> {
                val binding = activity.binding!!
                if (binding.toolbarInclude.tabShort.isSelected) return
                // Switching to short shows no interstitial.
                activity.selectTab(TabType.SHORT)
            }
            // 文件按钮点击
            TYPE_FILE -> {
                val binding = activity.binding!!
                if (binding.toolbarInclude.tabFile.isSelected) return
                activity.selectTab(TabType.FILE)
                AnimBindings.runAfterAd(activity, AdManager.showInsertAd(activity, "HB_Tab_Click_Insert", showLoading = true), false, MainClickHandler(activity, TYPE_FILE_INSERT))
            }
            // AI 按钮点击
            else -> {
                FenvaBexActivity.start(0, activity)
            }
        }
    }

    companion object {
        private const val TYPE_HOME_INSERT = 0        // 首页插页广告回调
        private const val TYPE_HOME = 1               // 首页按钮点击
        private const val TYPE_ME = 2                 // 个人中心按钮点击
        private const val TYPE_SHORT = 3              // 短剧按钮点击
        private const val TYPE_FILE_INSERT = 4        // 文件插页广告回调
        private const val TYPE_FILE = 5               // 文件按钮点击
        private const val TYPE_AI = 6                 // AI 按钮点击
        private const val TYPE_BROWSER_BACK = 7       // 返回首页广告回调
    }
}
