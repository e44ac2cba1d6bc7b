/*
 * Asks the user to make this app the default browser. initObservers records in browserRoleHeld
 * whether the app already holds that role, initData gives three click targets to
 * DialogClickHandler with tags 0, 1 and 2, and requestDefaultBrowser uses browserRoleHeld to
 * choose between the system role request and the default-apps settings screen. launchedSettings
 * links that request to onResume. On return, onResume reports the enable event if the app now
 * handles https by default, then dismisses the dialog.
 */
package app.dialog2

import android.app.role.RoleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.analytics2.AnalyticsReporter
import app.billing2.BrowserDefaultCheck
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.ui.binding.ItemBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import common.setOnClick

/**
 * 请求将应用设置为默认浏览器对话框
 */
class DefaultBrowserDialog : BaseDialogFragment<ItemBinding, SimpleViewModel>() {


    /**
     * Raised only by requestDefaultBrowser; a resume while it is false leaves the dialog open.
     */
    var launchedSettings = false // 标记是否已启动设置
    var browserRoleHeld = false

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemBinding =
        ItemBinding.inflate(inflater, null, false)

    override fun initObservers() {

        val context = activity

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the app counts as holding the role only when the activity resolved for an
            // http view intent belongs to this app's own package.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
            val resolveInfo = context?.packageManager?.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )

            if (resolveInfo != null) {
                browserRoleHeld =
                    resolveInfo.activityInfo.packageName == context!!.applicationContext.packageName
            } else {
                browserRoleHeld = false
            }

        } else {
            // On Q and above this is false when no RoleManager is returned or the browser role is
            // unavailable; otherwise isRoleHeld decides.
            val roleManager = context?.getSystemService(RoleManager::class.java)

            var isBrowser = false

            if (roleManager != null) {
                if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)) {
                    isBrowser = true
                }
            }

            if (isBrowser) {
                browserRoleHeld = roleManager!!.isRoleHeld(RoleManager.ROLE_BROWSER)
            } else {
                browserRoleHeld = false
            }
        }
    }

    override fun initData() {
        val binding = binding!! as ItemBinding

        binding.llAll.setOnClick(DialogClickHandler(this, 0))
        binding.btnSubmit.setOnClick(DialogClickHandler(this, 1))
        binding.tvLater.setOnClick(DialogClickHandler(this, 2))
    }

    override fun onResume() {
        super.onResume()

        if (launchedSettings) {
            // Lowered first so that a later resume without a new request does not repeat this; the
            // dialog is dismissed whether or not the app became default.
            launchedSettings = false

            if (BrowserDefaultCheck.isDefaultHttpsHandler()) {
                AnalyticsReporter.reportEventWithArg("HB_Perm_default_enable", "popup")
            }

            dismissAllowingStateLoss()
        }
    }

    
    
    
    /** The set-as-default tap (the row or the submit button): asks to become the default browser. */
    fun handleClick() = requestDefaultBrowser(this)

    companion object {
        @JvmStatic
        fun requestDefaultBrowser(dialog: DefaultBrowserDialog) {
            if (dialog.activity != null) {
                dialog.launchedSettings = true
                if (!dialog.browserRoleHeld) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        dialog.startActivityForResult(
                            Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS),
                            100
                        )
                    } else {
                        val roleManager = dialog.activity?.getSystemService(RoleManager::class.java)!!

                        // The role is queried again here; when it is unavailable or already held,
                        // the settings screen is the fallback.
                        if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER) &&
                            !roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)
                        ) {
                            dialog.startActivityForResult(
                                roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER),
                                100
                            )
                        } else {
                            dialog.startActivityForResult(
                                Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS),
                                70
                            )
                        }
                    }
                } else {
                    dialog.startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS),
                        70
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
