package adutil

import com.tradplus.ads.base.adapter.TPLoadAdapterListener
import com.tradplus.ads.base.common.TPError

/** The mitavio TradPlus custom adapters' load helpers. */
object ArgumentChecks {

    /** Reports a failed load with [message] to TradPlus's adapter [listener] (nothing when it is gone). */
    @JvmStatic
    fun notifyLoadFailed(message: String, listener: TPLoadAdapterListener?) {
        val error = TPError(message)
        listener?.loadAdapterLoadFailed(error)
    }
}
