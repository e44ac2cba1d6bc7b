package app.barcode

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
/* Out of the build: the imports and kinds below are library handlers the minifier merged into this class (the local broadcast queue, a media codec's input queue, the messenger service, the Facebook platform reply, the Firebase session update); the app builds it with kind 7. Kept as text.
import broadcast.ReceiverQueue
import broadcast.ReceiverRegistration
import codec.CodecBufferInfo
import codec.CodecInputQueue
*/
import com.blankj.utilcode.util.MessengerUtils
/* Out of the build (see the note above):
import com.facebook.login.k_2
*/
import app.location.LocationController
import app.location.LocationError
/* Out of the build (see the note above):
import messenger.MessengerRegistry
import session.SessionUpdateCoroutine
*/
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
/* Out of the build (see the note above):
            // Batches are copied and cleared under the lock, then delivered outside it, so
            // receivers can enqueue more broadcasts without blocking. The loop repeats until a
            // snapshot is empty.
            1 -> {
                if (msg.what == 1) {
                    val queue = target as ReceiverQueue
                    while (true) {
                        var actions: Array<ResourceStore?>
                        var size: Int
                        synchronized(queue.lock) {
                            size = queue.pendingBroadcasts.size
                            // This return leaves handleMessage, so super.handleMessage is reached
                            // only when what is not 1.
                            if (size <= 0) return
                            actions = arrayOfNulls(size)
                            queue.pendingBroadcasts.toArray(actions)
                            queue.pendingBroadcasts.clear()
                        }
                        for (index in 0 until size) {
                            val action = actions[index]!!
                            @Suppress("UNCHECKED_CAST")
                            val receivers = action.secondary as ArrayList<ReceiverRegistration>
                            for (receiverIndex in 0 until receivers.size) {
                                val receiver = receivers[receiverIndex]
                                // Registrations marked dead stay in the list but are skipped.
                                if (!receiver.dead) {
                                    receiver.receiver.onReceive(queue.context, action.primary as Intent)
                                }
                            }
                        }
                    }
                }
                super.handleMessage(msg)
            }
            2 -> {
                val queue = target as CodecInputQueue
                // info stays null for what 3 and 4; for 1 and 2 the buffer info returns to the
                // shared pool even if queuing failed.
                var info: CodecBufferInfo? = null
                when (msg.what) {
                    1 -> {
                        val bufferInfo = msg.obj as CodecBufferInfo
                        info = bufferInfo
                        val index = bufferInfo.index
                        val offset = bufferInfo.offset
                        val size = bufferInfo.size
                        val presentationTimeUs = bufferInfo.presentationTimeUs
                        val flags = bufferInfo.flags
                        try {
                            queue.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
                            info = bufferInfo
                        } catch (exception: RuntimeException) {
                            // Only the first failure is kept; later errors leave the stored
                            // exception as it was.
                            queue.error.compareAndSet(null, exception)
                        }
                    }
                    2 -> {
                        val bufferInfo = msg.obj as CodecBufferInfo
                        info = bufferInfo
                        val index = bufferInfo.index
                        val offset = bufferInfo.offset
                        val cryptoInfo = bufferInfo.cryptoInfo
                        val presentationTimeUs = bufferInfo.presentationTimeUs
                        val flags = bufferInfo.flags
                        try {
                            // Secure queuing is serialised across all queues by one shared lock.
                            synchronized(CodecInputQueue.cryptoLock) {
                                queue.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags)
                            }
                            info = bufferInfo
                        } catch (exception: RuntimeException) {
                            queue.error.compareAndSet(null, exception)
                        }
                    }
                    3 -> queue.flusher.signal()
                    4 -> {
                        val parameters = msg.obj as Bundle
                        try {
                            queue.codec.setParameters(parameters)
                        } catch (exception: RuntimeException) {
                            queue.error.compareAndSet(null, exception)
                        }
                    }
                    else -> queue.error.compareAndSet(null, IllegalStateException(msg.what.toString()))
                }
                if (info != null) {
                    synchronized(CodecInputQueue.pool) {
                        CodecInputQueue.pool.add(info)
                    }
                }
            }
            3 -> {
                when (msg.what) {
                    // arg1 keys the client's reply messenger; what 1 removes the same key.
                    0 -> (target as MessengerUtils.ServerService)
                        .n
                        .put(msg.arg1, msg.replyTo)
                    1 -> (target as MessengerUtils.ServerService)
                        .n
                        .remove(msg.arg1)
                    2 -> {
                        val serverService = target as MessengerUtils.ServerService
                        serverService.a(msg)
                        val extras = msg.data
                        if (extras != null) {
                            val token = extras.getString("MESSENGER_UTILS")
                            if (token != null) {
                                StringUtils.check(MessengerRegistry.subscribers[token])
                            }
                        }
                    }
                    else -> super.handleMessage(msg)
                }
            }
            5 -> {
                // While guarded, messages are dropped. Any throwable below is reported to
                // CrashShieldHandler, not rethrown.
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return
                }
                try {
                    val connection = target as k_2
                    // Only replies whose what equals connection.z are handled; any error type
                    // means null is passed instead of the bundle.
                    if (msg.what == connection.z) {
                        val data = msg.data
                        connection.a(
                            if (data.getString("com.facebook.platform.status.ERROR_TYPE") == null) {
                                data
                            } else {
                                null
                            },
                        )
                        try {
                            // unbindService throws IllegalArgumentException when the connection is
                            // no longer bound, so that case is ignored.
                            connection.n.unbindService(connection)
                        } catch (ignored: IllegalArgumentException) {
                        }
                    }
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(throwable, this)
                }
            }
            6 -> {
                if (msg.what == 3) {
                    // A missing bundle or extra launches the update with an empty string.
                    val extra = msg.data?.getString("SessionUpdateExtra") ?: ""
                    CoroutineLauncher.launch(
                        ImageBindingAdapters.scopeOf(target as CoroutineContext),
                        null,
                        null,
                        SessionUpdateCoroutine(extra, null),
                        3,
                    )
                } else {
                    msg.toString()
                    super.handleMessage(msg)
                }
            }
*/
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
