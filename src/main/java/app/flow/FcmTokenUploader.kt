/*
 * Collects values whose meaning depends on the ordinal, with ref holding the target for that
 * ordinal. Ordinal 0 turns store states into plain data for the downstream collector in ref, and 1
 * sets an atomic reference on ref. Ordinal 2 and the last branch save API response results into
 * the key-value cache, and 3 either refreshes a download item or shows a toast.
 */
package app.flow

import api.model.ApiResponse
import api.model.GoodsListResponse
import app.billing2.AppUtils
import app.ads.MmkvCache
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.pay.PayViewModel
import kotlinx.coroutines.flow.FlowCollector

class FcmTokenUploader(val ref: Any?, val _ordinal: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (_ordinal) {
            0 -> {
                val p = value as h2.k0_2
                // Both failure states rethrow their stored exception, so collection ends with it.
                when (p) {
                    is h2.j_2 -> {
                        throw p.a
                    }

                    is h2.i_2 -> {
                        throw p.a
                    }

                    is h2.c_2 -> {
                        val data = p.a
                        val thatRef = ref as FlowCollector<Any?>
                        thatRef.emit(data);
                        return
                    }

                    is h2.l0_2 -> {
                        // This state is not expected to reach a collector, so it is reported as an
                        // internal error.
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542".toString());

                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                var current = value as je.q_2?
                var ssaref = ref as je.f0_2
                ssaref.c.set(current)
                return
            }

            2 -> {
                var result = value as ApiResponse<Any?>
                // Only code 0 clears the pending-upload flag and stores the token string from ref;
                // any other code leaves the cache untouched.
                if (result.code == 0) {
                    MmkvCache.remove("NEED_UP_FCM_TOKEN")
                    MmkvCache.put(ref as String, "FCM_TOKEN")
                }
            }

            3 -> {
                if (value as Boolean) {
                    (ref as DownloadFileItemVM).refresh()
                } else {
                    AppUtils.showAppToastRes(R.string.alreadyexist)
                }

            }

            else -> {
                var result = value as ApiResponse<Any?>
                if (result.code == 0 && result.data != null) {
                    var mutableList = result.data as GoodsListResponse
                    var lsit = mutableList.items

                    var empty = lsit.isNullOrEmpty()

                    // True when items holds at least one entry; a null or empty list saves nothing
                    // and leaves the paid state as it is.
                    if (true != empty) {
                        MmkvCache.put(System.currentTimeMillis(), "kilweowhfdfsgaldsdg")
                        MmkvCache.putCollection(lsit, "kilfowfdfgsaldsdjg")
                        (ref as PayViewModel).setPaid(true)
                        (ref as PayViewModel).priceData.postValue(lsit)
                    }
                }
            }

        }
    }

}
