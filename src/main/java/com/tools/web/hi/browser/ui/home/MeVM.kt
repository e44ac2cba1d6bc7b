/*
 * Holds the settings screen's state as live values. It refreshes the account and default-browser
 * values on each ON_RESUME. The search-engine resources, the download folder and the notification
 * setting are read once, at construction. The activity's consent check sets premium. level,
 * points, rank and coins start at 0 and are observed by the activity.
 */
package com.tools.web.hi.browser.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.billing2.BrowserDefaultCheck
import app.ads.MmkvCache
import app.billing2.SearchEngines
import app.billing2.SessionManager
import app.common.bind.NullableLiveData
import app.download2.DownloadHelper
import app.events.ViewEventPredictor
import app.home.tasks.MeActions
import com.tools.web.hi.browser.ui.base.BaseViewModel

class MeVM : BaseViewModel() {
    val sessionCount = NullableLiveData(SearchEngines.getCurrentSearchEngine().iconRes)
    val bonusCount = NullableLiveData(SearchEngines.getCurrentSearchEngine().descRes)
    val vip = NullableLiveData(false)

    val tag = NullableLiveData(DownloadHelper.downloadDir)


    val level = NullableLiveData(0)
    val points = NullableLiveData(0)
    val rank = NullableLiveData(0)
    val coins = NullableLiveData(0)
    val premium = NullableLiveData(false)

    /**
     * Starts from the current login type, where 0 means no signed-in account, as onStateChanged
     * also treats it.
     */
    val loggedOut = NullableLiveData( SessionManager.getApiType() != 0)
    val name = NullableLiveData("")
    val displayName = NullableLiveData("")
    val userId = NullableLiveData("")
    /**
     * Calls loadNotifyEnabled during construction, which may write to the cache.
     */
    val notifyEnabled = NullableLiveData(loadNotifyEnabled())

    val events = MeActions(this)

    /*
     * The page's state under the names its binding (activity_me) reads: the signed-in name and
     * photo, the avatar group shown while signed in (loggedOut is true once an account is
     * signed in), the default-browser row hidden while this browser is the default (vip), the
     * search engine's icon and name, the privacy-options entry while consent requires it
     * (premium), and the download folder's text.
     */
    val actions: MeActions get() = events
    val avatarUrl: NullableLiveData<String> get() = name
    val showAvatar: NullableLiveData<Boolean> get() = loggedOut
    val hideLogout: NullableLiveData<Boolean> get() = vip
    val iconRes: NullableLiveData<Int> get() = sessionCount
    val followTextRes: NullableLiveData<Int> get() = bonusCount
    val showEntry: NullableLiveData<Boolean> get() = premium
    val badge get() = tag

    private fun loadNotifyEnabled(): Boolean {
        // Without the notification permission, the stored setting is forced to false so it cannot
        // show as on. With the permission, an unset value defaults to true.
        return if (ViewEventPredictor.checkNotificationPermission(true)) {
            MmkvCache.getBoolean("KEY_STATIC_NOTIFY_OPEN", true)
        } else {
            MmkvCache.put(false, "KEY_STATIC_NOTIFY_OPEN")
            false
        }
    }


    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event ==Lifecycle.Event.ON_RESUME) {
            // Runs on every resume, so account and default-browser changes made elsewhere show
            // when the user returns.
            userId.value = "ID:${SessionManager.getUserId()}"
            if (SessionManager.getApiType() == 0) {
                // Signing out clears only loggedOut and name, and displayName keeps its last
                // value.
                loggedOut.value = false
                name.value = ""
            } else {
                loggedOut.value = true
                val user = SessionManager.getAccountInfo()
                name.value = user?.thirdAccountPhoto ?: ""
                // When the account has no name, this falls back to "User" followed by the user id.
                displayName.value = user?.thirdAccountName?:"User${SessionManager.getUserId()}"
            }
            vip.value = BrowserDefaultCheck.isDefaultHttpsHandler()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
