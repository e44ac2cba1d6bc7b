/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the SDK's worker pool. */
package com.vungle.ads.internal.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VungleThreadPoolExecutor extends ThreadPoolExecutor {
    public VungleThreadPoolExecutor(int threads) {
        super(threads, threads, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }
}
