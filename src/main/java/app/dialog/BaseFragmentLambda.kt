/*
 * A no-argument function object over a BaseFragment whose i value picks the action. 0 builds an
 * ActivityLauncher for the fragment's activity, and any other value presses back through that
 * activity's back dispatcher.
 */
package app.dialog

import app.launcher.ActivityLauncher
import com.tools.web.hi.browser.ui.base.BaseFragment
import kotlin.jvm.internal.Lambda

class BaseFragmentLambda(private val fragment: BaseFragment<*, *>, private val i: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (i) {
            0 -> {
                    var activity = fragment.requireActivity()
                    return ActivityLauncher(activity)
            }



            else -> {
                // Case 0 throws when the fragment is detached; here a detached fragment just
                // yields Unit.
                val activity = fragment.getActivity()
                if (activity != null) {
                    val dispatcher = activity.onBackPressedDispatcher
                    if (dispatcher != null) {
                        dispatcher.onBackPressed()
                    }
                }
                Unit
            }
        }
    }
}
