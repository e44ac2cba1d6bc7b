/*
 * Maps a click at a list position to an operation on the scanned text, with the list layout chosen
 * by type. Type 0 offers open, copy, share and print; type 1 offers search, two marketplace
 * searches, share, copy and print; every other type offers search, copy, share and print. Opening
 * goes through runWithInsertAd with a default ResultAction, while the other entries call the
 * activity's methods directly. Positions without a branch do nothing.
 */
package focus

import android.view.View
import app.analytics2.AnalyticsReporter
import adapter.ItemAdapter
import adapter.ItemClickListener
/**
 * 结果操作列表点击监听器
 * 处理各种操作选项的点击
 */
class ResultClickListener(
    private val fragment: BaseQrResultActivity,
    private val text: String,
    private val type: Int
) : ItemClickListener {
    override fun onItemClick(adapter: ItemAdapter, itemView: View, position: Int) {
        when (type) {
            0 -> {
                val baseQrResultActivity = fragment
                var isDoubleClick = false
                // Only in type 0 and only at defaultIndex, a repeat click within 1 to 499 ms is
                // dropped; clicks at t=1000 and t=1300 give diff 300, so the second is ignored.
                // lastActionTime moves on every such click, dropped ones included, so a rapid run
                // keeps being dropped.
                if (baseQrResultActivity.defaultIndex == position) {
                    val now = System.currentTimeMillis()
                    val diff = now - fragment.lastActionTime
                    // A diff of 0 (same millisecond) or a negative one after a clock change does
                    // not count as a repeat.
                    isDoubleClick = diff in 1..<500
                    fragment.lastActionTime = now
                }
                if (isDoubleClick) {
                    return
                }
                when (position) {
                    0 -> {
                        // Opening is wrapped so it runs through runWithInsertAd instead of
                        // directly.
                        fragment.runWithInsertAd(ResultAction(fragment, text))
                    }

                    1 -> {
                        fragment.copyResult(text)
                    }

                    2 -> {
                        fragment.shareResult(text)
                    }

                    3 -> {
                        fragment.printResult(text)
                    }
                }
            }

            1 -> {
                when (position) {
                    0 -> {
                        fragment.searchResult(text)
                    }
                    1 -> {
                        // The event name depends on isDemo; the argument names the marketplace
                        // picked.
                        AnalyticsReporter.reportEventWithArg(if (fragment.isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function", "Amazon")
                        // The text is appended as it stands to the search address, and the whole
                        // address then goes through ResultAction's default type and its URL check.
                        val url = "https://www.amazon.com/s?k=" + text
                        fragment.runWithInsertAd(ResultAction(fragment, url))
                    }
                    2 -> {
                        AnalyticsReporter.reportEventWithArg(if (fragment.isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function", "eBay")
                        val url = "https://www.ebay.com/sch/i.html?_nkw=" + text
                        fragment.runWithInsertAd(ResultAction(fragment, url))
                    }
                    3 -> {
                        fragment.shareResult(text)
                    }
                    4 -> {
                        fragment.copyResult(text)
                    }
                    5 -> {
                        if (fragment.isDemo) {
                            // In demo mode printing uses this fixed code instead of the scanned
                            // text; the local shadows the text property.
                            val text = "5449000000996" // Coca-Cola Barcode
                            fragment.printResult(text)
                        } else {
                            fragment.printResult(text)
                        }
                    }
                }
            }

            else -> {
                // Any type other than 0 and 1 lands here, negative values included.
                when (position) {
                    0 -> {
                        fragment.searchResult(text)
                    }

                    1 -> {
                        fragment.copyResult(text)
                    }

                    2 -> {
                        fragment.shareResult(text)
                    }

                    3 -> {
                        fragment.printResult(text)
                    }
                }
            }
        }
    }
}
