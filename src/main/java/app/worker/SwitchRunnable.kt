/*
 * Runs one of five deferred jobs on a background or posted thread, choosing the job by an integer
 * kind and casting five untyped constructor arguments to the types that job needs. Kind 0 releases
 * an audio track and then settles a shared release counter. Kind 1 applies an update to a uniquely
 * named periodic work request and reports the outcome through an operation state. Kind 2 fetches a
 * JSON document and wakes a waiting thread. Kind 3 splits text into paged list items for a history
 * screen, and any other kind forwards the arguments to a loader call.
 */
package app.worker

import app.common.value
import android.media.AudioTrack
import android.os.Handler
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.Operation as WorkOperation
import androidx.work.WorkInfo.State as h0_2
import androidx.work.WorkRequest
import androidx.work.Operation.State.FAILURE as y_2
import app.billing.PayDialogHelper
import app.news.HistoryDetailActivity
import app.news.HistoryDetailAdItem
import app.news.NewsBase
import app.news.TextItem
import app.runner.Releasable
import app.ui.binding.MainFabBinding
import app.common.Ref
import app.versioning.MultiAdapter
import app.work.ListConverter
import app.workmanager.Operation
import app.workmanager.WorkManagerImpl
import com.facebook.appevents.m_2
import com.vungle.ads.internal.downloader.Downloader
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.load.MraidJsLoader
import com.vungle.ads.internal.model.AdPayload
import com.vungle.ads.internal.util.PathProvider
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.json.JSONObject

