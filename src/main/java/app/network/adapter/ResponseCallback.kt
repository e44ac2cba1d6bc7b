package app.network.adapter

import app.dispatch.HttpError
import gq.d_2
import gq.g_2
import gq.r0_2
import po.o_2

// Completes the future from a call's callback: kind 0 with the response body (or an HttpError
// for an unsuccessful response), any other kind with the response itself
class ResponseCallback(val future: o_2, val kind: Int) : g_2 {

   override fun a(call: d_2, response: r0_2) {
      when (kind) {
         0 -> if (response.a()) {
            // A successful response with a null body throws here instead of completing the future.
            future.Y(response.b ?: throw NullPointerException())
         } else {
            future.k0(HttpError(response))
         }

         else -> future.Y(response)
      }
   }

   /**
    * A failed call always completes the future with the error, whatever the kind.
    */
   override fun b(call: d_2, t: Throwable) {
      future.k0(t)
   }
}
