package app.flow

import api.model.ApiResponse
import api.model.GoodsListResponse
import app.billing2.AppUtils
import app.ads.MmkvCache
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.pay.PayViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The ordinal decides the behavior and the type that ref must hold. (Ordinals 0 and 1, DataStore's
 * and Firebase Sessions' own collectors, are the libraries' copies and not kept.)
 */
class FcmTokenUploader(val ref: Any?, val _ordinal: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (_ordinal) {
            // Only code 0 clears the pending-upload flag and stores ref under "FCM_TOKEN". put
            // takes the value first and the key second.
            2 -> {
                var result = value as ApiResponse<Any?>
                if (result.code == 0) {
                    MmkvCache.remove("NEED_UP_FCM_TOKEN")
                    MmkvCache.put(ref as String, "FCM_TOKEN")
                }
            }

            3 -> {
                // true refreshes the item. false shows the already-exists toast.
                if (value as Boolean) {
                    (ref as DownloadFileItemVM).refresh()
                } else {
                    AppUtils.showAppToastRes(R.string.alreadyexist)
                }

            }

            else -> {
                var result = value as ApiResponse<Any?>
                // Only a successful response with data can update anything.
                if (result.code == 0 && result.data != null) {
                    var mutableList = result.data as GoodsListResponse
                    var lsit = mutableList.items

                    // A null or empty list leaves the cache and the view model untouched.
                    var empty = lsit.isNullOrEmpty()

                    if (true != empty) {
                        // The timestamp and the list are cached before the view model is marked
                        // paid and handed the prices.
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
