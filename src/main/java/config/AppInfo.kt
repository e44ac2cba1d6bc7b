package config

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

/** The app's own facts, read from its resources. */
object AppInfo {
    val appName: String
        get() = BaseApplication.context.getString(R.string.app_name)
}
