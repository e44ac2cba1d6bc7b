/*
 * Packs five untyped slots and a mode into one Runnable. Its run() casts the slots to different
 * types for each mode and does one of several unrelated jobs. Mode 0 moves a WorkManager work item
 * into the foreground and settles a TaskSource. Mode 1 runs a Callable after a one-time pool
 * initialization, while honoring a cancellation token. Modes 2 to 4 size an image view and load a
 * news image into it with Glide, and any other mode opens an install-confirm popup or starts an
 * app download for an ad response. The caller must pass slot values of the types the chosen mode
 * casts to, or run() throws ClassCastException.
 */
package app.tasks2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.tools.web.hi.browser.R
import image.ImageBindingAdapters
import app.connection.ConnectionPool
import app.core2.News
import app.errors.InternalTaskException
import androidx.work.impl.foreground.SystemForegroundDispatcher as ForegroundDispatcher
import app.futures.CancelledState
import app.futures.TaskSource
import app.news.ImageLoadListener
import app.news.NewsFeedAdapter
import app.news.NewsItemData
import androidx.work.impl.foreground.ForegroundProcessor as Processor
import app.ui.binding.CardItemBinding3
import app.ui.binding.ImageTextBinding
import app.ui.binding.NativeAdBinding
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.tradplus.ads.base.network.response.CPAdResponse
import com.tradplus.crosspro.manager.CPAdManager
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import androidx.work.impl.model.generationalId

class MultiStepRunnable : Runnable {
    /**
     * Selects the branch in run(); every value other than 0 to 4 falls to the ad-download branch.
     */
    val mode: Int
    /**
     * This slot holds a JavaScriptInjector in mode 0, a TaskCompletionSource in mode 1, a News or
     * NewsItemData in modes 2 to 4, and a CPAdManager otherwise.
     */
    val taskCompletionSource: Any?
    val target: Any?
    val subject: Any?
    val tokenSource: Any?
    val callable: Any?

    constructor(taskCompletionSource: Any?, target: Any?, subject: Any?, tokenSource: Any?, callable: Any?, mode: Int) {
        this.mode = mode
        this.taskCompletionSource = taskCompletionSource
        this.target = target
        this.subject = subject
        this.tokenSource = tokenSource
        this.callable = callable
    }

    // The trailing int only selects this argument order.
    constructor(target: Any?, subject: Any?, tokenSource: Any?, callable: Any?, taskCompletionSource: Any?, mode: Int, unused: Int) {
        this.mode = mode
        this.target = target
        this.subject = subject
        this.tokenSource = tokenSource
        this.callable = callable
        this.taskCompletionSource = taskCompletionSource
    }

