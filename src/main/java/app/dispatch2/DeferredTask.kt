/*
 * Bundles five deferred actions into one Runnable whose constructor fixes `kind`: the executor
 * form gives 0, the lifecycle form 1, the swipe form 2, and the pager form passes its own value.
 * `run()` casts `target` and `owner` to the types its branch expects, so a kind paired with the
 * wrong arguments fails with a ClassCastException. `flag` is the only mutable state. Kind 1 sets
 * it after delivering, and kinds 3 and 4 act only while it is true.
 */
package app.dispatch2

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.widget.ViewPager2
import behavior.SwipeSettleBehavior as SwipeDismissBehavior
import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import com.tools.web.hi.browser.ui.video.ShortVideoVM
import java.util.concurrent.Executor

/**
 * Runs one of several deferred actions; [kind] selects the action and [flag]
 * carries its state.
 */
class DeferredTask private constructor(val kind: Int, var  flag: Boolean, val target: Any?, val owner: Any?) : Runnable {
    /**
     * Kind 1 keeps the registry as target and the event as owner. The flag starts false, so the
     * first run delivers the event.
     */
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(1, false, registry, event)

    /**
     * Kind 2 keeps the view as target and the behavior as owner. The flag is stored, but the kind
     * 2 branch of `run()` never reads it.
     */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) : this(2, flag, view, behavior)

    /**
     * Kind 0 keeps the executor as target and the client as owner.
     */
    constructor(client: ExecutorClient, executor: Executor) : this(0, false, executor, client)

    /**
     * The caller picks the kind, and any value other than 0 to 3 takes the final branch. For
     * example, 4 makes `run()` treat target as a ShortVideoActivity.
     */
    constructor(flag: Boolean, target: Any?, pager: ViewPager2, kind: Int) : this(kind, flag, target, pager)

    override fun run() {
        // Kind 0 wraps this task with the value 4 in a ClientRunnable and submits it to the
        // executor. It does nothing else here.
        if (this.kind == 0) {
            (this.target
                    as Executor).execute(
                ClientRunnable(
                    this,
                        4
                )
            )
        } else if (this.kind == 1) {
            // the event is delivered only once
            if (!this.flag) {
                (this.target
                        as LifecycleRegistry).handleLifecycleEvent(this.owner as  Lifecycle.Event)
                // The flag is set only after the call returns, so if `handleLifecycleEvent`
                // throws, the flag stays false and a later run tries again.
                this.flag = true
            }
        } else if (this.kind == 2) {
            val dragHelper = (this.owner as SwipeDismissBehavior<*>).a
            // While `continueSettling()` returns true, the task reposts itself for the next
            // animation frame. A null value or a false result ends the loop.
            if (dragHelper != null && dragHelper.continueSettling()) {
                (this.target as View).postOnAnimation(this)
            }
        } else  if (this.kind == 3) {
            // With the flag false, kind 3 does nothing.
            if (this.flag) {
                val fragment = this.target as ShortTabFragment
                (fragment.viewModel as ShortVideoVM).setScrolling(false)
                val viewPager2 = this.owner as ViewPager2
                // The scrolling state is cleared before the pager's current item is activated.
                ShortTabFragment.activatePage(
                    fragment,
                    viewPager2,
                    viewPager2.getCurrentItem()
                )
            }
        } else  {
            // This branch mirrors kind 3 for an activity: nothing runs unless the flag is true,
            // and the scroll state is cleared before the current holder is refreshed.
            if (this.flag) {
                val shortVideoActivity = this.target as ShortVideoActivity
                (shortVideoActivity.viewModel as ShortVideoVM).setScrolling(false)
                val viewPager22 = this.owner as ViewPager2
                shortVideoActivity.refreshHolderAt(
                    viewPager22,
                    viewPager22.getCurrentItem()
                )
            }
        }
    }
}
