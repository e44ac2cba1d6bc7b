/*
 * Supplies the lazy values that ScoreDialogFragment holds, chosen by a type code. Code 0 gives the
 * binding for the fragment's random layoutType, 1 and 3 inflate the rating or select stub and cast
 * its binding, and 2 builds a review manager. Each code is wrapped in lazy, so a branch runs at
 * most once per property.
 */
package app.rating

import com.google.android.play.core.review.ReviewManagerFactory
import app.ui.binding.ScoreFragmentBinding as DialogScoreRatingBinding
import app.ui.binding.DialogScoreSelectBinding

class DialogBindingProvider<T>(private val fragment: ScoreDialogFragment, val type: Int) :
    Function0<T> {
    override fun invoke(): T {
        return when (type) {
            0 -> {
                when (fragment.layoutType) {
                    LayoutType.RATING -> fragment.ratingBinding.value
                    LayoutType.SELECT -> fragment.selectBinding.value
                }
            }
            1 -> {
                fragment.binding!!.ratingStub.viewStub?.let {
                    it.inflate()
                }
                fragment.binding!!.ratingStub.binding as DialogScoreRatingBinding
            }
            2 -> {

                try {
                    ReviewManagerFactory.create(
                        fragment.requireContext().run {
                            applicationContext ?: this
                        }
                    )
                } catch (th: Exception) {
                    // A failing create yields null, which the fragment reads as no review being
                    // available.
                    null
                }
            }
            else -> {
                fragment.binding!!.selectStub.viewStub?.let {
                    it.inflate()
                }
                fragment.binding!!.selectStub.binding as DialogScoreSelectBinding
            }
        } as T
    }
}
