/*
 * After a fixed delay, publishes four dynamic launcher shortcuts, guarded by a persisted boolean
 * flag so that they are set up only once. The flag is written only after publishing succeeds.
 */
package app.home.tasks

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import app.ads.MmkvCache
import app.components.AdDataUtils
import app.lanvinia.ErrorLogger
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.delay

/**
 * 动态快捷方式
 */
suspend fun shortcutsCoroutine(activity: MainActivity?) {
    delay(2222)
    if (!MmkvCache.getBoolean("kikdddavkqsduhwaadshassaehf", false)) {
        // Uses the activity when one is given and otherwise falls back to the application context.
        val ctx: Context = activity ?: BaseApplication.application
        try {
            val shortcutManager = ctx.getSystemService(
                ShortcutManager::class.java
            )
            val shortcutList: MutableList<ShortcutInfo> = ArrayList()
            //创建shortcut
            var info = AdDataUtils.createShortcut(
                ctx,
                "HB_doc3_search",
                R.string.shortcut_search,
                R.mipmap.ic_shortcut_search,
                410
            )
            shortcutList.add(info)
            info = AdDataUtils.createShortcut(
                ctx,
                "HB_AI_Tools",
                R.string.feature_ai_tools,
                R.mipmap.ic_shortcut_ai_tools,
                409
            )
            shortcutList.add(info)
            info = AdDataUtils.createShortcut(
                ctx,
                "HB_doc7_XW",
                R.string.shortcut_news,
                R.mipmap.ic_shortcut_news,
                402
            )
            shortcutList.add(info)
            info = AdDataUtils.createShortcut(
                ctx,
                "HB_WJ",
                R.string.shortcut_files,
                R.mipmap.ic_shortcut_files,
                411
            )
            shortcutList.add(info)
            // Replaces every existing dynamic shortcut with these four, in the order they were
            // added.
            shortcutManager.dynamicShortcuts = shortcutList
            MmkvCache.put(true, "kikdddavkqsduhwaadshassaehf")
        } catch (e: Throwable) {
            // Any failure is logged and leaves the flag unset, so a later call tries again.
            ErrorLogger.log(e)
        }
    }
}

object ShortcutsCoroutine {
    suspend fun start(activity: MainActivity?) = shortcutsCoroutine(activity)
}
