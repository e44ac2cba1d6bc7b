/*
 * Base bottom-sheet dialog that inflates a data-binding layout, attaches a BaseViewModel and
 * reports its dismissal to a DispatchListener. The binding lives from onCreateView to
 * onDestroyView. onViewCreated creates the view model, observes and binds it, hands it to an
 * ActivityLauncher, runs initObservers, subscribes to DialogEvent messages and only then runs
 * initData. showSafely adds the fragment through a transaction that tolerates state loss, after
 * setting DialogFragment's shown flags by reflection.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.bookmark.DispatchAware
import app.bookmark.DispatchListener
import app.launcher.ActivityLauncher
import app.bus.EventBus as MessageBus
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.events.DialogEvent
import app.bookmark.DispatchListener as DismissDispatchListener
import app.dispatch2.ChangeDispatcher
import views.ViewPostAction

abstract class BaseDialogFragment<VB : ViewDataBinding, VM : BaseViewModel> :
    BottomSheetDialogFragment(), DispatchAware {
    /** The binding between onCreateView and onDestroyView. */
    var bindingOrNull: VB? = null

    /** The binding; read only while the view exists. */
    val binding: VB
        get() = bindingOrNull!!
    lateinit var viewModel: VM
    /**
     * Built on first use from the host activity, so it must first be read while attached;
     * onViewCreated is its first use here.
     */
    val viewModelHelper by lazy { ActivityLauncher(requireActivity()) }
    var listener: DispatchListener? = null
    var isPaused = false

    abstract fun initObservers()

    final override fun setDispatchListener(listener: DismissDispatchListener?) {
        this.listener = listener
    }

    /** The binding; it must be a VB (subclasses may declare the base type). */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's base dialog theme in onCreate, before the dialog itself is built.
        setStyle(
            STYLE_NORMAL,
            com.tools.web.hi.browser.R.style.Theme_App_BaseDialog
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        @Suppress("UNCHECKED_CAST")
        bindingOrNull = createBinding(inflater, container) as VB
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that binding throws instead of reaching a destroyed view after this point.
        bindingOrNull = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        viewModel = createViewModel() as VM
        lifecycle.addObserver(viewModel)
        // binding variable 1 holds the view model
        binding!!.setVariable(1, viewModel)
        binding!!.lifecycleOwner = this
        viewModelHelper.bindProtocol(viewModel)
        // Observers are set up before the bus subscription and initData, so they are in place
        // before any data is loaded.
        initObservers()
        MessageBus.channel(DialogEvent::class.java.name).observe(
            this@BaseDialogFragment,
            ChangeDispatcher(this@BaseDialogFragment, 6)
        )
        initData()

    }

    /** The view model; it must be a VM (subclasses may declare the base type). */
    abstract fun createViewModel(): BaseViewModel

    /** Shows the dialog the way showSafely does. */
    fun show(manager: FragmentManager) = showSafely(manager)

    open fun showSafely(manager: FragmentManager) {

        /*
          Clears the mDismissed flag and sets the mShownByMe flag of DialogFragment
          through reflection before adding the dialog with a transaction.
         */
        try {
            // These two flags are set the same way DialogFragment.show sets them before adding the
            // fragment, so a previously dismissed instance can be added again.
            val mDismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissField.isAccessible = true
            mDismissField[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (_: Throwable) {

        }

        try {
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (_: Throwable) {

        }

        try {
            // commitAllowingStateLoss lets the add go through after the host has saved its state;
            // any failure is swallowed and the dialog simply does not appear. The fragment's
            // current tag is used, which is null unless set earlier.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (_: Throwable) {

        }
    }

    open fun onPreShow() {

    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onStart() {
        // Everything, super.onStart included, runs inside runCatching, so a failure here is
        // swallowed. The sheet is set to WRAP_CONTENT height, then ViewPostAction is posted to the
        // root view's queue.
        runCatching {
            super.onStart()
            val dialog = dialog as? BottomSheetDialog
            val bottomSheet = dialog?.delegate?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view?.let { rootView ->
                rootView.post(ViewPostAction(rootView, 2))
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener hears of every dismissal, including one caused by cancelling, and receives
        // this fragment.
        listener?.onFragmentResult(this)
    }
}
