/*
 * A dialog base class whose fixed onCreate inflates the subclass binding through createBinding and
 * makes its root the content view. It then calls initViews, subscribes a ChangeDispatcher to the
 * bus channel named after BusEvent, and calls initObservers, so subclasses fill in only those
 * hooks.
 */
package app.dialog

import app.bus.EventBus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.ComponentDialog
import app.dispatch2.ChangeDispatcher
import com.tools.web.hi.browser.ui.base.BaseDialogLifecycleObserver
import event.BusEvent
import viewbinding.BindingRoot

abstract class BaseBindingActivity<VB : BindingRoot>(context: Context) : ComponentDialog(context, 0) {
    /**
     * Null until onCreate assigns it.
     */
    var binding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater): VB
    abstract fun initViews()
    abstract fun initObservers()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(getContext())
        binding = createBinding(inflater)
        setContentView(binding!!.root)
        initViews()
        EventBus.get(BusEvent::class.java.getName())
            .observe(this, ChangeDispatcher(this, 4))
        initObservers()

        lifecycle.addObserver(BaseDialogLifecycleObserver())
    }

}
