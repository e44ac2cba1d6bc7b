package app.network.adapter

import gq.a0_2
import gq.f_2
import gq.h_2
import gq.i_2
import app.flow.v_2
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred

// Adapts a call depending on kind: 0-1 to a future completed by an enqueued callback,
// 2-3 to an i_2 filled by an enqueued callback, any other kind to a v_2 wrapping the call
class ResponseAdapter(val kind: Int, val responseType: Type) : f_2 {

   /**
    * Same as the primary constructor, with the arguments in the other order.
    */
   constructor(type: Type, kind: Int) : this(kind, type)

   override fun a(): Type = responseType

   override fun b(call: a0_2): Any? {
      return when (kind) {
         0, 1 -> enqueueToFuture(call)
         2, 3 -> enqueueToCallFuture(call)
         else -> wrapCall(call)
      }
   }

   fun enqueueToCallFuture(call: a0_2): i_2 {
      val i2 = i_2(call)
      when (kind) {
         // Kind 2 enqueues h_2 with mode 0; kind 3 enqueues it with mode 1.
         2 -> call.d(h_2(0, this, i2))
         else -> call.d(h_2(1, this, i2))
      }
      return i2
   }

   fun wrapCall(call: a0_2): v_2 {
      return when (kind) {
         // Kind 4 wraps kq.a_2; every other kind here wraps kq.b_2.
         4 -> v_2(kq.a_2(call, null))
         else -> v_2(kq.b_2(call, null))
      }
   }

   fun enqueueToFuture(call: a0_2): CompletableDeferred<Any?> {
      val future = CompletableDeferred<Any?>()
      when (kind) {
         0 -> {
            // The listener is attached before the call is enqueued, so it is in place before the
            // callback can complete the future.
            future.invokeOnCompletion(FutureListener(future, call, 0))
            call.d(ResponseCallback(future, 0))
         }
         else -> {
            future.invokeOnCompletion(FutureListener(future, call, 1))
            call.d(ResponseCallback(future, 1))
         }
      }
      return future
   }
}
