package app.barcode

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import image.ImageBindingAdapters
import com.blankj.utilcode.util.MessengerUtils
import util.StringUtils
import app.core2.ResourceStore
import xl.CoroutineLauncher
import app.belvera.BelveRa
import app.location.LocationController
import app.location.LocationError
import app.webview.WebViewHolder
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

// Handler whose message handling is chosen by kind.
class MessageDispatchHandler : Handler {
    val target: Any?
    val kind: Int

    constructor(target: Any?, kind: Int) : super() {
        this.target = target
        this.kind = kind
    }

    constructor(target: Any?, looper: Looper, kind: Int) : super(looper) {
        this.target = target
        this.kind = kind
    }

    /**
     * Keeping only a weak reference lets the dialog be collected while messages are queued; a
     * click can then get a null dialog.
     */
    constructor(dialog: DialogInterface) : super() {
        this.target = WeakReference(dialog)
        this.kind = 0
    }

    /**
     * Always runs on the main looper, whatever thread constructs it.
     */
    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        this.target = backgroundDispatcher
        this.kind = 6
    }

    override fun dispatchMessage(msg: Message) = super.dispatchMessage(msg)

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                // Dialog button values arrive as what; what 1 dismisses the dialog in obj and
                // other values are ignored.
                if (msg.what == DialogInterface.BUTTON_NEGATIVE ||
                    msg.what == DialogInterface.BUTTON_NEUTRAL ||
                    msg.what == DialogInterface.BUTTON_POSITIVE
                ) {
                    (msg.obj as DialogInterface.OnClickListener).onClick(
                        (target as WeakReference<*>).get() as DialogInterface?,
                        msg.what,
                    )
                } else if (msg.what == 1) {
                    (msg.obj as DialogInterface).dismiss()
                }
            }
            // Kinds 1 to 6 were library handlers merged into this class by the minifier (the local
            // broadcast queue, a media codec's input queue, the messenger service, the Facebook
            // platform reply and the Firebase session update); the app builds it with kind 7.
            7 -> {
                super.handleMessage(msg)
                val controller = target as LocationController
                // pending[0] is a one-shot flag: the timeout stops the source and reports at most
                // once.
                if (!controller.pending[0]) {
                    controller.pending[0] = true
                    controller.stopSource()
                    controller.errorCallback?.invoke(LocationError.PERMISSION_TIME_OUT)
                }
            }
            else -> {
                // what 0 needs only the bundle; what 1 also needs a String in obj and otherwise
                // does nothing.
                if (msg.what == 0) {
                    val data = msg.data
                    if (data != null) {
                        val holder = target as WebViewHolder
                        holder.uiController?.onUserAgentSet(
                            data.getString("url") ?: "",
                            data.getString("title") ?: "",
                            "",
                        )
                    }
                } else if (msg.what == 1) {
                    val data = msg.data
                    if (data != null) {
                        val holder = target as WebViewHolder
                        val url = data.getString("url")
                        val title = data.getString("title")
                        val userAgent = msg.obj as String?
                        if (userAgent != null) {
                            holder.uiController?.onUserAgentSet(
                                userAgent,
                                title ?: "",
                                url ?: "",
                            )
                        }
                    }
                }
            }
        }
    }
}
