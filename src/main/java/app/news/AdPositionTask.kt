package app.news

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started by the news mid page once the opened news' rows are in: the ad row put right after them (at [position];
 * -1 when none was added) gets its native ad as soon as the list has laid it out. Rows that come into view later get
 * theirs from the list's scroll listener; this row is on screen from the start, before any scroll.
 */
class AdPositionTask(
    private val position: Ref.IntRef,
    private val activity: NewsMidBaseActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (position.element == -1) return
        // About one frame, so the list has laid the new rows out.
        delay(16)
        activity.adapter.showNativeAd(position.element, activity.binding.recycler)
    }
}
