/*
 * A suspend lambda that refreshes the activity's banner every 20 seconds while its coroutine scope
 * stays active, after an optional first delay. invoke makes a fresh copy through create, which
 * stores the scope, and then runs invokeSuspend on that copy. label records where execution
 * resumes: 0 at the start, 1 after the first delay and 2 after a periodic delay.
 */
package app.translate2

import com.tools.web.hi.browser.ui.translate.TransChatActivity
import kotlin.coroutines.Continuation as Continuation2
import image.ImageBindingAdapters
import intrinsics.CoroutineState
import app.result.ResultUtils
import xl.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.coro.SuspendLambdaBase

class TransChatCoroutine(val delayMillis: Long, val activity: TransChatActivity, continuation: Continuation2<Any?>?) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    var label: Int = 0
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation2<Any?>?) as TransChatCoroutine).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation2<Any?>?): Continuation2<Any?> {
        val impl = TransChatCoroutine(this.delayMillis, this.activity, completion)
        impl.scope = value
        return impl
    }

    override fun invokeSuspend(result: Any?): Any {
        val suspendCallback = CoroutineState.COROUTINE_SUSPENDED
        val t = this.activity
        val coroutineScope: CoroutineScope
        if (label == 0) {
            ResultUtils.checkResult(result)
            coroutineScope = this.scope as CoroutineScope
            // optional initial delay before the first refresh
            if (delayMillis > 0L && !t.isPaused && t.isInitDeferred) {
                this.scope = coroutineScope
                this.label = 1
                // If delay returns without suspending, control falls through straight to the
                // refresh loop.
                if (CoroutineLauncher.delay(delayMillis, this) == suspendCallback) {
                    return suspendCallback
                }
            }
        } else if (label == 1 || label == 2) {
            val coroutineScope2 = this.scope as CoroutineScope
            ResultUtils.checkResult(result)
            coroutineScope = coroutineScope2
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // refresh the banner every 20 seconds while the scope is active
        while (ImageBindingAdapters.isActive(coroutineScope)) {
            t.updateBanner(false)
            // The scope must be stored before each suspension, because resuming reads it back from
            // this field.
            this.scope = coroutineScope
            this.label = 2
            if (CoroutineLauncher.delay(20000L, this) == suspendCallback) {
                return suspendCallback
            }
        }
        return Unit
    }
}
