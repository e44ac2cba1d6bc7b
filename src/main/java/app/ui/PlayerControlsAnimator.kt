/*
 * Drives the playback controls through five visibility states using animator sets and delayed
 * tasks posted on the host view. The shared state field decides which animation toggleControls
 * starts and which timeout resetHideTimeout schedules. Each set moves shareView and centerButtons
 * vertically, and some also run a linear alpha animator through compat listeners. Two more
 * animators open and close the extra panel when the next or previous buttons are clicked.
 * setVisibilityState updates the host's visibility and tells the host's visibility listeners
 * whenever the state changes.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.media3.VideoPlayerHolder
import app.tasks.ProgressUpdateTask
import com.tools.web.hi.browser.R

/**
 * 播放页控件管理器。
 *
 * 它集中管理控件显隐、动画状态以及自动隐藏倒计时。
 */
class PlayerControlsAnimator(val host: PlaybackControlView) {
    /**
     * Tasks are told apart by kind 0 to 4 and posted on the host through scheduleTask.
     */
    val hideTask = ControlsTask(this, 0)
    val resetTask = ControlsTask(this, 1)
    val shortTimeoutTask = ControlsTask(this, 2)
    val timeoutTask = ControlsTask(this, 3)
    val hideSoonTask = ControlsTask(this, 4)
    val progressTask = ProgressUpdateTask(this, 2)
    /**
     * Filled by setViewShown. An ArrayList keeps duplicates, so showing a view twice and hiding it
     * once leaves it listed.
     */
    val visibleViews = ArrayList<View>()

    /**
     * Each lookup returns null when the host layout lacks the id, which is why these fields are
     * nullable.
     */
    val topControls: View? = host.findViewById(2131362720)
    val bottomBar: ViewGroup? = host.findViewById(2131362715)
    val timeBarContainer: ViewGroup? = host.findViewById(2131362732)
    val centerButtons: ViewGroup? = host.findViewById(2131362713)
    val rightGroup: ViewGroup? = host.findViewById(2131362760)
    val shareView: View? = host.findViewById(R.id.exo_progress)
    val leftGroup: ViewGroup? = host.findViewById(2131362712)
    val extraContainer: ViewGroup? = host.findViewById(2131362723)
    val extraView: ViewGroup? = host.findViewById(2131362724)

    /**
     * Its id is the one onToggleButtonClick maps to openExtraAnimator.
     */
    val nextButton: View? = host.findViewById(2131362736)

    val showAnimSet: AnimatorSet
    val hideAnimSet: AnimatorSet
    val fadeOutAnimSet: AnimatorSet
    val showSlideSet: AnimatorSet
    val hideSlideSet: AnimatorSet

    val openExtraAnimator: ValueAnimator
    val closeExtraAnimator: ValueAnimator

    /**
     * When false, toggleControls forces STATE_VISIBLE and resetHideTimeout posts hideSoonTask
     * instead of the timeout tasks.
     */
    var autoHideEnabled = true

    var state = STATE_VISIBLE
    /**
     * While true, setViewShown makes views that isControlView matches INVISIBLE instead of
     * VISIBLE, so they keep their layout space.
     */
    var controlsLocked = false
    /**
     * Set by toggleControls when a toggle arrives during STATE_HIDING.
     */
    var pendingHide = false

