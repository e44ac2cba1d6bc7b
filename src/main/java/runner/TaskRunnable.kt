/*
 * Runs one of several unrelated jobs, chosen in run() by an integer type code, using three untyped
 * slots whose meaning depends on that code. The secondary constructors fix the code and place
 * their arguments into the slots in the order the matching branch casts them, so a mismatched slot
 * shows up only as a ClassCastException when run executes. Several branches hand work across
 * threads: type 2 calls a task and posts a type 1 instance to a handler to deliver the result,
 * type 7 reposts itself each animation frame while a fling lasts, and types 4 and 5 complete a
 * pending TaskSource with a value or an exception. Type 9 sends a report and then sleeps for a
 * capped exponential delay, type 11 runs download tasks on the calling thread, and any code other
 * than 0 to 14 reads a device advertising identifier through a manufacturer service.
 */
package runner

import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.Signature
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.work.WorkInfo.State as h0_2
import arch.Mapper
import badge.BadgeHolder
import behavior.ScrollingHeaderBehavior
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointStore
import com.liulishuo.okdownload.core.download.DownloadCall
import callback.CallbackTaskRunnable
import com.liulishuo.okdownload.core.cause.EndCause
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.messaging.u_2
import concurrent.PendingFuture
import consumer.ResultConsumer
import app.core2.OaidConnector
import androidx.room.RoomDatabase
import app.binding.TextBindingAdapters
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadListener
import download.DownloadManager
import com.liulishuo.okdownload.DownloadTask
import events.LiveEventChannel
import font.FontLoader
import futures.TaskSource
import listener.QueueListener
import logging.Logger
import app.work.ListConverter
import androidx.work.impl.model.RawWorkInfoDao
import model.WorkInfoPojo
import androidx.work.WorkerParameters.RuntimeExtras as BinderHelper
import oaid.HuaweiOaidClient
import oaid.QueueBinderHelper
import oaidresult.OaidResultHandler
import oaidsdk.DeviceIdBinder
import oaidsdk.IdentifierProxy
import oaidsdk.OaidCallback
import oaidsdk.OpenIdProxy
import reportdata.SessionReport
import reports.ReportQueue
import sqlite.BoundQuery
import sqlutil.Placeholders
import com.liulishuo.okdownload.core.NamedRunnable
import text.TypefaceTarget
import types.AnimationUtils
import db.DbUtil
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runnable that performs one of several jobs, selected by [type], on the three given parameters.
 */
