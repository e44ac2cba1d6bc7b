/*
 * Binds a rating screen to a ScoreViewModel. titleRes chooses the Lottie animation for
 * mboundView1, and content sets the ScaleRatingBar's rating and enables submitButton only when
 * that rating is nonzero. Dirty bit 1 tracks titleRes, bit 2 tracks content, bit 4 marks a new
 * view model and bit 8 marks invalidateAll. onFieldChange and setVariable set these bits, and
 * executeBindings consumes them.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.about.ScoreViewModel
import com.willy.ratingbar.ScaleRatingBar
import app.binding.adapter.RatingChangeBinding
import com.willy.ratingbar.BaseRatingBar.OnRatingChangeListener as RatingListener
import xl.CoroutineLauncher
import app.anim.AnimBindings

class ScoreViewBinding private constructor(
    view: View,
    bindings: Array<out Any?>
) : ScoreFragmentBinding(
    null,
    view,
    bindings[3] as Button,
    bindings[0] as ConstraintLayout,
    bindings[1] as LottieAnimationView,
    bindings[2] as ScaleRatingBar
) {
    /**
     * Handed to RatingChangeBinding when the rating bar has no listener yet.
     */
    @JvmField
    val mcallback30 = InputCallback(this, 11)

    @JvmField
    var mDirtyFlags = -1L

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds))

    init {
        submitButton.setTag(null)
        mboundView0.setTag(null)
        mboundView1.setTag(null)
        mboundView2.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = this.mViewModel
        var rating = 0.0f
        var ratingSet = false
        var titleRes: Int? = null
        // 0xd covers titleRes, a new view model and invalidateAll; 0xe covers content with the
        // same two bits.
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xdL) != 0L) {
                val titleResState = viewModel?.titleRes
                updateLiveDataRegistration(0, titleResState)
                titleRes = titleResState?.value as Int?
            }
            // A null rating counts as 0, which leaves submitButton disabled; a value such as 3.5
            // enables it.
            if ((dirtyFlags and 0xeL) != 0L) {
                val contentState = viewModel?.content
                updateLiveDataRegistration(1, contentState)
                val contentValue = contentState?.value as Float?
                rating = contentValue ?: 0.0f
                if (rating != 0.0f) {
                    ratingSet = true
                }
            }
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            this.submitButton.isEnabled = ratingSet
            val ratingBar = this.mboundView2
            val callback = this.mcallback30
            ratingBar.setRating(rating)
            // Attach the rating listener only once per view.
            val listener = CoroutineLauncher.tagsOf(ratingBar).get(2131362407)
            // The check uses the listener stored in the bar's tag map under a fixed key; only when
            // none is stored is a RatingChangeBinding created with mcallback30.
            if ((listener as RatingListener?) == null) {
                RatingChangeBinding(ratingBar, callback)
            }
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            // A null titleRes leaves the current animation in place.
            if (titleRes != null) {
                this.mboundView1.setAnimation(titleRes)
            }
        }
        // Bit 8 is set only by invalidateAll, which init calls, so the animation starts on the
        // first pass and not on later data changes.
        if ((dirtyFlags and 8L) != 0L) {
            AnimBindings.playAnimation(this.mboundView1, true, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Bit 8 lies in both 0xd and 0xe, so a full pass rereads both sources.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        val flag = when (localFieldId) {
            0 -> 1L
            1 -> 2L
            else -> return false
        }
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or flag
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (1 != variableId) {
            return false
        }
        this.mViewModel = variable as ScoreViewModel?
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        notifyChange()
        requestRebind()
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Registers three view ids with slots 4, 5 and 6 of the seven-slot array that mapBindings
         * fills.
         */
        init {
            sViewsWithIds.put(R.id.title_view, 4)
            sViewsWithIds.put(R.id.rating_bar, 5)
            sViewsWithIds.put(R.id.submit_button, 6)
        }
    }
}