    override fun run() {
        when (mode) {
            0 -> {
                (target as TaskSource<*>)
                // Any failure, including cast errors and the IllegalStateException below, is
                // reported through target.setException instead of escaping run().
                try {
                    // A cancelled TaskSource skips the foreground work but still falls through to
                    // setResult(null), so the source is settled either way.
                    if (target.state !is CancelledState) {
                        val workerId = (subject as UUID).toString()
                        // The spec is looked up by the UUID's string form; a missing or finished
                        // spec makes this throw, so a completed worker is never promoted to the
                        // foreground.
                        val updated = (taskCompletionSource as JavaScriptInjector).workSpecDao.getWorkSpec(workerId)
                        if (updated == null || updated.state.isFinished) {
                            throw IllegalStateException(
                                "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                            )
                        }

                        val workDatabase =
                            (taskCompletionSource as JavaScriptInjector).foregroundProcessor
                        (workDatabase as Processor).startForeground(
                            workerId, (tokenSource as androidx.work.ForegroundInfo)
                        )
                        // The intent is keyed by the generational id of the spec fetched above,
                        // not by the UUID alone.
                        val service = ForegroundDispatcher.createStartForegroundIntent(
                            callable as Context, updated.generationalId(),
                                (tokenSource as androidx.work.ForegroundInfo)
                        )
                        (callable as Context).startService(service)
                    }
                    target.setResult(null)
                } catch (th: Throwable) {
                    target.setException(th)
                }
            }

            1 -> {
                val connectionPool = target as ConnectionPool
                val completionTokens = subject as CancellationToken
                val tokenSources = tokenSource as CancellationTokenSource
                val callable1 = callable as Callable<*>
                val taskCompletionSource = taskCompletionSource as TaskCompletionSource<Any>
                // Cancellation is checked before starting, after initialization and after the
                // callable returns. Whenever it is requested, the token source is cancelled and
                // neither a result nor an exception is set.
                if (!completionTokens.isCancellationRequested) {
                    try {
                        val any = try {
                            // The flag is set only after initialize() returns, so an initialize()
                            // that throws leaves it false and the next run tries again.
                            if (!(connectionPool.initialized as AtomicBoolean).get()) {
                                connectionPool.initialize()
                                (connectionPool.initialized as AtomicBoolean).set(true)
                            }
                            if (completionTokens.isCancellationRequested) {
                                tokenSources.cancel()
                                return
                            }
                            callable1.call()
                        } catch (exception: RuntimeException) {
                            // Only RuntimeExceptions from initialize() or the callable are
                            // wrapped; checked exceptions from call() reach the outer catch
                            // unwrapped.
                            throw InternalTaskException(
                                "Internal error has occurred when executing ML Kit tasks",
                                exception
                            )
                        }
                        if (completionTokens.isCancellationRequested) {
                            tokenSources.cancel()
                            return
                        }
                        // A null returned by the callable is still delivered as a successful
                        // result.
                        taskCompletionSource.setResult(any)
                        return
                    } catch (exception: Exception) {
                        // An exception that arrives after cancellation is dropped, and control
                        // falls through to cancel the token source.
                        if (!completionTokens.isCancellationRequested) {
                            taskCompletionSource.setException(exception)
                            return
                        }
                    }
                }
                tokenSources.cancel()
            }

            // Modes 2 to 4 size the image to the container's height at the given ratio, then load it.
            2 -> {
                val container = target as View
                val header =  (subject as ImageTextBinding)
                val  layoutParams2 =  (header.leadingIcon)
                    .getLayoutParams()
                val  marginLayoutParams = layoutParams2 as ViewGroup.MarginLayoutParams
                // Width is the container's height times the ratio, truncated by toInt: a
                // 300px-tall container with ratio 1.5f gives width 450 and height 300.
                marginLayoutParams.width =
                    ((container.height.toFloat()) * (tokenSource as Float)).toInt()
                marginLayoutParams.height = container.height
                // Glide failures are swallowed, so the new size is applied below even if the load
                // cannot start.
                try {
                    com.bumptech.glide.Glide.with((callable as NewsFeedAdapter).context)
                        .load((taskCompletionSource as News).imagePathOrEmpty)
                        .placeholder(R.drawable.share_card_placeholder)
                        .error(R.drawable.share_card_placeholder)
                        .listener(ImageLoadListener(header, 0))
                        .into(header.leadingIcon)
                } catch (th6: Throwable) {
                }
                (header.leadingIcon)
                  .setLayoutParams(marginLayoutParams)
            }

            3 -> {
                val container = target as View
                val binder =  (subject as CardItemBinding3)
                // Width comes from container.getHeight(), as in mode 2; a container not yet laid
                // out has height 0, which gives the icon zero width and height.
                val iconView =  (binder.iconView)
                val layoutParams148 =  (iconView)
                    .getLayoutParams()
                val marginLayoutParams2 = layoutParams148 as ViewGroup.MarginLayoutParams
                marginLayoutParams2.width =
                    ((container.getHeight().toFloat()) * (tokenSource as Float)).toInt()
                marginLayoutParams2.height = container.getHeight()
                try {
                    // Unlike modes 2 and 4, the item's news may be null, in which case null is
                    // passed to load().
                    com.bumptech.glide.Glide.with((callable as app.adapter.DelegateListAdapter).context)
                        .load((taskCompletionSource as NewsItemData).news?.imagePathOrEmpty)
                        .placeholder(R.drawable.share_card_placeholder)
                        .error(R.drawable.share_card_placeholder)
                        .listener(ImageLoadListener(binder, 1))
                        .into(binder.iconView)
                } catch (th7: Throwable) {
                }
                (iconView)
                   .setLayoutParams(marginLayoutParams2)
            }

            4 -> {
                val container = target as View
                val holder = (subject as NativeAdBinding)
                // The title view is cast to an image view here; if the binding's title view is not
                // an AppCompatImageView, this throws ClassCastException before any sizing.
                val iconView = holder.titleText as AppCompatImageView
                val layoutParams149 = (iconView as View)
                    .layoutParams
                val marginLayoutParams3 = layoutParams149 as ViewGroup.MarginLayoutParams
                marginLayoutParams3.width =
                    ((container.height.toFloat()) * (tokenSource as Float)).toInt()
                marginLayoutParams3.height = container.height
                // As in the other image modes, a failed load is ignored and the resized params are
                // still set afterwards.
                try {
                    com.bumptech.glide.Glide.with((callable as app.adapter.DelegateListAdapter).context)
                        .load((taskCompletionSource as News).imagePathOrEmpty)
                        .placeholder(R.drawable.share_card_placeholder)
                        .error(R.drawable.share_card_placeholder)
                        .listener(ImageLoadListener(holder, 2))
                        .into(holder.titleText as AppCompatImageView)
                } catch (th8: Throwable) {
                }
                (iconView as View)
                    .setLayoutParams(marginLayoutParams3)
            }

            else -> {
                val cpAdResponse = target as CPAdResponse
                // Only a click_confirm of exactly 1 shows the confirm popup; any other value, 0
                // included, starts the download at once. Subject is used only in the popup branch
                // and the manager slot only in the download branch.
                if (1 == cpAdResponse.getClick_confirm()) {
                    ApkConfirmCNPopupWindow.start(subject as String?, cpAdResponse, tokenSource as String?, callable as String?
                    )
                } else {
                    (taskCompletionSource as CPAdManager)
                        .realStartDownloadApp(
                            callable as String?, cpAdResponse, tokenSource as String?
                        )
                }
            }
        }
    }

}
