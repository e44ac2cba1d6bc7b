package app.sync

import androidx.work.Logger
import app.context.ContextUtils
import app.core.Launcher
import support.util.InternalUtils
import app.jobs.CompletableJob
import app.jobs.CoroutineDispatcher
import app.scope.Scopes
import app.work.ListConverter

/**
 * Tracks the constraints of a work spec on the given dispatcher and reports each
 * change of the constraints state to the listener.
 */
object ConstraintsObserver {
    /**
     * Launches the tracking of the given WorkSpec and returns the job that runs it.
     */
    @JvmStatic
    fun observeConstraints(
        controllers: ConstraintControllers, workSpec: ListConverter,
        dispatcher: CoroutineDispatcher, listener: BookmarkEditContractDefaults
    ): CompletableJob {
        // This job is combined with the dispatcher into the launch context and returned, so the
        // caller has a handle on the tracking coroutine.
        val launch = InternalUtils.newJob()
        Launcher.launch(
            Scopes.of(
                ContextUtils.combine(dispatcher, launch)
            ), null,
            null,
            ConstraintsFlowLambda(controllers, workSpec, listener, null),
            3
        )
        return launch
    }

    @JvmField
    val tag: Int

    init {
        tag = 0
        Logger.tagWithPrefix("WorkConstraintsTracker")
    }
}
