package fbsteps

import com.facebook.internal.CallbackManagerImpl
import request.RequestCode

/** The Facebook SDK's static activity-result callbacks, under the name the merged helpers call. */
object StaticCallbacks {
    @JvmStatic
    fun a(requestCode: RequestCode, callback: CallbackManagerImpl.Callback) =
        CallbackManagerImpl.registerStaticCallback(requestCode.code, callback)
}
