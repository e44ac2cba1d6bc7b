package com.tools.web.hi.browser.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.launcher.ActivityLauncher
import app.common.bind.ActionAdapter

/**
 * The binding is kept after onDestroyView, so a re-created view reuses it instead of inflating
 * again.
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment(), LifecycleEventObserver {

    lateinit var viewModel: VM

    /** The binding while it exists (it is kept across view re-creation). */
    var bindingOrNull: VB? = null

    /** The binding; read only while the fragment has one (after onCreateView). */
    val binding: VB
        get() = bindingOrNull!!

    fun requireBinding(): VB = binding
    var needsInit: Boolean = true

    val modelBinder = lazy { ActivityLauncher(requireActivity()) }

    /** The view model; it must be a VM (subclasses may declare the base type). */
    protected abstract fun createViewModel(): BaseViewModel

    open fun isLazyLoadEnabled(): Boolean = false

    /** The same answer as a property, as the main screen reads it. */
    val isLazyLoadEnabled: Boolean
        @JvmName("lazyLoadEnabled") get() = isLazyLoadEnabled()

    protected abstract fun bindView(cv: View)
    protected abstract fun initView()
    protected abstract fun initData()
    /** The binding; it must be a VB (subclasses may declare the base type). */
    protected abstract fun createBinding(inflater: LayoutInflater): ViewDataBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // While the fragment is not attached, no view is returned.
        if (!isAdded) {
            return null
        }
        // 1️⃣ 优先复用现有的 binding 实例
        bindingOrNull?.let {
            // A kept binding means the view model already exists, so onViewCreated takes the
            // rebind branch.
            needsInit = false
            val oldRoot = it.root
            // Detach the kept root from its old parent. A view can have only one parent, so adding
            // it again would throw.
            oldRoot?.let { root ->
                (root.parent as? ViewGroup)?.removeView(root)
            }
            return oldRoot
        }

        // 2️⃣ 第一次创建时，使用子类实现的 createBinding
        @Suppress("UNCHECKED_CAST")
        bindingOrNull = createBinding(inflater) as VB
        needsInit = true

        return bindingOrNull?.root
    }

    private val createdAt: Long = System.currentTimeMillis()

    override fun onDestroyView() {
        super.onDestroyView()
        // 释放 binding（仅此处）
        binding!!.unbind()
        binding!!.setLifecycleOwner(null)
        viewLifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 仅在首次创建 binding 时初始化 ViewModel
        if (needsInit) {
            @Suppress("UNCHECKED_CAST")
            viewModel = createViewModel() as VM
            lifecycle.addObserver(viewModel)
            modelBinder.value.bindProtocol(viewModel)

            // The same variable id is set in both branches, so the layout always gets the current
            // view model.
            binding!!.setVariable(1, viewModel)
            // The view's lifecycle owner is used, not the fragment's, so LiveData bindings stop
            // with the view.
            binding!!.setLifecycleOwner(viewLifecycleOwner)
            viewModel.callbackHolder.callback = ActionAdapter({ onActionResult(null) }, 1)
            // 子类自定义的视图逻辑
            bindView(view)
            initView()
        } else {
            // 情况2：Binding 已存在，ViewModel 也已存在，只需重新绑定视图
            lifecycle.addObserver(viewModel)
            modelBinder.value.bindProtocol(viewModel)
            binding!!.setVariable(1, viewModel)
            binding!!.setLifecycleOwner(viewLifecycleOwner)
        }
        // initData runs on every view creation, while initView runs only on the first.
        initData()
        // Removed again in onDestroyView, so one registration exists per view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(this)
    }

    open fun onActionResult(actionResult: Any?) {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity
            }

            Lifecycle.Event.ON_PAUSE -> {
                activity
            }

            else -> {
            }
        }
    }
}
