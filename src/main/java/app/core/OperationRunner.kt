/*
 * Gathers many unrelated callbacks into one class: kind selects the branch, and owner, secondary
 * and payload carry the objects that branch casts them to, so a caller must pair each kind with
 * matching field types or the casts throw. Item clicks route popup-menu choices for file, media,
 * history and PDF lists. apply writes events into a SQLite event store, reads them back, or builds
 * client drop statistics; execute stores one event by running a kind-5 instance in a transaction
 * and then schedules delivery. then chains remote-config tasks, and the camera methods register
 * capture callbacks, release a stream observer and push transform data into a preview view.
 */
package app.core

import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.activity.r_2
import androidx.fragment.app.FragmentActivity
import app.sharing.events.ShareAndTrackUtils as BarcodeUtils
import app.builders.SourceMetricsBuilder
import app.camera.SurfaceRequestInfo
import app.camera.TransformInfo
import app.camera.TransformInfoListener
import app.camera2.AddCallbackTask
import app.camera2.CameraInfoImpl
import app.camera2.DroppedEventBuilder
import app.camera2.PendingCallbackHolder
import app.camera2.StreamObserver
import app.cameracore.CameraCallbackHost
import app.cameracore.CameraInfoHandle
import app.camera2.ObserverWrapper
import app.configinternal.ConfigSnapshot
import app.configinternal.StreamConnectionHandler
import app.core2.Story
import app.core2.MediaFile
import app.dialog.BaseActivity
import app.dialog2.ActionDialog
import app.download2.InputDialogFragment
import app.encoding.PayloadEncoding
import app.events.ViewEventPredictor
import app.eventstore.EventStore
import app.eventstore.EventStoreConfig
import app.eventstore.StoreCallback
import app.eventstore.StoreFunction
import app.eventstore.StoreQuery
import app.eventstore.StoredEvent
import app.executors.CameraExecutors
import app.filetype.FileItem
import app.future.AdSource
import app.future.FutureCompleter
import app.guard.GuardedSection
import app.holders.StatsHolder
import app.installations.AuthToken
import adapter.ItemAdapter
import adapter.ItemClickListener
import app.log.CameraLogger
import app.logging.LogUtil
import app.media3.FileInfoFragment
import app.media3.NameInputHandler as RenameCallback
import app.metrics.ClientStats
import app.metrics.DropReason
import app.metrics.DroppedEvent
import app.metrics.GlobalStats
import app.metrics.MetricsWindow
import app.metrics.SourceMetrics
import app.metrics.StorageStats
import app.prefs.CaseFunction
import app.preview.CaptureResultCallback
import app.preview.PreviewSurfaceProvider
import app.preview.StreamState
import app.preview.TextureViewImplementation
import app.priority.PriorityMapping
import kotlin.jvm.internal.Ref
import app.remoteconfig.ActivationContinuation
import app.remoteconfig.RemoteConfigClient
import app.remoteconfig.RemoteConfigException
import app.scheduling.PersistingScheduler
import app.sqlfunctions.CursorReader
import app.sqlfunctions.DroppedEventRecorder
import app.stats.ClientStatsBuilder
import app.support.StorageStatsBuilder
import app.support.ThreadChecks
import app.billing2.UrlUtils
import app.time.Clock
import app.transport.DeliveryContext
import app.transport.EncodedData
import app.transport.TransportEvent
import app.transport.TransportEventBuilder
import app.ui.binding.ListFragmentBinding
import app.work.WorkScheduler
import app.dispatch2.BillingFlowParamsBuilder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.liulishuo.okdownload.OkDownloadProvider
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.FileCategoryVM
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import com.tools.web.hi.browser.ui.history.HistoryVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import menu.PopupMenuItem
import menu.MenuPopupWindow
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects

/**
 * Instances built by execute use kind 5, with owner the EventStore, secondary the TransportEvent
 * and payload the DeliveryContext. Methods without a kind check, such as awaitCapture, release and
 * execute, read the fields the same way whatever kind holds.
 */
