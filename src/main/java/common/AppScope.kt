package common

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The process-wide coroutine scope the decompiled code names AppScope: kotlinx.coroutines'
 * GlobalScope, under the several names its callers read it by. launch is kotlinx's launch on it;
 * a coroutine body written in Java (a kotlin SuspendLambda) is passed on as the suspend block it is.
 */
@OptIn(DelicateCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
object AppScope : CoroutineScope by GlobalScope {

    @JvmStatic
    fun get(): AppScope = this

    val scope: AppScope get() = this
    val applicationScope: AppScope get() = this
    val instance: AppScope get() = this

    fun launch(context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.launch(context, start, block)

    @JvmName("launchBody")
    fun launch(context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        GlobalScope.launch(context, start, block as suspend CoroutineScope.() -> Unit)
}
