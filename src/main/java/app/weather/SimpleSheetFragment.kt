/*
 * Bottom-sheet dialog built on LinearTextBinding. It wires click handlers on the open text and the
 * container, opens fully expanded each time it starts, and runs an optional callback once it is
 * dismissed.
 */
package app.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import app.browser.listeners.ActionDispatcher
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.download2.ClickListener
import ext.setSingleClickListener
import app.ui.binding.LinearTextBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class SimpleSheetFragment :
	BaseDialogFragment<LinearTextBinding, SimpleViewModel>() {

	/**
	 * Set by the caller before showing. It runs after the base dismiss handling and is skipped
	 * while null.
	 */
	var dismissCallback: (() -> Unit)? = null

	override fun createViewModel(): BaseViewModel {
		return ViewModelProvider(this).get(SimpleViewModel::class.java)
	}

	override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): LinearTextBinding {
		return LinearTextBinding.inflate(inflater)
	}

	override fun initObservers() {
		binding!!.tvOpen.setSingleClickListener(ActionDispatcher(this, 20))
		binding!!.container.setOnClickListener(ClickListener(1))
	}

	override fun initData() {

	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/** Shows the sheet over the weather screen. */
	fun showSheet(fragmentManager: androidx.fragment.app.FragmentManager) {
		// The class name serves as the fragment tag.
		show(fragmentManager, "SimpleSheetFragment")
	}

	override fun onDismiss(dialog: android.content.DialogInterface) {
		super.onDismiss(dialog)
		dismissCallback?.invoke()
	}

	companion object {
		/** The sheet's layout version. */
		const val version = 1
	}

	override fun onStart() {
		super.onStart()
		// The sheet container is the parent of this fragment's view. The assertion fails if there
		// is no parent View. Forcing STATE_EXPANDED skips the collapsed peek height.
		val parent: View? = view?.parent as? View
		val behavior = BottomSheetBehavior.from(parent!!)
		behavior.state = BottomSheetBehavior.STATE_EXPANDED
	}

}
