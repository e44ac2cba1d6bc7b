package util

import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.reflect.InvocationHandler

/**
 * The helpers of BundleUtils.kt under the object name their callers use: tab state bundles saved
 * to, read from and deleted in the app's files directory by file name.
 */
object BundleUtils {

    private fun app(context: Context): Application = context.applicationContext as Application

    @JvmStatic
    fun deleteFile(context: Context, fileName: String) {
        app(context).deleteFile(fileName)
    }

    @JvmStatic
    fun readBundle(context: Context, fileName: String): Bundle? = app(context).readBundle(fileName)

    @JvmStatic
    fun writeBundle(context: Context, bundle: Bundle?, fileName: String) {
        app(context).writeBundle(bundle, fileName)
    }

    @JvmStatic
    fun saveBundle(context: Context, fileName: String, bundle: Bundle?) {
        app(context).writeBundle(bundle, fileName)
    }

    @JvmStatic
    fun newProxy(type: Class<*>, handler: InvocationHandler?): Any? = util.newProxy(type, handler)
}
