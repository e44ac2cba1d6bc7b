package flow

/** A step run on a posted runnable (TaskRunnable kind 2). */
interface FlowWorker {
    fun execute()
}