class OperationRunner(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val secondary: Any?,
    @JvmField val payload: Any?
) : TransformInfoListener, AdSource, GuardedSection, StoreFunction, Continuation<Any?, Any?>, ItemClickListener {

    /**
     * Kinds 0, 2 and 3 delegate to view-model menu handlers, and any kind above 3 goes to the PDF
     * list handler; only kind 1 handles the choice here.
     */
    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        when (kind) {
            0 -> FileCategoryVM.onMenuClick(
                owner as BaseActivity,
                secondary as FileItem,
                payload as FileCategoryVM,
                adapter,
                view,
                position
            )
            1 -> {
                val list = owner as ArrayList<PopupMenuItem>
                val activity = secondary as MediaFileAllActivity
                val file = payload as MediaFile
                // The chosen action is found by comparing the clicked row's text with localized
                // strings, so the menu must be built from the same string resources. A title
                // matching none of them does nothing except dismiss the popup below.
                val title = list[position].text
                when {
                    title == activity.getString(R.string.share) -> {
                        BarcodeUtils.shareFiles(activity, arrayListOf(file.path))
                    }
                    title == activity.getString(R.string.delete) -> {
                        val copy = arrayListOf(file)
                        // On Android 11 and later, unless direct deletion is allowed, deletion
                        // goes through a system MediaStore delete request that the user confirms.
                        // On older versions, or when direct deletion is allowed, a confirmation
                        // dialog runs MediaFilesDeleteAction with the file instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !ViewEventPredictor.canDeleteDirectly()) {
                            val uris = ArrayList<Uri>()
                            val selected = activity.selectedFiles
                            // selectedFiles ends up holding exactly the files in this request, and
                            // the refresh indicator is switched on before the system prompt is
                            // started with request code 1000.
                            selected.clear()
                            for (f in copy as Iterable<MediaFile>) {
                                uris.add(
                                    ContentUris.withAppendedId(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        f.dateTaken
                                    )
                                )
                                selected.add(f)
                            }
                            val defaultSwipeRefreshLayout = (activity.binding!! as ListFragmentBinding).refreshLayout
                            defaultSwipeRefreshLayout.isRefreshing = true
                            val intentSender = MediaStore.createDeleteRequest(
                                OkDownloadProvider.context.contentResolver,
                                uris
                            ).intentSender
                            activity.startIntentSenderForResult(intentSender, 1000, null, 0, 0, 0)
                        } else {
                            val actionDialog = ActionDialog()
                            actionDialog.setTitleAndDescription(
                                activity.getString(R.string.dialog_tips_title),
                                activity.getString(R.string.sureToDeleteAssociatedFiles)
                            )
                            actionDialog.setButtonLabels(
                                activity.getString(R.string.cancel),
                                activity.getString(R.string.dialog_ok)
                            )
                            actionDialog.confirmCallback = MediaFilesDeleteAction(activity, copy)
                            actionDialog.showSafely(activity.supportFragmentManager)
                        }
                    }
                    title == activity.getString(R.string.details) -> {
                        // Details are shown from the file path with no content URI, and the entry
                        // is always treated as a file, not a folder.
                        FileInfoFragment().run {
                            path = file.path
                            uri = null
                            fileName = file.fileName
                            dateModified = file.dateModified
                            isFolder = false
                            showSafely(activity.supportFragmentManager)
                        }
                    }
                    title == activity.getString(R.string.rename) -> {
                        // The name lives in a Ref so the rename callback below shares the same
                        // mutable holder rather than a copy of the string.
                        val handler = Ref.ObjectRef<String>()
                        handler.element = file.fileName
                        val ext = UrlUtils.getFileExtension(file.fileName)
                        // The edit box gets the name without its dot and extension, located in a
                        // lowercased copy so the name's case does not matter: 'Clip.MP4' with ext
                        // 'mp4' gives lastIndexOf 5 and substring(0, 4), which is 'Clip'. The
                        // extension must occur in the lowercased name for the index to be valid.
                        val base = if (ext.length > 0) {
                            val current = handler.element as String
                            val lower = current.lowercase(Locale.getDefault())
                            current.substring(0, lower.lastIndexOf(ext) - 1)
                        } else {
                            handler.element as String
                        }
                        InputDialogFragment().run {
                            // Entered text goes to RenameCallback together with the extension, the
                            // shared name holder, the activity and the file.
                            setEditContent(
                                base,
                                { RenameCallback(ext, handler, activity, file).onNameEntered(it) }
                            )
                            showSafely(activity.supportFragmentManager)
                        }
                    }
                }
                // Runs after every choice, matched or not, closing the popup when the adapter is
                // set.
                activity.playlistAdapter?.dismiss()
            }
            2 -> HistoryVM.onMenuItemClick(
                owner as FragmentActivity,
                secondary as Story,
                payload as HistoryVM,
                adapter,
                view,
                position
            )
            3 -> FileTabVM.onMenuAction(
                owner as BaseActivity,
                secondary as FileItem,
                payload as FileTabVM,
                adapter,
                view,
                position
            )
            else -> PdfFileListVM.onPopupClick(
                owner as ArrayList<*>,
                secondary as PdfFileListVM,
                payload as MenuPopupWindow,
                adapter,
                view,
                position
            )
        }
    }

    /**
     * Kinds 5 and 6 receive the open SQLiteDatabase, while kind 7 and every other kind receive a
     * Cursor to read. i starts at 1 so chunks get sequence_num values from 1, and integer supplies
     * the 0 written for next_request_ms and num_attempts.
     */
    override fun apply(o1: Any?): Any? {
        val cacheFull = DropReason.CACHE_FULL
        val integer = 0
        var i = 1
        when (kind) {
            5 -> {
                val store = owner as EventStore
                val event = secondary as TransportEvent
                val context = payload as DeliveryContext
                val database = o1 as SQLiteDatabase
                // Used size is page_count times page_size; for example, 1000 pages of 4096 bytes
                // is 4,096,000 bytes. Once it reaches the configured maximum nothing is inserted:
                // one cache-full drop is recorded for the event's transport name through
                // runInTransaction, and -1 is returned.
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                if (usedBytes >= config.maxStorageSizeBytes) {
                    store.runInTransaction(DroppedEventRecorder(event.transportName, 1L, cacheFull))
                    return -1L
                }
                // An existing context row is reused. Otherwise a new transport_contexts row is
                // inserted with the priority mapped to an int, next_request_ms 0 and base64 extras
                // only when present, and its row id becomes the context id.
                val contextId: Long? = EventStore.findContextId(database, context)
                val longValue: Long = if (contextId != null) {
                    contextId
                } else {
                    val contentValues = ContentValues()
                    contentValues.put("backend_name", context.backendName)
                    contentValues.put("priority", PriorityMapping.toInt(context.priority))
                    contentValues.put("next_request_ms", integer)
                    val extras = context.extras
                    if (extras != null) {
                        contentValues.put("extras", Base64.encodeToString(extras, 0))
                    }
                    database.insert("transport_contexts", null, contentValues)
                }
                val bytes = event.payload.bytes
                val maxBlobSize = config.maxBlobSizeBytes
                // Payloads up to maxBlobSizeBytes go inline in the events row. Larger ones store
                // an empty byte array there with inline false, and are written in chunks below.
                val inline = bytes.size <= maxBlobSize
                val contentValues2 = ContentValues()
                contentValues2.put("context_id", longValue)
                contentValues2.put("transport_name", event.transportName)
                contentValues2.put("timestamp_ms", event.timestampMs)
                contentValues2.put("uptime_ms", event.uptimeMs)
                contentValues2.put("payload_encoding", event.payload.encoding.name)
                contentValues2.put("code", event.code)
                contentValues2.put("num_attempts", integer)
                contentValues2.put("inline", inline)
                contentValues2.put("payload", if (inline) bytes else ByteArray(0))
                // insert is the new event's row id, which links its chunk and metadata rows.
                val insert = database.insert("events", null, contentValues2)
                // Payloads over the blob limit are stored in numbered chunks.
                if (!inline) {
                    // For example, 2500 bytes with a 1000-byte limit gives ceil(2.5) = 3 chunks:
                    // bytes 0–999 as sequence 1, 1000–1999 as 2, and 2000–2499 as 3, where min
                    // cuts the last chunk at the payload's end.
                    val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                    while (i <= chunkCount) {
                        val chunk = Arrays.copyOfRange(bytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, bytes.size))
                        ContentValues().run {
                            put("event_id", insert)
                            put("sequence_num", i)
                            put("bytes", chunk)
                            database.insert("event_payloads", null, this)
                        }
                        i++
                    }
                }
                // Every metadata entry becomes its own event_metadata row tied to the event id.
                for ((key, value) in Collections.unmodifiableMap(event.metadata)) {
                    val contentValues3 = ContentValues()
                    contentValues3.put("event_id", insert)
                    contentValues3.put("name", key as String?)
                    contentValues3.put("value", value as String?)
                    database.insert("event_metadata", null, contentValues3)
                }
                // A row id of 1 or more tells execute the event was stored, as opposed to the -1
                // returned when storage is full.
                return insert
            }
            6 -> {
                val store = owner as EventStore
                val sql = secondary as String?
                val query = payload as String?
                val database2 = o1 as SQLiteDatabase
                // Runs the given statement first, then hands the query's cursor to
                // StoreCallback(store, 2), so both run before events with 16 or more attempts are
                // deleted.
                database2.compileStatement(sql).execute()
                EventStore.useCursor(database2.rawQuery(query, null), StoreCallback(store, 2))
                database2.compileStatement("DELETE FROM events WHERE num_attempts >= 16")
                    .execute()
                return null
            }
            7 -> {
                val store = owner as EventStore
                val list = secondary as MutableList<Any?>
                val context = payload as DeliveryContext
                val cursor2 = o1 as Cursor
                // Each row must hold id, transport name, timestamp, uptime, encoding name, inline
                // payload, code and inline flag at columns 0 to 7. The rebuilt events are added to
                // the caller's list, and nothing is returned.
                while (cursor2.moveToNext()) {
                    val eventId = cursor2.getLong(0)
                    val inline = cursor2.getInt(7) != 0
                    val eventBuilder = TransportEventBuilder()
                    eventBuilder.metadata = HashMap()
                    eventBuilder.setTransportName(cursor2.getString(1))
                    eventBuilder.timestampMs = cursor2.getLong(2)
                    eventBuilder.uptimeMs = cursor2.getLong(3)
                    if (inline) {
                        val encodingName = cursor2.getString(4)
                        // A null encoding name falls back to the store's default encoding.
                        val encoding = if (encodingName == null) EventStore.defaultEncoding else PayloadEncoding(encodingName)
                        eventBuilder.setPayload(EncodedData(encoding, cursor2.getBlob(5)))
                    } else {
                        val encodingName = cursor2.getString(4)
                        val encoding = if (encodingName == null) EventStore.defaultEncoding else PayloadEncoding(encodingName)
                        // Non-inline payloads are read from event_payloads ordered by
                        // sequence_num, which keeps chunks in the order they were written. The
                        // bytes that CursorReader(8) produces from that cursor become the payload.
                        val cursor3 = store.database().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(eventId.toString()),
                            null,
                            null,
                            "sequence_num"
                        )
                        eventBuilder.setPayload(EncodedData(encoding, EventStore.useCursor(cursor3, CursorReader(8)) as ByteArray?))
                    }
                    // code is set only when the column is not null; otherwise the builder keeps
                    // its own default.
                    if (!cursor2.isNull(6)) {
                        eventBuilder.code = cursor2.getInt(6)
                    }
                    list.add(StoredEvent(eventId, context, eventBuilder.build()))
                }
                return null
            }
            else -> {
                val store = owner as EventStore
                val map = secondary as MutableMap<Any?, Any?>
                val statsBuilder = payload as ClientStatsBuilder
                val cursor5 = o1 as Cursor
                // Each row holds source name, reason code and count. Codes 1 to 6 map to named
                // drop reasons, 0 stays REASON_UNKNOWN without logging, and any other code is
                // logged and also treated as REASON_UNKNOWN.
                while (cursor5.moveToNext()) {
                    val sourceName = cursor5.getString(0)
                    val reasonCode = cursor5.getInt(1)
                    var dropReason = DropReason.REASON_UNKNOWN
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            dropReason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            dropReason = cacheFull
                        } else if (reasonCode == 3) {
                            dropReason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            dropReason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            dropReason = DropReason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            dropReason = DropReason.SERVER_ERROR
                        } else {
                            LogUtil.logFormatted(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                        }
                    }
                    val count = cursor5.getLong(2)
                    // A source's list is created the first time that source appears, so several
                    // rows for one source with different reasons collect into a single list.
                    if (!map.containsKey(sourceName)) {
                        map[sourceName] = ArrayList<Any?>()
                    }
                    val list3 = map[sourceName] as MutableList<Any?>
                    val droppedBuilder = DroppedEventBuilder()
                    droppedBuilder.reason = dropReason
                    droppedBuilder.count = count
                    list3.add(DroppedEvent(count, dropReason))
                }
                // Each source becomes one SourceMetrics whose event list is an unmodifiable view
                // of its collected drops, appended to the builder's sources.
                for (entry in map.entries) {
                    val sourceBuilder = SourceMetricsBuilder(1)
                    sourceBuilder.name = entry.key as String?
                    sourceBuilder.events = entry.value as List<Any?>?
                    val metrics = SourceMetrics(sourceBuilder.name, Collections.unmodifiableList(sourceBuilder.events))
                    (statsBuilder.sources as MutableList<Any?>).add(metrics)
                }
                // The metrics window comes from a store query run in a transaction with the
                // current clock time.
                val now = (store.clock as Clock).now()
                statsBuilder.window = store.runInTransaction(StoreQuery(now, 0)) as MetricsWindow
                val holder = StatsHolder(23, 0)
                val storageBuilder = StorageStatsBuilder(4, 0)
                // Storage stats pair the current used bytes, computed as page_count times
                // page_size, with the maximum from EventStoreConfig.DEFAULT rather than from
                // store.config.
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                storageBuilder.currentBytes = usedBytes
                val maxBytes = EventStoreConfig.DEFAULT.maxStorageSizeBytes
                storageBuilder.maxBytes = maxBytes
                holder.value = StorageStats(usedBytes, maxBytes)
                statsBuilder.global = GlobalStats(holder.value as StorageStats)
                // The namespace comes from the store's name provider, and the returned stats
                // expose the sources list as unmodifiable.
                statsBuilder.appNamespace = store.nameProvider.get() as String?
                return ClientStats(
                    statsBuilder.window as MetricsWindow,
                    Collections.unmodifiableList(statsBuilder.sources as List<Any?>),
                    statsBuilder.global as GlobalStats,
                    statsBuilder.appNamespace as String?
                )
            }
        }
    }

    /**
     * Wraps the completer in a CaptureResultCallback tied to the camera host and adds it to the
     * shared callback list. Under the holder's lock, a host with no target yet gets the callback
     * queued with a direct executor in its pending list, which is created on first use. Otherwise
     * an AddCallbackTask runs on the target's executor. Holding the lock keeps the null check and
     * the queueing together, and the returned string is only a label.
     */
    override fun awaitCapture(completer: FutureCompleter): Any? {
        val observer = owner as StreamObserver
        val cameraControl = secondary as CameraCallbackHost
        val callbacks = payload as MutableList<Any?>
        val callback = CaptureResultCallback(completer, cameraControl)
        callbacks.add(callback)
        val executor = CameraExecutors.directExecutor()
        val holder = cameraControl as PendingCallbackHolder
        synchronized(holder.lock) {
            val target = holder.target
            if (target == null) {
                if (holder.pending == null) {
                    holder.pending = ArrayList()
                }
                holder.pending!!.add(Pair(callback, executor))
            } else {
                val task = AddCallbackTask(0, target, executor, callback)
                target.executor.execute(task)
            }
        }
        return "waitForCaptureResult"
    }

    fun release() {
        val provider = owner as PreviewSurfaceProvider
        val observer = secondary as StreamObserver
        val cameraInfo = payload as CameraInfoHandle
        val activeObserver = provider.previewView.y
        // Clears the active observer only while it is still this one.
        var cleared: Boolean
        // compareAndSet fails whenever the reference holds something else. The loop retries only
        // while it still holds this observer, so cleared is true exactly when this call removed
        // it.
        while (true) {
            if (activeObserver.compareAndSet(observer, null)) {
                cleared = true
                break
            }
            if (activeObserver.get() !== observer) {
                cleared = false
                break
            }
        }
        if (cleared) {
            observer.setStreamState(StreamState.IDLE)
        }
        // The observer is stopped whether or not it was still active, and is then unregistered
        // from the camera state observers.
        observer.stop()
        val registry = (cameraInfo as CameraInfoImpl).stateObservers
        synchronized(registry.observers as Map<*, *>) {
            val wrapper = (registry.observers as MutableMap<Any?, Any?>).remove(observer) as ObserverWrapper?
            if (wrapper != null) {
                // The wrapper is marked inactive while the map lock is held and before r_2(24,
                // registry, wrapper) is posted to the main-thread executor, so it is already
                // inactive when that task runs.
                wrapper.active.set(false)
                CameraExecutors.mainThreadExecutor().execute(r_2(24, registry, wrapper))
            }
        }
    }

    override fun onTransformUpdated(h: TransformInfo) {
        when (kind) {
            0 -> {
                val d = owner as BillingFlowParamsBuilder
                val c = secondary as BookmarkEditResult
                val c1 = payload as BookmarkEditResult
                // For example, rotationDegrees -90 becomes 270 and 450 becomes 90 after
                // normalization; c1.rotation is written only when it differs.
                val b1 = h.rotationDegrees
                // Normalizes the rotation into [0, 360).
                val i = ((b1 + 0) % 360 + 360) % 360
                ThreadChecks.checkMainThread()
                if (c1.rotation != i) {
                    c1.rotation = i
                }
            }
            else -> {
                // Copies crop rect, rotation degrees, target rotation, resolution and facing into
                // the preview's transform. previewView.w becomes true when the target rotation is
                // -1 or the implementation is a TextureViewImplementation, and false otherwise;
                // for example, a target rotation of 90 with no implementation gives false. b() and
                // then a() are called afterwards.
                val provider = owner as PreviewSurfaceProvider
                val cameraInfo = secondary as CameraInfoHandle
                val request = payload as SurfaceRequestInfo
                Objects.toString(h)
                CameraLogger.isLoggable(3, "PreviewView")
                // A lens facing of 0, or an unknown (null) value, counts as front facing; any
                // other value counts as not front facing.
                val lensFacing = (cameraInfo as CameraInfoImpl).lensFacing.get()
                val frontFacing: Boolean
                if (lensFacing == null) {
                    CameraLogger.isLoggable(5, "PreviewView")
                    frontFacing = true
                } else if (lensFacing != 0) {
                    frontFacing = false
                } else {
                    frontFacing = true
                }
                val previewView = provider.previewView
                val transform = previewView.v
                val resolution = request.resolution
                Objects.toString(h)
                Objects.toString(resolution)
                CameraLogger.isLoggable(3, "PreviewTransform")
                transform.cropRect = h.cropRect
                transform.rotationDegrees = h.rotationDegrees
                val targetRotation = h.targetRotation
                transform.targetRotation = targetRotation
                transform.resolution = resolution
                transform.frontFacing = frontFacing
                if (targetRotation != -1) {
                    val implementation = previewView.u
                    if (implementation == null || implementation !is TextureViewImplementation) {
                        previewView.w = false
                    } else {
                        previewView.w = true
                    }
                } else {
                    previewView.w = true
                }
                previewView.b()
                previewView.a()
            }
        }
    }

    /**
     * Runs a kind-5 OperationRunner in the store's transaction to write the event, then schedules
     * delivery work for the context with 1 and false. Scheduling happens even when the write
     * returned -1 because storage was full.
     */
    override fun execute(): Any? {
        val scheduler = owner as PersistingScheduler
        val context = secondary as DeliveryContext
        val event = payload as TransportEvent
        val store = scheduler.eventStore as EventStore
        val args = arrayOf<Any?>(context.priority, event.transportName, context.backendName)
        if (Log.isLoggable(LogUtil.tagFor("SQLiteEventStore"), Log.DEBUG)) {
            String.format("Storing event with priority=%s, name=%s for destination %s", *args)
        }
        val eventId = store.runInTransaction(OperationRunner(5, store, event, context)) as Long
        if (eventId >= 1L) {
            StoredEvent(eventId, context, event)
        }
        (scheduler.workScheduler as WorkScheduler).schedule(context, 1, false)
        return null
    }

    /**
     * Kind 9 uses the first task's config snapshot when that task succeeded with a result. If the
     * second task succeeded with a snapshot of the same fetch time, it resolves to false;
     * otherwise the snapshot is stored and ActivationContinuation runs on the client's executor. A
     * failed or empty first task also resolves to false.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            9 -> {
                val client = owner as RemoteConfigClient
                val task1 = secondary as Task<*>
                val task2 = payload as Task<*>
                if (task1.isSuccessful && task1.result != null) {
                    val result = task1.result as ConfigSnapshot
                    if (task2.isSuccessful) {
                        val result1 = task2.result as ConfigSnapshot?
                        if (result1 != null && result.fetchTime == result1.fetchTime) {
                            return Tasks.forResult(false)
                        }
                    }
                    val task3 = client.configStore.put(result)
                    return task3.continueWith(client.executor, ActivationContinuation(client))
                }
                return Tasks.forResult(false)
            }
            else -> {
                // The tasks are checked in order: a failed first task gives a token error, then a
                // failed second task gives an ID error. Only when both succeeded is the stream URL
                // opened and the headers set, using the second result and the first task's token.
                // An IOException there becomes a failed task wrapping RemoteConfigException.
                val handler = owner as StreamConnectionHandler
                val task1 = secondary as Task<*>
                val task2 = payload as Task<*>
                val error: RemoteConfigException
                if (!task1.isSuccessful) {
                    error = RemoteConfigException(
                        "Firebase Installations failed to get installation auth token for config update listener connection.",
                        task1.exception
                    )
                } else if (task2.isSuccessful) {
                    val httpURLConnection: HttpURLConnection
                    try {
                        httpURLConnection = handler.streamUrl().openConnection() as HttpURLConnection
                        val token = (task1.result as AuthToken).token
                        handler.setRequestHeaders(httpURLConnection, task2.result as String?, token)
                    } catch (e: IOException) {
                        return Tasks.forException<HttpURLConnection>(
                            RemoteConfigException("Failed to open HTTP stream connection", e)
                        )
                    }
                    return Tasks.forResult(httpURLConnection)
                } else {
                    error = RemoteConfigException(
                        "Firebase Installations failed to get installation ID for config update listener connection.",
                        task2.exception
                    )
                }
                return Tasks.forException<HttpURLConnection>(error)
            }
        }
    }
}
