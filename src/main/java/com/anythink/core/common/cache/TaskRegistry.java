/*
 * Runs keyed jobs on the shared fork-join pool and holds each in a synchronized map until it ends,
 * so callers can check for pending work or cancel by key. Cancelling only sets the task's flag,
 * which the callback must poll.
 */
package com.anythink.core.common.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TaskRegistry {

    private final Map<String, BaseTask> tasks = Collections.synchronizedMap(new HashMap<String, BaseTask>());

    public final void submit(String key, CancelableTask callback) {
        BaseTask task = createTask(key, callback);
        // Registering before execute means the task's own removal cannot come before its
        // insertion; resubmitting a key replaces the earlier entry.
        tasks.put(key, task);
        java.util.concurrent.ForkJoinPool.commonPool().execute(task);
    }

    public final boolean hasTasks() {
        return !tasks.isEmpty();
    }

    public final boolean cancel(String key) {
        BaseTask baseTask = tasks.get(key);
        if (baseTask != null) {
            baseTask.cancelled.set(true);
            return true;
        }
        return false;
    }

    public TaskRegistry() {
    }

    private BaseTask createTask(String s, CancelableTask cancelableTask) {
        return new BaseTask(s, cancelableTask) {

            @Override
            public void run() {
                // Runs the callback and unregisters the task once it has finished
                try {
                    callback.execute(cancelled);
                } finally {
                    // Two-argument remove leaves the map unchanged if a newer task now holds this
                    // key.
                    tasks.remove(key, this);
                }
            }
        };
    }

    public interface CancelableTask {

        void execute(AtomicBoolean cancelled);
    }

    public abstract static class BaseTask implements Runnable {
        final String key;
        final CancelableTask callback;
        AtomicBoolean cancelled = new AtomicBoolean();

        public BaseTask(String key, CancelableTask callback) {
            this.key = key;
            this.callback = callback;
        }
    }
}