// Runs one of several deferred tasks, chosen by kind, on the captured arguments.
class SwitchRunnable(val p: Any?, val p2: Any?, val p3: Any?, val p4: Any?, val p5: Any?, val kind: Int) : Runnable {
    /**
     * The meaning of p through p5 depends entirely on kind, so a caller must pass them in the
     * order that branch casts them, or the cast throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                var audioTrack=p as AudioTrack
                var operation=p2 as MultiAdapter?
                var handler=p3 as Handler
                var finishCallback=p4 as PayDialogHelper?
                var releasable=p5 as Releasable
                // Flush and release run first so the callback posted below reports whether the
                // track was freed: kind 1 on failure, kind 0 on success.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } catch (e: Throwable) {
                    // Posting only while the handler's looper thread is alive keeps the callback
                    // from going to a thread that has already ended.
                    if(operation!=null && handler.looper.thread.isAlive) {
                        handler.post(DeferredAction(operation, finishCallback,1))
                    }
                    releasable.release()
                    // The shared counter is decremented under the lock, and the executor is shut
                    // down and cleared only by the job that brings it to zero. For example, with
                    // three pending releases, only the third job to finish shuts it down.
                    synchronized(DownloadTipsHost.releaseLock) {
                        DownloadTipsHost.pendingReleaseCount--
                        if (0 == DownloadTipsHost.pendingReleaseCount) {
                            DownloadTipsHost.releaseExecutor!!.shutdown()
                            DownloadTipsHost.releaseExecutor = null
                        }
                    }
                    // Rethrow only after the releasable and the counter have been handled, so a
                    // failed release still frees the shared executor slot.
                    throw e
                }
                if(operation!=null && handler.looper.thread.isAlive) {
                    handler.post(DeferredAction(operation, finishCallback,0))
                }
                releasable.release()
                synchronized(DownloadTipsHost.releaseLock) {
                    DownloadTipsHost.pendingReleaseCount--
                    if (0 == DownloadTipsHost.pendingReleaseCount) {
                        DownloadTipsHost.releaseExecutor!!.shutdown()
                        DownloadTipsHost.releaseExecutor = null
                    }
                }
            }
            1 -> {
                val workManagerImpl = p as WorkManagerImpl
                val name = p2 as String
                val operation = p3 as Operation
                val enqueueNew = p4 as () -> Any?
                val updateRequest = p5 as WorkRequest

                // Looks up every work record with this unique name, because an update is only
                // defined when the name maps to one record.
                val mWorkSpecDao = workManagerImpl.workDatabase.workSpecDao()
                val records = mWorkSpecDao.getIdAndStatesForName(name)
                // More than one record means the name belongs to a chain, which this update path
                // rejects by setting a failure state.
                if (records.size > 1) {
                    operation.setState(
                        y_2(UnsupportedOperationException(
                            "Can't apply UPDATE policy to the chains of work."))
                    )
                    return
                }
                // With no record, the update falls back to enqueuing new work through the supplied
                // function.
                val workSpecIdAndState = records.firstOrNull()
                if (workSpecIdAndState == null) {
                    // No worker with this name exists. Insert a new one
                    enqueueNew()
                    return
                }
                val workSpecId1 = workSpecIdAndState.id
                val workSpec = mWorkSpecDao.getWorkSpec(workSpecId1)
                // The name matched an id but the spec row is gone, so the id and name are reported
                // in the failure.
                if (workSpec == null) {
                    // The work spec is missing?!
                    operation.setState(
                        y_2(
                            IllegalStateException(
                                com.google.android.material.datepicker.f_2.k(
                                    "WorkSpec with ", workSpecId1, ", that matches a name \"",
                                    name, "\", wasn't found"
                                )
                            )
                        )
                    )
                    return
                }
                // The existing spec must be periodic, because the update keeps the worker's type.
                if (!workSpec.isPeriodic()) {
                    operation.setState(
                        y_2(
                            UnsupportedOperationException(
                                "Can't update OneTimeWorker to Periodic Worker. "
                                + "Update operation must preserve worker's type."
                            )
                        )
                    )
                    return
                }
                // A cancelled worker is deleted and replaced by fresh work, not updated in place.
                if (workSpecIdAndState.state === h0_2.CANCELLED) {
                    // The existing worker is cancelled
                    mWorkSpecDao.delete(workSpecId1)
                    enqueueNew()
                    return
                }
                // The new spec is copied from the request's spec but keeps the existing id, so the
                // stored work is replaced rather than duplicated.
                val newWorkSpec = ListConverter.copyOf(
                    updateRequest.b,
                    workSpecIdAndState.id,
                    null,
                    null,
                    null,
                    0, 0L,
                    0, 0,
                    0L,
                    0,
                    8388606
                )
                // Any exception from applying the spec becomes a failure state, so the caller
                // always sees either SUCCESS or FAILURE from this point on.
                try {
                    m_2.l(
                        workManagerImpl.processor,
                        workManagerImpl.workDatabase,
                        workManagerImpl.configuration,
                        workManagerImpl.schedulers,
                        newWorkSpec,
                        updateRequest.c
                    )
                    operation.setState(WorkOperation.SUCCESS)
                } catch (e: Throwable) {
                    operation.setState(y_2(e))
                }
            }
            2 -> {
                val openIdKeyUrl = p as URL
                val result = p2 as Ref<Any?>
                val kid = p3 as String
                val lock = p4 as ReentrantLock
                val condition = p5 as Condition

                // Reads the whole response body and stores the value under kid from the top-level
                // JSON object into the shared result.
                with(openIdKeyUrl.openConnection() as HttpURLConnection) {
                    try {
                        // read the output from the server
                        val dataText = inputStream.bufferedReader().readText()
                        inputStream.close()
                        result.value = JSONObject(dataText).optString(
                            kid
                        )

                    } catch (e: Exception) {
                        // On a read or parse error, the result keeps whatever value it had before.
                        e.message
                    } finally {
                        // The finally block runs on success and on error, so the connection is
                        // closed and the waiting thread is signalled in both cases.
                        disconnect()
                        // The signal is sent while holding the same lock the waiter uses with this
                        // condition.
                        lock.withLock { condition.signal() }
                    }
                }
            }
            3 -> {
                val activity = p as HistoryDetailActivity
                val list = p2 as ArrayList<NewsBase>
                val textView = p3 as AppCompatTextView
                val matchers = p4 as LinkedHashMap<String, Any?>
                val dataList = p5 as ArrayList<NewsBase>
                // Skips all work once the activity is closing, so no items are added and no views
                // are touched.
                if (!activity.isClosing()) {
                    list.size
                    val lineCount = textView.lineCount
                    // Text shorter than 12 layout lines becomes a single item holding the full
                    // text.
                    if (lineCount < 12) {
                        list.add(TextItem(textView.text.toString()))
                    } else {
                        // long texts are split into pages of 12 layout lines with an ad item between them
                        val lines = ArrayList<String>()
                        // Uses the laid-out lines, so pages follow the lines as wrapped on screen,
                        // not the paragraphs in the source text.
                        val layout: Layout = textView.layout
                        for (i in 0 until lineCount) {
                            val lineStart = layout.getLineStart(i)
                            val lineEnd = layout.getLineEnd(i)
                            var line = layout.text.subSequence(lineStart, lineEnd).toString()
                            // Blank lines are dropped, and a single newline is trimmed from each
                            // end of a kept line before it is stored.
                            if (line.trim().isNotEmpty()) {
                                val removeStr = arrayOf("\n", "\n")
                                for (str in removeStr) {
                                    if (line.startsWith(str)) {
                                        line = line.substring(str.length, line.length)
                                    }
                                    if (line.endsWith(str)) {
                                        line = line.substring(0, line.length - str.length)
                                    }
                                }
                                lines.add(line)
                            }
                        }
                        // For example, 30 kept lines give chunks of 12, 12 and 6, which produce
                        // Text, Ad, Text, Ad, Text, for five items in total.
                        val chunks = lines.chunked(12) { it.joinToString("\n") }
                        chunks.forEachIndexed { index, chunk ->
                            list.add(TextItem(chunk))
                            // No ad item follows the last chunk.
                            if (index < chunks.size - 1) {
                                list.add(HistoryDetailAdItem())
                            }
                        }
                    }
                    val items = ArrayList<NewsBase>()
                    // With no matchers, items are copied unchanged. Otherwise text items go
                    // through applyMatchers while other items pass through in the same order.
                    if (matchers.isEmpty()) {
                        items.addAll(list)
                    } else {
                        val deque = LinkedBlockingDeque(list)
                        while (deque.size > 0) {
                            val item = deque.removeFirst()
                            if (item is TextItem) {
                                HistoryDetailActivity.applyMatchers(matchers, items, item)
                                continue
                            }
                            items.add(item)
                        }
                    }
                    // The placeholder view is removed from its parent, if it has one, before the
                    // built items are shown.
                    val placeholder: View = (activity.binding!! as MainFabBinding).placeholder.root
                    val parent: ViewParent? = placeholder.parent
                    val group = parent as? ViewGroup
                    group?.removeView(placeholder)
                    // Items are appended to the existing data list, and the adapter is then given
                    // that same list.
                    dataList.addAll(items)
                    activity.adapter.submitList(dataList)
                }
            }
            else -> MraidJsLoader.a(
                p as MraidJsLoader.DownloadResultListener,
                p2 as AdPayload,
                p3 as PathProvider,
                p4 as Downloader,
                p5 as VungleThreadPoolExecutor
            )
        }
    }
}
