/*
 * Keeps two in-memory tab lists, normal and private, and uses whichever one privateMode selects,
 * with a single currentIndex into it. Adding, closing and saving tabs change that list and index,
 * write or delete a per-tab file STATE.cache<id> through BundleUtils (closing and clearing also
 * delete STATE.back<id>), and then call updateTabCount. That method posts the count and, for the
 * normal list only, stores the index, the list and nextTabId in MmkvCache. activeTab holds the
 * visible WebView: saveCurrentState reads its URL and state, switchMode sets its incognito flag,
 * and applyForceDark changes its dark settings.
 */
package app.state

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import androidx.databinding.ObservableArrayList
import app.billing2.AppUtils
import app.ads.MmkvCache
import app.common.bind.NullableLiveData
import app.webview.WebViewHolder
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.launch
import util.BundleUtils
import java.io.File

object TabManager {
    // Serves the bundled files under "/assets/" from the app assets domain
    val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder()
        .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(BaseApplication.getInstance()))
        .build()

    /**
     * appassets.androidplatform.net is the default domain of WebViewAssetLoader, so assetLoader's
     * /assets/ handler serves this URL from the asset file guide/assets/guide.mp4.
     */
    val guideUri: Uri = Uri.Builder()
        .scheme("https")
        .authority("appassets.androidplatform.net")
        .path("/assets/guide/assets/guide.mp4")
        .build()

    /**
     * addTab inserts at the front in the usual case, so index 0 is normally the newest tab.
     */
    val tabs: ObservableArrayList<TabEntry> = ObservableArrayList()
    val privateTabs: ObservableArrayList<TabEntry> = ObservableArrayList()

    @JvmField
    val privateMode: NullableLiveData<Boolean> = NullableLiveData(false)
    val tabCountLiveData: NullableLiveData<Int> = NullableLiveData(0)

    /** The title of the page in the active tab. */
    val pageTitle: NullableLiveData<String> = NullableLiveData("")

    /** tabCountLiveData and privateMode under the names some screens use. */
    val tabCount: NullableLiveData<Int> get() = tabCountLiveData
    val privateTabStatus: NullableLiveData<Boolean> get() = privateMode

    @JvmField
    var activeTab: WebViewHolder? = null
    /**
     * Shared by both lists; switchMode swaps it with the value stored under
     * KEY_CURRENT_INDEX_SWITCH.
     */
    var currentIndex: Int = 0

    /**
     * The next id to hand out; it is incremented once per addTab and stored by updateTabCount.
     */
    @JvmField
    var nextTabId = 0

    /**
     * Deletes both state files of each tab before emptying the list, because the ids are needed to
     * build the file names.
     */
    fun clearTabs(isPrivate: Boolean) {
        val tabRef = if (isPrivate) privateTabs else tabs
        val app = BaseApplication.getInstance()
        for (t in tabRef) {
            BundleUtils.deleteFile(app, "STATE.cache${t.tabId}")
            FileUtils.delete(File(app.getFilesDir(), "STATE.back${t.tabId}"))
        }
        tabRef.clear()
        // Index and count are reset only when the cleared list is the one in use; if privateMode
        // holds null, neither comparison matches.
        if (isPrivate == privateMode.value) {
            currentIndex = 0
            updateTabCount()
        }
    }

    val currentTab: TabEntry?
        get() {
            val tabRef = if (privateMode.value == true) privateTabs else tabs
            // An empty list, or an index left past the end after a switch, gives null instead of
            // throwing.
            if (currentIndex >= tabRef.size) return null
            return tabRef[currentIndex]
        }

    fun getStateBundle(pos: Int): Bundle? {
        val tabRef = if (privateMode.value == true) privateTabs else tabs
        // A pos past the end gives null, but a negative pos still throws on the lookup.
        if (tabRef.isEmpty() || pos >= tabRef.size) return null
        val targetId = tabRef[pos].tabId
        return BundleUtils.readBundle(
            BaseApplication.getInstance(),
            "STATE.cache${tabRef[pos].tabId}"
        )
    }

    /**
     * Closes one tab of the list in use: it leaves the list, its state files are deleted, and
     * the current index stays on a tab that still exists.
     */
    fun closeTab(entry: TabEntry) {
        val tabRef = if (isPrivateMode()) privateTabs else tabs
        val index = tabRef.indexOf(entry)
        if (index < 0) return
        tabRef.removeAt(index)
        val app = BaseApplication.getInstance()
        BundleUtils.deleteFile(app, "STATE.cache${entry.tabId}")
        FileUtils.delete(File(app.getFilesDir(), "STATE.back${entry.tabId}"))
        // For [A,B,C] with currentIndex 2, closing A gives index 1 (still C); closing C leaves
        // size 2, so 2 becomes 1 (B); closing B while on A keeps 0.
        if (index < currentIndex || currentIndex >= tabRef.size) {
            currentIndex = maxOf(0, currentIndex - 1)
        }
        updateTabCount()
    }

    fun isPrivateMode(): Boolean {
        return privateMode.value == true
    }

    fun addTab(url: String?, title: String? = null) {
        val tabRef = if (privateMode.value == true) privateTabs else tabs

        // The new tab goes first unless currentIndex already exceeds the size, e.g. size 3 with
        // index 1 inserts at 0, and size 3 with index 5 appends at 3.
        val insertIndex = if (currentIndex > tabRef.size) tabRef.size else 0

        val newTab = TabEntry(
            nextTabId,
            BaseApplication.getContext().getString(R.string.filename_state_cache_new_tab),
            url ?: "about:blank"
        )

        tabRef.add(insertIndex, newTab)
        // Keep at most 20 tabs and drop the saved state of the one pushed out
        if (tabRef.size > 20) {
            val removed = tabRef.removeAt(20)
            removed.tabId.takeIf { it >= 0 }?.let { stateId ->
                BundleUtils.deleteFile(BaseApplication.getInstance(), "STATE.cache$stateId")
                val stateFile = File(BaseApplication.getInstance().getFilesDir(), "STATE.back$stateId")
                FileUtils.delete(stateFile)
            }
        }
        // The increment follows construction, so the new tab keeps the old value as its id.
        nextTabId++

        if (url != null && url != "about:blank") {
            val stateBundle = Bundle().apply { putString("BUNDLE_URL", url) }
            val stateName = "STATE.cache${newTab.tabId}"
            AppUtils.applicationScope.launch {
                BundleUtils.saveBundle(
                    BaseApplication.getInstance(),
                    stateName,
                    stateBundle
                )
            }
        }

        // Index 0 holds the new tab when it was inserted at the front.
        currentIndex = 0

        tabRef[currentIndex]?.apply {
            // The title falls back from the argument to the active holder's title, then the url,
            // then "blank".
            this.title = title ?: activeTab?.title ?: url ?: "blank"
            this.url = url ?: "about:blank"
        }
        updateTabCount()
    }

    /** Opens url in a new tab of the list in use, titled title. */
    fun openTab(url: String?, title: String?) = addTab(url, title)

    fun updateTabCount() {
        // Private tabs only publish their count; their index, list and next id are never written
        // to MmkvCache.
        if (privateMode.value != true) {
            val tabRef = tabs
            tabCountLiveData.postValue(tabRef.size)

            // Save Tab Index
            MmkvCache.put(currentIndex, "KEY_CURRENT_INDEX")
            // The whole normal list is stored, so the saved index and list stay paired with the
            // same nextTabId.
            MmkvCache.putCollection(tabRef, "KEY_CURRENT_INDEX_TABLE")

            // Save next Tab ID
            MmkvCache.put(nextTabId, "KEY_CURRENT_INDEX_COUNT")
            tabRef.size
        } else {
            tabCountLiveData.postValue(privateTabs.size)
        }
    }

    fun addTabDefault(url: String?, flag: Int) {
        // Bit 2 set forces a blank tab: flag 3 opens "about:blank" with no state file, while flag
        // 1 keeps url.
        val urlVar = if ((flag and 2) != 0) null else url
        addTab(urlVar, null)
    }

    fun saveCurrentState() {
        try {
            val activeUrl = activeTab?.webView?.url
            val localTabs = if (privateMode.value == true) privateTabs else tabs
            // Guards the index lookups below; an index past the end saves nothing and does not
            // update the count.
            if (currentIndex >= localTabs.size) return

            // A blank or missing URL removes any state saved earlier for this tab id instead of
            // writing a new one.
            if (activeUrl != null && activeUrl != "about:blank") {
                val stateBundle = Bundle().apply {
                    val tempBundle = activeTab?.let { holder ->
                        Bundle(ClassLoader.getSystemClassLoader()).also { webViewState ->
                            runCatching { holder.webView?.saveState(webViewState) }
                        }
                    }
                    putString("BUNDLE_URL", activeUrl)
                    // The WebView state is nested under "STATE.cache" next to the plain URL, so a
                    // reader can fall back to the URL alone.
                    putBundle("STATE.cache", tempBundle)
                }

                // The name is built before launch, so the coroutine writes under the tab that was
                // current at call time even if currentIndex changes later.
                val stateName = "STATE.cache${localTabs[currentIndex]?.tabId}"
                AppUtils.applicationScope.launch {
                    BundleUtils.saveBundle(BaseApplication.getInstance(), stateName, stateBundle)
                }
            } else {
                val stateName = "STATE.cache${localTabs[currentIndex]?.tabId}"
                AppUtils.applicationScope.launch {
                    BundleUtils.deleteFile(BaseApplication.getInstance(), stateName)
                }
            }

            localTabs[currentIndex]?.apply {
                // The entry takes the live page's title and URL, so the list and the count saved
                // next reflect what is on screen.
                title = (activeTab?.title ?: activeUrl) ?: "blank"
                url = activeUrl ?: "about:blank"
            }

            updateTabCount()
        } catch (e: Throwable) { }
    }

    @JvmStatic
    fun switchMode(isPrivate: Boolean) {
        privateMode.value = isPrivate
        // Swaps indexes between modes: on normal index 4 with 0 stored, going private gives 0 and
        // stores 4, and returning gives 4 again; a stored -1 reads as 0.
        val savedIndex = MmkvCache.getInt("KEY_CURRENT_INDEX_SWITCH", 0)
            .takeIf { it != -1 } ?: 0
        MmkvCache.put(currentIndex, "KEY_CURRENT_INDEX_SWITCH")

        // Uses value, not postValue, so the count is updated at once, and it is not checked
        // against the chosen list; currentTab returns null if the index is out of range.
        tabCountLiveData.value = if (isPrivate) privateTabs.size else tabs.size
        currentIndex = savedIndex
        val tab = activeTab
        tab?.setIncognitoMode(isPrivate)
    }

    fun applyForceDark() {
        try {
            val uiMode = BaseApplication.getContext().resources.configuration.uiMode
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 0x20 is UI_MODE_NIGHT_YES, so this is
            // true only when the system is in night mode.
            val isNightMode = (uiMode and 0x30) == 0x20

            if (isNightMode) {
                val currentSdkInt = Build.VERSION.SDK_INT

                // API 33 and up uses algorithmic darkening; API 29 to 32 uses FORCE_DARK only if
                // the WebView supports it; lower levels change nothing.
                if (currentSdkInt >= 33) {
                    val holderWebView = activeTab?.webView

                    if (holderWebView != null) {
                        holderWebView.settings?.let { settings ->
                            @Suppress("DEPRECATION")
                            run { settings.isAlgorithmicDarkeningAllowed = true }
                        }
                    }
                } else if (currentSdkInt >= 29) {
                    val featureSupported = WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)

                    if (featureSupported) {
                        run {
                            activeTab?.let { holder ->
                                holder.webView?.let { view ->
                                    view.settings?.let { settings ->
                                        @Suppress("DEPRECATION")
                                        WebSettingsCompat.setForceDark(
                                            settings,
                                            WebSettingsCompat.FORCE_DARK_ON
                                        )

                                        val otherFeatureSupported =
                                                WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)

                                        if (otherFeatureSupported) {
                                            // Asks the WebView to use the page's own dark theme in
                                            // preference to darkening the page itself.
                                            WebSettingsCompat.setForceDarkStrategy(
                                                settings,
                                                WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
                                            )
                                        }

                                        settings
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Light mode reverses the same branches, turning darkening off; on API 29 to 32
                // only FORCE_DARK is reset, and the strategy set above stays.
                val currentSdkInt = Build.VERSION.SDK_INT

                if (currentSdkInt >= 33) {
                    val holderWebView = activeTab?.webView

                    if (holderWebView != null) {
                        holderWebView.settings?.let { settings ->
                            @Suppress("DEPRECATION")
                            run { settings.isAlgorithmicDarkeningAllowed = false }
                        }
                    }
                } else if (currentSdkInt >= 29) {
                    val featureSupported = WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)

                    if (featureSupported) {
                        run {
                            activeTab?.let { holder ->
                                holder.webView?.let { view ->
                                    view.settings?.let { settings ->
                                        @Suppress("DEPRECATION")
                                        WebSettingsCompat.setForceDark(
                                            settings,
                                            WebSettingsCompat.FORCE_DARK_OFF
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) { }
    }
}
