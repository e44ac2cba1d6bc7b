package app.web

import app.ads.MmkvCache
import com.tools.web.hi.browser.ui.web.ToolsDialogVM

/** Confirmations of the browser tools menu; kind 2 turns ad blocking on and saves it. */
class ToolsDialogCallback(private val vm: ToolsDialogVM, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                vm.adBlockEnabled().setValue(true)
                MmkvCache.put(true, "KEY_AD_BLOCK")
            }
        }
    }
}
