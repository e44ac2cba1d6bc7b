/*
 * Handles two activity events for ShortUserActivity, chosen by type. Type 0 drives the refresh
 * spinner, and any other type leaves the screen through the profile interstitial.
 */
package app.shortvideo.ui

import androidx.activity.OnBackPressedCallback
import app.prefs.CaseFunction
import com.tools.web.hi.browser.ui.video.ShortUserActivity
import app.ui.binding.ActivityShortUserBinding

class ShortUserBinder(
    val activity: ShortUserActivity,
    val type: Int
) : (Any?) -> Unit {

    /**
     * Type 0 needs a non-null Boolean and a ActivityShortUserBinding binding. Other types expect an
     * OnBackPressedCallback and pass it through showProfileInterstitial.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val loading = value as Boolean?
                val viewBinding = activity.binding!!
                val binding2 = viewBinding as ActivityShortUserBinding
                // A null value throws here because of !!, as does a missing activity binding.
                binding2.refreshLayout.isRefreshing = loading!!
            }
            else -> {
                val callback = value as OnBackPressedCallback
                // The callback is disabled before onBackPressed so the dispatcher does not route
                // the back press into this same callback again.
                val action = { callback.isEnabled = false; activity.onBackPressedDispatcher.onBackPressed() }
                activity.showProfileInterstitial(action)
            }
        }
    }

}