    init {
        val previousButton: View? = host.findViewById(2131362735)
        // Both buttons must exist. If either is missing, neither gets a click listener.
        if (nextButton != null && previousButton != null) {
            nextButton.setOnClickListener(ControlsButtonClickListener(this, 0))
            previousButton.setOnClickListener(ControlsButtonClickListener(this, 1))
        }

        // Runs alpha from 1 to 0, with values passed to compat listener kind 2; showAnimSet and
        // fadeOutAnimSet share this single instance.
        val showAlphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        showAlphaAnimator.interpolator = LinearInterpolator()
        showAlphaAnimator.addUpdateListener(
            MultiAnimatorUpdateListenerCompat(
                this,
                2
            )
        )
        showAlphaAnimator.addListener(ControllerAnimationListener(this, 0))

        // Runs alpha from 0 to 1 through compat listener kind 3, shared by both slide-back sets.
        val hideAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        hideAlphaAnimator.interpolator = LinearInterpolator()
        hideAlphaAnimator.addUpdateListener(
            MultiAnimatorUpdateListenerCompat(
                this,
                3
            )
        )
        hideAlphaAnimator.addListener(ControllerAnimationListener(this, 1))

        val res = host.resources
        // The partial slide distance. For example, an offset of 48px and an inset of 16px give a
        // 32px move, which leaves part of the controls on screen.
        val moveDistance = (res.getDimension(R.dimen.player_controls_offset)
                - res.getDimension(R.dimen.player_controls_inset))
        val hideDistance = res.getDimension(R.dimen.player_controls_offset)

        showAnimSet = AnimatorSet()
        showAnimSet.duration = 250L
        showAnimSet.addListener(AnimatorVisibilityListener(this, host, 0))
        // Over 250 ms, fades alpha from 1 to 0 while moving both views down from 0 to
        // moveDistance.
        showAnimSet
            .play(showAlphaAnimator)
            .with(createTranslateAnimator(0f, moveDistance, shareView))
            .with(createTranslateAnimator(0f, moveDistance, centerButtons))

        hideAnimSet = AnimatorSet()
        hideAnimSet.duration = 250L
        hideAnimSet.addListener(AnimatorVisibilityListener(this, host, 1))
        // Continues from the partial position down to the full hideDistance, without an alpha
        // animator.
        hideAnimSet
            .play(createTranslateAnimator(moveDistance, hideDistance, shareView))
            .with(createTranslateAnimator(moveDistance, hideDistance, centerButtons))

        fadeOutAnimSet = AnimatorSet()
        fadeOutAnimSet.duration = 250L
        fadeOutAnimSet.addListener(AnimatorVisibilityListener(this, host, 2))
        // Goes straight from 0 to hideDistance in one step, with the same fading alpha animator.
        fadeOutAnimSet
            .play(showAlphaAnimator)
            .with(createTranslateAnimator(0f, hideDistance, shareView))
            .with(createTranslateAnimator(0f, hideDistance, centerButtons))

        showSlideSet = AnimatorSet()
        showSlideSet.duration = 250L
        showSlideSet.addListener(ControllerAnimationListener(this, 2))
        // Brings the views back from moveDistance to 0 while alpha rises; toggleControls starts it
        // in STATE_PROGRESS_ONLY.
        showSlideSet
            .play(hideAlphaAnimator)
            .with(createTranslateAnimator(moveDistance, 0f, shareView))
            .with(createTranslateAnimator(moveDistance, 0f, centerButtons))

        hideSlideSet = AnimatorSet()
        hideSlideSet.duration = 250L
        hideSlideSet.addListener(ControllerAnimationListener(this, 3))
        // Brings the views back from the full hideDistance to 0; toggleControls starts it in
        // STATE_INVISIBLE.
        hideSlideSet
            .play(hideAlphaAnimator)
            .with(createTranslateAnimator(hideDistance, 0f, shareView))
            .with(createTranslateAnimator(hideDistance, 0f, centerButtons))

        // Drives compat listener kind 0 from 0 to 1 over 250 ms; closeExtraAnimator mirrors it
        // from 1 to 0 with kind 1.
        openExtraAnimator = ValueAnimator.ofFloat(0f, 1f)
        openExtraAnimator.duration = 250L
        openExtraAnimator.addUpdateListener(MultiAnimatorUpdateListenerCompat(this, 0))
        openExtraAnimator.addListener(ControllerAnimationListener(this, 4))

        closeExtraAnimator = ValueAnimator.ofFloat(1f, 0f)
        closeExtraAnimator.duration = 250L
        closeExtraAnimator.addUpdateListener(MultiAnimatorUpdateListenerCompat(this, 1))
        closeExtraAnimator.addListener(ControllerAnimationListener(this, 5))
    }

    /** 按进度平移扩展控件，并同步左右两组控件的透明度。 */
    fun applyProgress(progress: Float) {
        // Progress 0 pushes the extra view right by its whole width, and progress 1 puts it at 0.
        // For example, width 300 at progress 0.25 gives 225, truncated by toInt.
        val extra = extraView
        if (extra != null) {
            val extraWidth = extra.width
            val translation = (extraWidth * (1f - progress)).toInt()
            extra.translationX = translation.toFloat()
        }

        // The side groups fade as the extra view slides in: alpha 1 at progress 0 and 0 at
        // progress 1.
        rightGroup?.alpha = 1f - progress
        leftGroup?.alpha = 1f - progress
    }

    fun isVisibleView(view: ImageView?): Boolean =
        view != null && visibleViews.contains(view)

    fun scheduleTask(delayMs: Long, task: ControlsTask) {
        // Negative delays post nothing, and zero posts for the next message-loop pass.
        if (delayMs >= 0L) {
            host.postDelayed(task, delayMs)
        }
    }

    fun cancelPendingTasks() {
        // hideTask is not removed here, so a posted hideTask still runs after a timeout reset.
        host.removeCallbacks(hideSoonTask)
        host.removeCallbacks(resetTask)
        host.removeCallbacks(timeoutTask)
        host.removeCallbacks(shortTimeoutTask)
    }

