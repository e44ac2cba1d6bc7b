/*
 * A bottom-sheet dialog fragment base whose final lifecycle methods call four subclass hooks.
 * onCreateView builds the binding, and onViewCreated creates and observes the view model, runs
 * initViews, subscribes to the BusEvent bus channel and runs initObservers. onDestroyView drops
 * the binding, and onDismiss forwards to the stored dismiss listener.
 */
package app.dialog

import app.bus.EventBus
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.bookmark.DispatchListener
import app.dispatch2.ChangeDispatcher
import app.launcher.ActivityLauncher
import app.launcher.LaunchProtocol
import com.tools.web.hi.browser.R
import dismiss.DismissListener
import dismiss.DismissListenerHost
import event.BusEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.Field
import viewbinding.BindingRoot

abstract class BaseBindingDialogFragment<VB : BindingRoot, VM : ViewModel> : BottomSheetDialogFragment(), DismissListenerHost {
    var binding: VB? = null
    lateinit var viewModel: VM
    /**
     * Set through setOnDismissListener and called from onDismiss; while it is null, dismissal
     * notifies nobody.
     */
    var dismissListener: DismissListener? = null
    final override fun setOnDismissListener(u: DispatchListener) {
        this.dismissListener = u
    }

    abstract fun createBinding(inflater: LayoutInflater): VB
    abstract fun createViewModel(): VM
    abstract fun initViews()
    abstract fun initObservers()

    /**
     * Lazy so that requireActivity runs only on first use, after the fragment is attached; here it
     * is read only when the view model is a LaunchProtocol.
     */
    val helperLazy = lazy {
        ActivityLauncher(requireActivity())
    }

    /**
     * Adds the fragment itself instead of calling DialogFragment.show, so it uses reflection to
     * set the private mDismissed and mShownByMe flags to the values show would set. If a field is
     * missing, the error is printed and the add still goes ahead.
     */
    fun show(manager: FragmentManager) {
        try {
            val mDismissed: Field =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.setAccessible(true)
            mDismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val mShownByMe: Field =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.setAccessible(true)
            mShownByMe.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike commit, this does not throw when the manager has already saved its state.
        ft.commitAllowingStateLoss()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is created, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.Theme_App_BasePopFragment)
    }

    final override fun onCancel(dialog: DialogInterface) {
    }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = createBinding(inflater)
        return binding!!.getRoot()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        // The cast requires createViewModel to return a LifecycleObserver; otherwise this throws.
        lifecycle.addObserver(viewModel as androidx.lifecycle.LifecycleObserver)
        if (viewModel is LaunchProtocol) {
            helperLazy.value.bindProtocol(viewModel as LaunchProtocol)
        }
        initViews()
        EventBus.get(BusEvent::class.java.getName())
            .observe(this, ChangeDispatcher(this, 5))
        initObservers()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onStart() {
        super.onStart()
        val d = getDialog()
        if (d is BottomSheetDialog) {
            val sheet = d
        }
        getView()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onFragmentResult(this)
    }
}
