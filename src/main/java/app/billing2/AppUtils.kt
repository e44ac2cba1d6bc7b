package app.billing2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.CoroutineScope

object AppUtils {
    val applicationScope = CoroutineScope(a0.i_2.a().m(po.k0_2.b))

    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }
    }

    fun showAppToastRes(@StringRes resId: Int) {
        showToastRes(resId, BaseApplication.getApplication())
    }

    fun showToastRes(@StringRes resId: Int, context: Context) {
        runCatching {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }
    }

    fun showWrapperToast(context: ContextWrapper, message: String) {
        runCatching {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showAppToast(message: String) {
        val application = BaseApplication.getApplication()
        showWrapperToast(application, message)
    }
}
