package com.bumptech.glide;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Helpers the minifier merged under this short name: starting a coroutine body in a scope (the
 * served kotlinx launch), and the binding adapter that shows a swipe-refresh layout's indicator.
 * The app's no-op markers (NoOpLoader, NoOpStore) extend it.
 */
public abstract class c_2 {
    /** Launches the coroutine body in the scope, in the given context (none: the scope's own). */
    public static Job f0(CoroutineScope scope, CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block, int defaults) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Binding adapter: shows or hides the layout's refresh indicator, leaving it as it is when unchanged. */
    public static void g0(SwipeRefreshLayout layout, boolean refreshing) {
        if (layout.isRefreshing() != refreshing) {
            layout.setRefreshing(refreshing);
        }
    }
}
