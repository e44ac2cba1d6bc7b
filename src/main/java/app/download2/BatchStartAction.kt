package app.download2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.common.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the batch held in [starter] (a BatchDownloadStarter) on [activity]'s lifecycle scope;
 * the detect dialog runs it at once, or from the disclaimer's accept button on the first
 * download. [kind] is the decompiled lambda's case number (4).
 */
class BatchStartAction(val kind: Int, val starter: Ref<Any?>, val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val block = starter.element as suspend (CoroutineScope) -> Unit
        activity.lifecycleScope.launch { block(this) }
    }
}