    fun resetHideTimeout() {
        // In STATE_HIDING, pending tasks are neither cancelled nor replaced.
        if (state == STATE_HIDING) {
            return
        }
        cancelPendingTasks()
        val timeout = host.showTimeoutMs
        // A showTimeoutMs of zero or less leaves every task cancelled, so nothing auto-hides.
        if (timeout > 0) {
            if (!autoHideEnabled) {
                scheduleTask(timeout.toLong(), hideSoonTask)
            } else {
                if (state == STATE_PROGRESS_ONLY) {
                    // The progress-only state always uses a fixed 2 s timeout, whatever
                    // showTimeoutMs is.
                    scheduleTask(2000L, shortTimeoutTask)
                    return
                }
                scheduleTask(timeout.toLong(), timeoutTask)
            }
        }
    }

    fun setViewShown(view: View?, shown: Boolean) {
        if (view == null) {
            return
        }
        if (!shown) {
            view.visibility = View.GONE
            visibleViews.remove(view)
        } else {
            view.visibility = if (controlsLocked && isControlView(view)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            visibleViews.add(view)
        }
    }

    fun setVisibilityState(state: Int) {
        val previousState = this.state
        this.state = state

        // The host becomes GONE only in STATE_INVISIBLE and VISIBLE again only when leaving it.
        // Other transitions leave host visibility as it is.
        if (state == STATE_INVISIBLE) {
            host.visibility = View.GONE
        } else if (previousState == STATE_INVISIBLE) {
            host.visibility = View.VISIBLE
        }

        // Listeners fire only on a real change, and each must be a NewsListEntryType or the cast
        // throws.
        if (previousState != state) {
            val listeners = host.visibilityListeners
            for (listener in listeners) {
                // This reads the host visibility after the update above, so show versus hide
                // follows the new state.
                val vis = host.visibility
                val owner = (listener as NewsListEntryType).playerView
                owner.o()
                val renderer = owner.N
                // Listeners whose renderer is null are skipped without starting an animation.
                if (renderer != null) {
                    val api = (renderer as VideoPlayerHolder).manager
                    val animator =
                        if (vis == View.VISIBLE) api.showAnimation else api.hideAnimation
                    animator.start()
                }
            }
        }
    }

    fun toggleControls() {
        // With auto-hide off, every toggle only pins the controls visible and restarts the
        // timeout.
        if (!autoHideEnabled) {
            setVisibilityState(STATE_VISIBLE)
            resetHideTimeout()
            return
        }
        if (state == STATE_PROGRESS_ONLY) {
            showSlideSet.start()
        } else if (state == STATE_INVISIBLE) {
            hideSlideSet.start()
        } else if (state == STATE_HIDING) {
            // The reset below then returns at once, because the state is still STATE_HIDING.
            pendingHide = true
        } else if (state == STATE_SHOWING) {
            // In STATE_SHOWING, toggles are ignored and the timers are left as they are.
            // STATE_VISIBLE starts no animation and only restarts the timeout.
            return
        }
        resetHideTimeout()
    }

    companion object {
        /**
         * Values stored in state; setVisibilityState compares against STATE_INVISIBLE for host
         * visibility.
         */
        private const val STATE_VISIBLE = 0
        private const val STATE_PROGRESS_ONLY = 1
        private const val STATE_INVISIBLE = 2
        private const val STATE_HIDING = 3
        private const val STATE_SHOWING = 4

        /** 展开/收起按钮被点击时，重置自动隐藏计时并播放对应的动画。 */
        @JvmStatic
        fun onToggleButtonClick(controls: PlayerControlsAnimator, view: View) {
            // The timeout is reset before the id check, so even an unmatched view restarts it.
            controls.resetHideTimeout()
            val animator: ValueAnimator
            if (view.id == 2131362736) {
                animator = controls.openExtraAnimator
            } else {
                if (view.id != 2131362735) {
                    return
                }
                animator = controls.closeExtraAnimator
            }
            animator.start()
        }

        /** 视图宽度加上左右外边距。 */
        @JvmStatic
        fun widthWithMargins(view: View?): Int {
            // A null view counts as zero width, and non-margin layout params add nothing. For
            // example, width 100 with margins 8 and 12 gives 120.
            if (view == null) {
                return 0
            }
            var width = view.width
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                width += layoutParams.leftMargin + layoutParams.rightMargin
            }
            return width
        }

        @JvmStatic
        fun createTranslateAnimator(from: Float, to: Float, view: View?): ObjectAnimator =
            ObjectAnimator.ofFloat(view, "translationY", from, to)

        @JvmStatic
        fun isControlView(view: View): Boolean {
            // These ids are the views that controlsLocked turns INVISIBLE in setViewShown.
            val id = view.id
            return id == 2131362713 || id == 2131362745 || id == 2131362734 || id == 2131362749 ||
                    id == 2131362751 || id == 2131362725 || id == 2131362727
        }
    }
}