class TaskRunnable(
    @JvmField var type: Int,
    @JvmField val param1: Any?,
    @JvmField val param2: Any?,
    @JvmField val param3: Any?
) : Runnable {

    /**
     * Builds a type 5 job. The arguments are reordered into the slots that branch reads: param1
     * receives the output source, param2 the input and param3 the third argument.
     */
    constructor(input: TaskSource?, mapper: RawWorkInfoDao?, output: TaskSource?) : this(
        5,
        output,
        input,
        mapper
    )

    /**
     * Builds a type 9 job, keeping the argument order: queue in param1, report in param2,
     * completion source in param3.
     */
    constructor(queue: ReportQueue?, report: SessionReport?, source: TaskCompletionSource<*>?) : this(
        9,
        queue,
        report,
        source
    )

    /**
     * Builds a type 3 job. The runtime extras go to param1 and the processor and token to param2
     * and param3, matching the casts in that branch of run().
     */
    constructor(processor: Processor, startStopToken: StartStopToken, runtimeExtras: BinderHelper?) : this(
        3,
        runtimeExtras,
        processor,
        startStopToken
    )

    /**
     * Builds a type 4 job and creates the TaskSource in param2 here, so the caller can read the
     * pending result from param2 before run() completes it.
     */
    constructor(workManager: WorkManagerImpl?, querySpec: u_2?) : this(
        4,
        querySpec,
        TaskSource(),
        workManager
    )

    /** Runs the work query and completes the pending result with it. */
    fun runWorkQuery() {
        // param2 holds the TaskSource that this constructor created. Any Throwable from the query,
        // including a bad cast or a database error, is stored as the source's failure rather than
        // thrown.
        val output = param2
        try {
            val list = queryWorkInfos()
            (output as TaskSource).set(list)
        } catch (e: Throwable) {
            (output as TaskSource).setException(e)
        }
    }

    /** Builds the SQL for the work query and maps the matching rows. */
    fun queryWorkInfos(): List<*> {
        // Room's raw work-info dao is reached through the WorkManager's database. The query spec
        // in param1 supplies four lists: states, ids, tags and unique work names.
        val dao: RawWorkInfoDao = (param3 as WorkManagerImpl).workDatabase.rawWorkInfoDao()
        val querySpec = param1 as u_2
        val arguments = ArrayList<Any?>()
        // Each non-empty list adds one filter. The first filter is joined with WHERE and later
        // ones with AND. Arguments are appended in the same order as their placeholders, so the
        // bind order stays aligned with the SQL text.
        val builder = StringBuilder("SELECT * FROM workspec")
        val states = querySpec.w as List<*>
        // conjunction is used only by the unique-name filter. It stays " AND" when a tag filter
        // was written; otherwise it takes clause, which already records whether any earlier filter
        // exists.
        var conjunction = " AND"
        var clause: String
        // Example with two states, no ids, one tag and no names: "SELECT * FROM workspec WHERE
        // state IN (placeholders for 2) AND id IN (SELECT work_spec_id FROM worktag WHERE tag IN
        // (placeholders for 1));". With all four lists empty, the query is "SELECT * FROM
        // workspec;" and every row is returned.
        if (states.isNotEmpty()) {
            // States are stored as integers, so each one is converted before binding. A null entry
            // in the list throws here, and runWorkQuery turns that into the result's exception.
            val stateIds = (querySpec.w as List<h0_2?>).map { state -> AnimationUtils.stateToInt(state!!) }
            builder.append(" WHERE state IN (")
            Placeholders.appendPlaceholders(stateIds.size, builder)
            builder.append(")")
            arguments.addAll(stateIds)
            clause = " AND"
        } else {
            // No state filter was written, so the next filter that is present must open the WHERE
            // clause.
            clause = " WHERE"
        }
        // Ids are bound as their string form because the id column is compared with text values.
        val ids = querySpec.n as List<*>
        if (ids.isNotEmpty()) {
            val idStrings = (querySpec.n as List<UUID>).map { id -> id.toString() }
            builder.append(clause + " id IN (")
            Placeholders.appendPlaceholders((querySpec.n as List<*>).size, builder)
            builder.append(")")
            arguments.addAll(idStrings)
            clause = " AND"
        }
        val tags = querySpec.v as List<*>
        if (tags.isNotEmpty()) {
            builder.append(clause + " id IN (SELECT work_spec_id FROM worktag WHERE tag IN (")
            Placeholders.appendPlaceholders((querySpec.v as List<*>).size, builder)
            builder.append("))")
            arguments.addAll(querySpec.v as List<*>)
        } else {
            // Without a tag filter, the name filter uses whatever joiner follows the state and id
            // filters: " WHERE" if neither was present, otherwise " AND".
            conjunction = clause
        }
        val uniqueWorkNames = querySpec.u as List<*>
        if (uniqueWorkNames.isNotEmpty()) {
            builder.append(conjunction + " id IN (SELECT work_spec_id FROM workname WHERE name IN (")
            Placeholders.appendPlaceholders((querySpec.u as List<*>).size, builder)
            builder.append("))")
            arguments.addAll(querySpec.u as List<*>)
        }
        // The statement is finished with a semicolon, and the collected arguments become the bind
        // array in the same order they were appended.
        val sql = builder.append(";").toString()
        val query = BoundQuery(sql, arguments.toTypedArray())
        (dao.database as RoomDatabase).assertNotSuspendingTransaction()
        val cursor: Cursor = DbUtil.query(dao.database as RoomDatabase, query, true)
        val pojos: ArrayList<WorkInfoPojo>
        try {
            val idIndex = TextBindingAdapters.getColumnIndex(cursor, "id")
            val stateIndex = TextBindingAdapters.getColumnIndex(cursor, "state")
            val outputIndex = TextBindingAdapters.getColumnIndex(cursor, "output")
            val initialDelayIndex = TextBindingAdapters.getColumnIndex(cursor, "initial_delay")
            val intervalDurationIndex = TextBindingAdapters.getColumnIndex(cursor, "interval_duration")
            val flexDurationIndex = TextBindingAdapters.getColumnIndex(cursor, "flex_duration")
            val runAttemptCountIndex = TextBindingAdapters.getColumnIndex(cursor, "run_attempt_count")
            val backoffPolicyIndex = TextBindingAdapters.getColumnIndex(cursor, "backoff_policy")
            val backoffDelayDurationIndex = TextBindingAdapters.getColumnIndex(cursor, "backoff_delay_duration")
            val lastEnqueueTimeIndex = TextBindingAdapters.getColumnIndex(cursor, "last_enqueue_time")
            val periodCountIndex = TextBindingAdapters.getColumnIndex(cursor, "period_count")
            val generationIndex = TextBindingAdapters.getColumnIndex(cursor, "generation")
            val nextScheduleTimeOverrideIndex = TextBindingAdapters.getColumnIndex(cursor, "next_schedule_time_override")
            val stopReasonIndex = TextBindingAdapters.getColumnIndex(cursor, "stop_reason")
            val requiredNetworkTypeIndex = TextBindingAdapters.getColumnIndex(cursor, "required_network_type")
            val requiresChargingIndex = TextBindingAdapters.getColumnIndex(cursor, "requires_charging")
            val requiresDeviceIdleIndex = TextBindingAdapters.getColumnIndex(cursor, "requires_device_idle")
            val requiresBatteryNotLowIndex = TextBindingAdapters.getColumnIndex(cursor, "requires_battery_not_low")
            val requiresStorageNotLowIndex = TextBindingAdapters.getColumnIndex(cursor, "requires_storage_not_low")
            val triggerContentUpdateDelayIndex = TextBindingAdapters.getColumnIndex(cursor, "trigger_content_update_delay")
            val triggerMaxContentDelayIndex = TextBindingAdapters.getColumnIndex(cursor, "trigger_max_content_delay")
            val contentUriTriggersIndex = TextBindingAdapters.getColumnIndex(cursor, "content_uri_triggers")
            // Both maps are keyed by work id so that tag and progress lists can be attached to
            // each row later. The first pass over the cursor only seeds an empty list for every id
            // it sees.
            val tagsById = HashMap<String?, ArrayList<Any?>>()
            val progressById = HashMap<String?, ArrayList<Any?>>()
            // Rows that share an id reuse the same list because an entry is created only when none
            // exists yet.
            while (cursor.moveToNext()) {
                val tagKey = cursor.getString(idIndex)
                if (tagsById.get(tagKey) == null) {
                    tagsById.put(tagKey, ArrayList())
                }
                val progressKey = cursor.getString(idIndex)
                if (progressById.get(progressKey) == null) {
                    progressById.put(progressKey, ArrayList())
                }
            }
            // Rewinds the cursor to before the first row so that the second loop starts again at
            // row one; without this it would see no rows.
            cursor.moveToPosition(-1)
            // The maps are passed to the dao's tag and progress fetch calls. The second pass then
            // reads each row's lists back out of these same maps.
            dao.fetchWorkTags(tagsById)
            dao.fetchWorkProgress(progressById)
            // The list is sized to the row count because exactly one pojo is added per row.
            pojos = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // A column index of -1 means the result set has no such column. Every field then
                // falls back to null, 0 or false instead of failing.
                val id: String? = if (idIndex == -1 || cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                // State and backoff policy are stored as integers and converted back through
                // AnimationUtils; a missing column gives null.
                val state = if (stateIndex == -1) null else AnimationUtils.intToState(cursor.getInt(stateIndex))
                // The output blob is decoded with Data.fromByteArray. A NULL column passes null to
                // that call.
                val output = if (outputIndex == -1) null
                else androidx.work.Data.fromByteArray(if (cursor.isNull(outputIndex)) null else cursor.getBlob(outputIndex))
                var triggerMaxContentDelay = 0L
                val initialDelay = if (initialDelayIndex == -1) 0L else cursor.getLong(initialDelayIndex)
                val intervalDuration = if (intervalDurationIndex == -1) 0L else cursor.getLong(intervalDurationIndex)
                val flexDuration = if (flexDurationIndex == -1) 0L else cursor.getLong(flexDurationIndex)
                val runAttemptCount = if (runAttemptCountIndex == -1) 0 else cursor.getInt(runAttemptCountIndex)
                val backoffPolicy = if (backoffPolicyIndex == -1) null
                else AnimationUtils.intToBackoffPolicy(cursor.getInt(backoffPolicyIndex))
                val backoffDelayDuration = if (backoffDelayDurationIndex == -1) 0L else cursor.getLong(backoffDelayDurationIndex)
                val lastEnqueueTime: Long
                if (lastEnqueueTimeIndex == -1) {
                    lastEnqueueTime = 0L
                } else {
                    lastEnqueueTime = cursor.getLong(lastEnqueueTimeIndex)
                }
                val periodCount = if (periodCountIndex == -1) 0 else cursor.getInt(periodCountIndex)
                val generation = if (generationIndex == -1) 0 else cursor.getInt(generationIndex)
                val nextScheduleTimeOverride =
                    if (nextScheduleTimeOverrideIndex == -1) 0L else cursor.getLong(nextScheduleTimeOverrideIndex)
                val stopReason = if (stopReasonIndex == -1) 0 else cursor.getInt(stopReasonIndex)
                val networkType = if (requiredNetworkTypeIndex == -1) null
                else AnimationUtils.intToNetworkType(cursor.getInt(requiredNetworkTypeIndex))
                val requiresCharging = if (requiresChargingIndex == -1) false else cursor.getInt(requiresChargingIndex) != 0
                val requiresDeviceIdle = if (requiresDeviceIdleIndex == -1) false else cursor.getInt(requiresDeviceIdleIndex) != 0
                val requiresBatteryNotLow =
                    if (requiresBatteryNotLowIndex == -1) false else cursor.getInt(requiresBatteryNotLowIndex) != 0
                val requiresStorageNotLow =
                    requiresStorageNotLowIndex != -1 && cursor.getInt(requiresStorageNotLowIndex) != 0
                val triggerContentUpdateDelay =
                    if (triggerContentUpdateDelayIndex == -1) 0L else cursor.getLong(triggerContentUpdateDelayIndex)
                // triggerMaxContentDelay starts at 0 and is overwritten only when the column
                // exists, which gives the same default as the other duration fields.
                if (triggerMaxContentDelayIndex != -1) {
                    triggerMaxContentDelay = cursor.getLong(triggerMaxContentDelayIndex)
                }
                val contentUriTriggers = if (contentUriTriggersIndex == -1) null
                else AnimationUtils.byteArrayToSetOfTriggers(
                    if (cursor.isNull(contentUriTriggersIndex)) null else cursor.getBlob(contentUriTriggersIndex)
                )
                val constraints = androidx.work.f_2(
                    networkType,
                    requiresCharging,
                    requiresDeviceIdle,
                    requiresBatteryNotLow,
                    requiresStorageNotLow,
                    triggerContentUpdateDelay,
                    triggerMaxContentDelay,
                    contentUriTriggers
                )
                // A row whose id had no map entry still gets an empty tag list and an empty
                // progress list rather than null.
                var tagList = tagsById.get(cursor.getString(idIndex))
                if (tagList == null) {
                    tagList = ArrayList()
                }
                var progressList = progressById.get(cursor.getString(idIndex))
                if (progressList == null) {
                    progressList = ArrayList()
                }
                pojos.add(
                    WorkInfoPojo(
                        id,
                        state,
                        output,
                        initialDelay,
                        intervalDuration,
                        flexDuration,
                        constraints,
                        runAttemptCount,
                        backoffPolicy,
                        backoffDelayDuration,
                        lastEnqueueTime,
                        periodCount,
                        generation,
                        nextScheduleTimeOverride,
                        stopReason,
                        tagList,
                        progressList
                    )
                )
            }
        } finally {
            cursor.close()
        }
        // The cursor is closed in the finally block even when a read throws. The raw pojos are
        // then converted through the shared mapper into the list that runWorkQuery publishes.
        return ListConverter.workInfoMapper.apply(pojos) as List<*>
    }

    /**
     * Dispatches on type. Each branch casts the three slots to the types its constructor or caller
     * placed there.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Hands a loaded typeface to the waiting target.
                val loader = param2 as FontLoader
                val typeface = param3 as Typeface
                // If the loader has no target, the loaded typeface is dropped without error.
                val target = loader.target as TypefaceTarget?
                if (target != null) {
                    target.applyTypeface(typeface)
                }
            }
            // Used by type 2: param3 carries the result that the other thread computed, and the
            // consumer receives it on the handler's thread.
            1 -> (param2 as ResultConsumer).accept(param3)
            2 -> {
                // Calls the task and posts its result (or null on failure) back to the handler.
                var result: Any? = null
                try {
                    // Any Exception from the callable is swallowed, so the consumer receives null
                    // both for a failed call and for a callable that returned null.
                    result = (param2 as Callable<*>).call()
                } catch (e: Exception) {
                }
                // The consumer is not called here. It is wrapped in a type 1 runnable and posted
                // to the handler, so it always runs on the handler's thread.
                val consumer = param3 as ResultConsumer
                (param1 as Handler).post(TaskRunnable(1, this, consumer, result))
            }
            // Starts the work identified by the token on the processor, passing the optional
            // runtime extras from param1.
            3 -> (param2 as Processor).startWork(param3 as StartStopToken, param1 as BinderHelper?)
            // Type 4 performs the work query and completes the TaskSource held in param2.
            4 -> runWorkQuery()
            5 -> {
                val output = param1
                try {
                    // get() blocks until the input future finishes, so this branch must run off
                    // any thread that future depends on.
                    val input = (param2 as PendingFuture).get()
                    val mapped = (param3 as Mapper).apply(input)
                    (output as TaskSource).set(mapped)
                } catch (e: Throwable) {
                    // The failure is unwrapped one level. For example, a get() that throws a
                    // wrapper exception whose cause is an IOException stores the IOException; an
                    // exception with no cause is stored as it is.
                    val cause = e.cause
                    val failure = if (cause != null) cause else e
                    (output as TaskSource).setException(failure)
                }
            }
            6 -> try {
                // param3 must hold an Int soft-input mode. A null window is skipped, and any
                // exception, including a failed cast, is ignored.
                val window: Window? = (param2 as Activity).window
                if (window != null) {
                    window.setSoftInputMode(param3 as Int)
                }
            } catch (e: Exception) {
            }
            7 -> {
                // Fling step of a scrolling header.
                val view = param3 as View?
                if (view != null) {
                    // No fling runs when the view is null or the behavior has no scroller.
                    val behavior = param1 as ScrollingHeaderBehavior
                    val scroller: OverScroller? = behavior.scroller
                    if (scroller != null) {
                        // computeScrollOffset advances the scroller to the current time and
                        // returns true while the fling is still moving.
                        val computeScrollOffset = scroller.computeScrollOffset()
                        val parent = param2 as CoordinatorLayout
                        if (computeScrollOffset) {
                            behavior.setHeaderTopBottomOffset(parent, view, scroller.currY)
                            // Reposting the same instance on the next animation frame repeats this
                            // branch once per frame. The loop ends on the first frame where the
                            // scroller reports it is finished.
                            view.postOnAnimation(this)
                        } else {
                            // Once the fling has finished, the behavior and view are treated as an
                            // AppBarLayout behavior and layout. This cast fails for any other
                            // header type.
                            val appBarBehavior = behavior as AppBarLayout.BaseBehavior<AppBarLayout>
                            val layout = view as AppBarLayout
                            appBarBehavior.A(parent, layout)
                            if (layout.E) {
                                layout.e(layout.f(AppBarLayout.BaseBehavior.y(parent)))
                            }
                        }
                    }
                }
            }
            // Repositions the badge relative to the anchor view in param2, with param3 as an
            // optional custom parent.
            8 -> (param1 as BadgeHolder).updateBadgeCoordinates(param2 as View, param3 as FrameLayout?)
            9 -> {
                // Sends a report, then waits before the next one.
                val queue = param1 as ReportQueue
                // The report is sent first, and the on-demand dropped counter is reset to zero
                // only after that call returns.
                queue.sendReport(param2 as SessionReport, param3 as TaskCompletionSource<*>)
                (queue.onDemandCounter.droppedCount as AtomicInteger).set(0)
                // The delay grows exponentially with the retry step and is capped at 3,600,000 ms,
                // one hour. Example: ratePerMinute 10 gives 6000 ms; with base 2.0 and step 3 that
                // becomes 8 × 6000 = 48000 ms. A rate of zero makes the base delay infinite when
                // the power is positive, so the cap applies.
                val baseDelay = 60000.0 / queue.ratePerMinute
                val step = queue.retryStep().toDouble()
                val delay = Math.min(3.6E06, Math.pow(queue.base, step) * baseDelay)
                val logger = Logger.instance
                String.format(Locale.US, "%.2f", delay / 1000.0)
                logger.canLog(3)
                // Converting to Long truncates the fractional milliseconds of the delay.
                val sleepMillis = delay.toLong()
                try {
                    // Blocks the calling thread for the whole delay. An interrupt ends the wait
                    // early and is not re-raised.
                    Thread.sleep(sleepMillis)
                } catch (e: InterruptedException) {
                }
            }
            // Registers the observer on the channel for as long as the given lifecycle owner
            // allows.
            10 -> (param1 as LiveEventChannel).observe(param2 as LifecycleOwner, param3 as Observer)
            11 -> {
                // Runs the tasks one by one while the context is started; otherwise reports the queue end.
                for (task in param2 as List<DownloadTask>) {
                    // The started flag is checked again before each task. Stopping the context
                    // mid-queue therefore lets the current task finish, and then the else path
                    // below reports the end of the queue.
                    if ((param1 as DownloadContext).started) {
                        task.listener = param3 as DownloadListener
                        val dispatcher: DownloadDispatcher = DownloadManager.getInstance().dispatcher
                        task.toString()
                        // Checking for completion or conflict and registering the new call happen
                        // under the dispatcher's lock, so two runners cannot both register the
                        // same task.
                        val call: NamedRunnable? = synchronized(dispatcher) {
                            // A task that the dispatcher finds already completed or in conflict is
                            // skipped without creating a call.
                            if (dispatcher.inspectCompleted(task, null) || dispatcher.inspectForConflict(task, null, null)) {
                                null
                            } else {
                                val store: BreakpointStore = dispatcher.store
                                // The call is created with false for its second argument and
                                // shares the dispatcher's breakpoint store.
                                val created: NamedRunnable = DownloadCall(task, false, store)
                                // The call is listed as a running synchronous call before it runs,
                                // so other dispatcher checks can see it during the download.
                                dispatcher.runningSyncCalls.add(created)
                                created
                            }
                        }
                        if (call == null) {
                            continue
                        }
                        // run() executes the whole download on the current thread outside the
                        // lock, so each task finishes before the next one starts.
                        call.run()
                        continue
                    }
                    // Reached only when the context is no longer started. The queue end is
                    // reported at most once and the loop then stops. If every task ran while the
                    // context was started, this branch reports nothing.
                    val context = param1 as DownloadContext
                    // The first unstarted task's flag decides the thread: true posts the end
                    // notice to the main looper, and false calls the listener directly on the
                    // current thread.
                    val autoCallback = task.autoCallbackToUIThread
                    val listener: QueueListener? = context.contextListener
                    if (listener != null) {
                        if (autoCallback) {
                            // The main-thread handler is created lazily and stored on the context
                            // so that later posts reuse it.
                            if (context.uiHandler == null) {
                                context.uiHandler = Handler(Looper.getMainLooper())
                            }
                            context.uiHandler!!.post(CallbackTaskRunnable(context, 1))
                        } else {
                            listener.queueEnd(context)
                        }
                    }
                    // Stops the loop so that the tasks left in the list are neither run nor
                    // reported.
                    break
                }
            }
            // Every task in the collection is reported as ended with cause ERROR, using the
            // exception in param3, which may be null.
            12 -> for (task in param2 as Collection<DownloadTask>) {
                task.listener.taskEnd(task, EndCause.ERROR, param3 as Exception?)
            }
            // Passes the response header map in param3 to the listener of the task in param2.
            13 -> (param2 as DownloadTask).listener.connectTrialStart(
                param2 as DownloadTask,
                param3 as Map<String, List<String>>
            )
            // Tells the task's listener that the download resumes from the breakpoint info in
            // param3.
            14 -> (param2 as DownloadTask).listener.downloadFromBreakpoint(
                param2 as DownloadTask,
                param3 as BreakpointInfo
            )
            else -> {
                // Reads the advertising id through the manufacturer's id service.
                val callbackTarget = param2
                // param1 holds the context, param2 the callback and param3 the manufacturer name.
                // Successful reads and service errors go to resultHandler; only early failures
                // reach the callback.
                val resultHandler = OaidResultHandler(this)
                var error: Throwable? = null
                // -1 marks an unknown manufacturer. Each known name maps to a vendor code from 0
                // to 7, and that code picks one service branch below.
                var vendor = -1
                try {
                    // Names must match exactly, in upper case. If param3 is null or not a String,
                    // the cast throws here; the error is kept and later reported to the callback.
                    vendor = when (param3 as String) {
                        "LENOVO" -> 5
                        "SAMSUNG" -> 4
                        "ONEPLUS" -> 2
                        "ASUS" -> 0
                        "OPPO" -> 1
                        "MEIZU" -> 7
                        "MOTOLORA" -> 6
                        "HUAWEI" -> 3
                        else -> -1
                    }
                } catch (e: Throwable) {
                    // With an error recorded, every lookup below is skipped and control goes
                    // straight to the callback at the end.
                    error = e
                }
                // Every branch inside this try returns once it has reported. The final callback is
                // therefore reached only after a Throwable has been caught.
                if (error == null) {
                    val context = param1
                    try {
                        // Vendor codes 0 and 4 use the queue-based helper and codes 1, 2, 5 and 6
                        // use the binder helper. The number given to each helper selects which
                        // service branch runs further down.
                        var queueHelper: QueueBinderHelper? = null
                        var binderHelper: BinderHelper? = null
                        when (vendor) {
                            0 -> queueHelper = QueueBinderHelper(context as Context, 28)
                            1, 2 -> binderHelper = BinderHelper(context as Context, 29)
                            // Code 3 uses a separate client that reports through resultHandler and
                            // returns immediately. The handler is set before start() so that no
                            // result can arrive before it is attached.
                            3 -> {
                                val huaweiClient = HuaweiOaidClient(context as Context)
                                huaweiClient.resultHandler = resultHandler
                                huaweiClient.start()
                                return
                            }
                            4 -> queueHelper = QueueBinderHelper(context as Context, 29)
                            5, 6 -> binderHelper = BinderHelper(context as Context, 28)
                            7 -> {
                                val meizuContext = context as Context
                                try {
                                    // The package lookup only logs when the package is missing;
                                    // the content query below runs anyway.
                                    meizuContext.packageManager.getPackageInfo("com.meizu.flyme.openidsdk", 0)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                // Code 7 reads the identifier from a content provider rather than
                                // through a bound service, so there is no main-thread check or
                                // sleep on this path.
                                val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                                val contentResolver: ContentResolver = meizuContext.contentResolver
                                var message: String? = "Empty"
                                var oaid: String? = null
                                try {
                                    // The query asks for the "oaid" key through the selection
                                    // arguments and reads the "value" column of the first row. The
                                    // cursor is closed in the finally block.
                                    val cursor: Cursor? = contentResolver.query(uri, null, null, arrayOf("oaid"), null)
                                    try {
                                        if (cursor != null && !cursor.isClosed) {
                                            cursor.moveToFirst()
                                            val columnIndex = cursor.getColumnIndex("value")
                                            if (columnIndex > 0) {
                                                oaid = cursor.getString(columnIndex)
                                            }
                                        }
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close()
                                        }
                                    }
                                    // onResult is called even when oaid is still null. In that
                                    // case the empty check below also calls onError, so the
                                    // handler gets both calls.
                                    resultHandler.onResult(false, oaid)
                                } catch (e: Throwable) {
                                    message = e.message
                                }
                                // message keeps "Empty" unless the query threw, in which case it
                                // carries the exception message.
                                if (TextUtils.isEmpty(oaid)) {
                                    resultHandler.onError(message)
                                }
                                return
                            }
                            else -> {
                                (callbackTarget as OaidCallback).onFailure("TradPlus get oaid failded")
                                // An unknown manufacturer (-1) is reported to the callback only,
                                // without touching resultHandler.
                                return
                            }
                        }
                        if (binderHelper != null) {
                            // Binding blocks, so this must not run on the main thread.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                resultHandler.onError("Main thread")
                                return
                            }
                            // Type 28 binds the first service and reads its identifier through the
                            // connection's service object. Any other type goes to the second
                            // service, which needs the caller's signature.
                            when (binderHelper.type) {
                                28 -> try {
                                    val intent = Intent()
                                    intent.setClassName(
                                        "com.zui.deviceidservice",
                                        "com.zui.deviceidservice.DeviceidService"
                                    )
                                    // Flag 1 is Context.BIND_AUTO_CREATE. The service field is
                                    // read 3 seconds after bindService returns. If it is still
                                    // null, "Service unbind" is reported.
                                    if ((binderHelper.context as Context).bindService(
                                            intent,
                                            binderHelper.connection as OaidConnector,
                                            1
                                        )
                                    ) {
                                        // The finally block unbinds after every successful bind,
                                        // whether or not the service arrived within the wait.
                                        try {
                                            SystemClock.sleep(3000L)
                                            val service = binderHelper.service as DeviceIdBinder?
                                            if (service != null) {
                                                resultHandler.onResult(false, service.getOaid())
                                                return
                                            }
                                        } finally {
                                            (binderHelper.context as Context).unbindService(binderHelper.connection as OaidConnector)
                                        }
                                    }
                                    // Reached when bindService returned false or the service was
                                    // still null after the wait.
                                    resultHandler.onError("Service unbind")
                                    return
                                } catch (e: Throwable) {
                                    resultHandler.onError(e.message)
                                    return
                                }
                                else -> {
                                    // This path binds with an explicit component and action. It
                                    // then waits a fixed 3 seconds for the connection to set the
                                    // service.
                                    val intent = Intent()
                                    intent.component = ComponentName(
                                        "com.heytap.openid",
                                        "com.heytap.openid.IdentifyService"
                                    )
                                    intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                                    var oaid: String? = null
                                    if ((binderHelper.context as Context).bindService(
                                            intent,
                                            binderHelper.connection as OaidConnector,
                                            1
                                        )
                                    ) {
                                        try {
                                            // The sleep is wrapped so that an unexpected Throwable
                                            // is only logged and the service check still runs.
                                            SystemClock.sleep(3000L)
                                        } catch (e: Throwable) {
                                            e.printStackTrace()
                                        }
                                        // If the service is still null after the wait, oaid is set
                                        // to "" so that the empty check reports "Empty".
                                        if ((binderHelper.service as IdentifierProxy?) != null) {
                                            val packageName = (binderHelper.context as Context).packageName
                                            var signatures: Array<Signature>?
                                            try {
                                                // Flag 64 is PackageManager.GET_SIGNATURES. A lookup
                                                // failure leaves signatures null, and null is then
                                                // sent in place of the digest.
                                                signatures = (binderHelper.context as Context).packageManager
                                                    .getPackageInfo(packageName, 64).signatures
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                signatures = null
                                            }
                                            // SHA1 of the app signature, as hex, identifies the caller to the service.
                                            var signatureDigest: String?
                                            if (signatures != null && signatures.size > 0) {
                                                val signatureBytes = signatures[0].toByteArray()
                                                try {
                                                    // Only the first signature is hashed with SHA1. Any
                                                    // failure leaves the digest null instead of stopping
                                                    // the request.
                                                    val digest = MessageDigest.getInstance("SHA1")
                                                    if (digest != null) {
                                                        val hashed = digest.digest(signatureBytes)
                                                        val hex = StringBuilder()
                                                        for (b in hashed) {
                                                            // Masking with 0xff and setting bit 0x100 always
                                                            // yields three hex digits, and substring(1, 3) keeps
                                                            // the last two. Byte 0x0a becomes 0x10a, then "10a",
                                                            // then "0a", so leading zeros are kept.
                                                            hex.append(
                                                                Integer.toHexString(b.toInt() and 0xff or 0x100)
                                                                    .substring(1, 3)
                                                            )
                                                        }
                                                        signatureDigest = hex.toString()
                                                    } else {
                                                        signatureDigest = null
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    signatureDigest = null
                                                }
                                            } else {
                                                signatureDigest = null
                                            }
                                            // The request is written by hand as a binder
                                            // transaction: interface token, package name,
                                            // signature digest and a fixed string, sent with
                                            // transaction code 1 and flags 0.
                                            val proxy = binderHelper.service as OpenIdProxy
                                            val data = Parcel.obtain()
                                            val reply = Parcel.obtain()
                                            try {
                                                data.writeInterfaceToken("com.heytap.openid.IOpenID")
                                                data.writeString(packageName)
                                                data.writeString(signatureDigest)
                                                data.writeString("OUID")
                                                proxy.remote.transact(1, data, reply, 0)
                                                // readException rethrows any error the service wrote
                                                // into the reply. That error is logged and oaid
                                                // stays null.
                                                reply.readException()
                                                oaid = reply.readString()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            } finally {
                                                data.recycle()
                                                reply.recycle()
                                            }
                                            // Both parcels are recycled in the finally block
                                            // before the result is reported. The service is
                                            // unbound only after onResult returns.
                                            resultHandler.onResult(false, oaid)
                                        } else {
                                            // A failed bind also sets oaid to "", so both
                                            // no-service cases end in onError("Empty").
                                            oaid = ""
                                        }
                                        (binderHelper.context as Context).unbindService(binderHelper.connection as OaidConnector)
                                    } else {
                                        oaid = ""
                                    }
                                    if (TextUtils.isEmpty(oaid)) {
                                        resultHandler.onError("Empty")
                                    }
                                    return
                                }
                            }
                        } else if (queueHelper != null) {
                            // The queue helper's connection puts the binder into binderQueue when
                            // the service connects. take() therefore blocks with no timeout until
                            // that happens.
                            val helperType = queueHelper.type
                            val binderQueue = queueHelper.binderQueue
                            val helperContext = queueHelper.context
                            when (helperType) {
                                28 -> {
                                    // The package lookup only logs a missing package, and binding
                                    // is attempted regardless.
                                    try {
                                        (helperContext as Context).packageManager
                                            .getPackageInfo("com.asus.msa.SupplementaryDID", 0)
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                    // This service is reached with an explicit action and
                                    // component. Its identifier is read with transaction code 3 on
                                    // the binder taken from the queue.
                                    val intent = Intent()
                                    intent.action = "com.asus.msa.action.ACCESS_DID"
                                    intent.component = ComponentName(
                                        "com.asus.msa.SupplementaryDID",
                                        "com.asus.msa.SupplementaryDID.SupplementaryDIDService"
                                    )
                                    var message: String?
                                    if ((helperContext as Context).bindService(
                                            intent,
                                            queueHelper.connection as OaidConnector,
                                            1
                                        )
                                    ) {
                                        try {
                                            // Waits until the service connection delivers its binder.
                                            val binder = (binderQueue as LinkedBlockingQueue<*>).take() as IBinder
                                            val data = Parcel.obtain()
                                            val reply = Parcel.obtain()
                                            var oaid: String? = null
                                            try {
                                                data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                                                // A failed transaction is logged and leaves oaid
                                                // null, and the null is still passed to onResult.
                                                binder.transact(3, data, reply, 0)
                                                reply.readException()
                                                oaid = reply.readString()
                                            } catch (e: Throwable) {
                                                e.printStackTrace()
                                            }
                                            data.recycle()
                                            reply.recycle()
                                            // The finally block below unbinds even on this early
                                            // return.
                                            resultHandler.onResult(false, oaid)
                                            return
                                        } catch (e: Throwable) {
                                            // Failures from take(), such as an interrupt while
                                            // waiting, become the error message given to onError.
                                            message = e.message
                                        } finally {
                                            (helperContext as Context).unbindService(queueHelper.connection as OaidConnector)
                                        }
                                    } else {
                                        // A failed bind is reported as "Empty", while the other
                                        // service reports "Service unbind." in the same situation.
                                        message = "Empty"
                                    }
                                    resultHandler.onError(message)
                                    return
                                }
                                else -> {
                                    // The other queue type binds a second service by class name
                                    // and reads its identifier with transaction code 1.
                                    try {
                                        (helperContext as Context).packageManager
                                            .getPackageInfo("com.samsung.android.deviceidservice", 0)
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                    val intent = Intent()
                                    intent.setClassName(
                                        "com.samsung.android.deviceidservice",
                                        "com.samsung.android.deviceidservice.DeviceIdService"
                                    )
                                    var message: String?
                                    if ((helperContext as Context).bindService(
                                            intent,
                                            queueHelper.connection as OaidConnector,
                                            1
                                        )
                                    ) {
                                        try {
                                            // Waits until the service connection delivers its binder.
                                            val binder = (binderQueue as LinkedBlockingQueue<*>).take() as IBinder
                                            val data = Parcel.obtain()
                                            val reply = Parcel.obtain()
                                            var oaid: String? = null
                                            try {
                                                data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService")
                                                // The reply is read the same way as on the first
                                                // queue path: readException first, then the
                                                // identifier string, with any failure leaving oaid
                                                // null.
                                                binder.transact(1, data, reply, 0)
                                                reply.readException()
                                                oaid = reply.readString()
                                            } catch (e: Throwable) {
                                                e.printStackTrace()
                                            }
                                            reply.recycle()
                                            data.recycle()
                                            // The identifier, which may be null, is reported, and
                                            // the finally block unbinds before the method exits.
                                            resultHandler.onResult(false, oaid)
                                            return
                                        } catch (e: Throwable) {
                                            e.printStackTrace()
                                            // The error is logged and its message is then passed
                                            // to onError below.
                                            message = e.message
                                        } finally {
                                            (helperContext as Context).unbindService(queueHelper.connection as OaidConnector)
                                        }
                                    } else {
                                        // bindService returned false, so there is nothing to
                                        // unbind.
                                        message = "Service unbind."
                                    }
                                    resultHandler.onError(message)
                                    return
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Any Throwable raised while choosing or starting a vendor path, such as a
                        // failed Context cast, is recorded for the callback below.
                        error = e
                    }
                }
                // The callback may be null, in which case the failure is dropped. Otherwise it
                // receives the caught error's message, which may itself be null.
                val callback = callbackTarget as OaidCallback?
                if (callback != null) {
                    callback.onFailure(error?.message)
                }
            }
        }
    }
}
