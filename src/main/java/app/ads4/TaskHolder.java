/*
 * Holds one TaskRunnable reference, fixed at construction and never changed.
 */
package app.ads4;

import app.callback.TaskRunnable;

public final class TaskHolder {
    public final TaskRunnable task;

    public TaskHolder(TaskRunnable task) {
        this.task = task;
    }
}
