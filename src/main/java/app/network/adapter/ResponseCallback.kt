package app.network.adapter

import app.dispatch.HttpError
import gq.d_2
import gq.g_2
import gq.r0_2
import kotlinx.coroutines.CompletableDeferred

// Completes the future from a call's callback: kind 0 with the response body (or an HttpError
// for an unsuccessful response), any other kind with the response itself
class ResponseCallback(val future: CompletableDeferred<Any?>, val kind: Int) : g_2 {

   override fun a(call: d_2, response: r0_2) {
      when (kind) {
         0 -> if (response.a()) {
            // A successful response with a null body completes the future with an error.
            val body = response.b
            if (body == null) future.completeExceptionally(NullPointerException()) else future.complete(body)
         } else {
            future.completeExceptionally(HttpError(response))
         }

         else -> future.complete(response)
      }
   }

   /**
    * A failed call always completes the future with the error, whatever the kind.
    */
   override fun b(call: d_2, t: Throwable) {
      future.completeExceptionally(t)
   }
}
