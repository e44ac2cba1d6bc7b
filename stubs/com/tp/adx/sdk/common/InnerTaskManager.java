/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): the SDK's main-thread and worker-thread runners. */
package com.tp.adx.sdk.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InnerTaskManager {
    private static final InnerTaskManager INSTANCE = new InnerTaskManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService normal = Executors.newCachedThreadPool();
    private Handler threadHandler;

    public static InnerTaskManager getInstance() {
        return INSTANCE;
    }

    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public void runNormalTask(Runnable task) {
        normal.execute(task);
    }

    /** A handler on the SDK's own worker thread, for delayed checks. */
    public synchronized Handler getThreadHandler() {
        if (threadHandler == null) {
            HandlerThread thread = new HandlerThread("tp-inner");
            thread.start();
            threadHandler = new Handler(thread.getLooper());
        }
        return threadHandler;
    }
}
