package base;

import android.content.Context;

import com.tools.web.hi.browser.app.BaseApplication;

/**
 * The application holder (BaseApplication's companion implements it): the Java tab-state tasks
 * reach the application context through it.
 */
public interface AppHolder {
    /** The application context (BaseApplication.getContext). */
    static Context getContext() {
        return BaseApplication.Companion.getContext();
    }
}
