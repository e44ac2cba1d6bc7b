/*
 * A view model that also observes its owner's lifecycle and implements LaunchProtocol. It
 * remembers the owner weakly from ON_CREATE, republishes every event through a LiveData, and
 * resolves contexts from that owner. Navigation, back-press, reload, close and result requests are
 * written into one ComponentProtocol hub, which is exposed through getEvents and getUiEvents. A
 * coroutine scope is made on first use and its Job is cancelled in onCleared.
 */
package com.tools.web.hi.browser.ui.base

import app.binding.TextBindingAdapters
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.common.bind.NullableLiveData
import app.dialog.CallbackHolder
import androidx.fragment.app.FragmentActivity as HostActivity
import app.launcher.AdSource
import app.launcher.ComponentProtocol
import app.launcher.IntentRequest
import app.launcher.LaunchOwner
import app.launcher.LaunchProtocol
import app.launcher.LaunchRequest
import app.notification.ContextFolds
import com.tools.web.hi.browser.app.BaseApplication
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel(), LifecycleEventObserver, DefaultLifecycleObserver, LaunchProtocol {

    /**
     * Held weakly, so the view model does not keep the owner reachable; it stays null until the
     * first ON_CREATE arrives.
     */
    private var ownerRef: WeakReference<LifecycleOwner?>? = null

    /**
     * Null until getScope first runs, and null again after onCleared.
     */
    private var scopeOrNull: CoroutineScope? = null

    /** The view model's coroutine scope (made on first use, cancelled when the view model is cleared). */
    val scope: CoroutineScope
        /**
         * The JvmName is needed because this getter would otherwise compile to getScope(), which
         * clashes with the function of that name below.
         */
        @JvmName("scopeValue") get() = getScope()

    /**
     * One hub per view model; the notify, post, register and launch methods below all write into
     * it or its store.
     */
    private val eventHub = ComponentProtocol()
    override fun getEvents(): NullableLiveData<Boolean> = eventHub.transition
    /**
     * Holds the latest event; setValue must run on the main thread, where lifecycle callbacks are
     * delivered.
     */
    private val lifecycleRegistry: MutableLiveData<Lifecycle.Event> = MutableLiveData()


    val callbackHolder = CallbackHolder()

    open val navigationEvents: LaunchOwner get() = eventHub.owner

    /**
     * Null before ON_CREATE and after the owner has been collected.
     */
    open val ownerContext: Context? get() = owner?.let { owner -> TextBindingAdapters.contextOf(owner) }

    open val hostActivity: HostActivity? get() = ownerContext as? HostActivity

    /** The screen (an app BaseActivity) this view model belongs to, while it is alive. */
    open val baseActivity: app.dialog.BaseActivity? get() = ownerContext as? app.dialog.BaseActivity

    /**
     * Renamed on the JVM because the baseActivity property getter already compiles to
     * getBaseActivity().
     */
    @JvmName("baseActivityOrNull")
    fun getBaseActivity(): app.dialog.BaseActivity? = baseActivity

    @JvmName("hostActivityOrNull")
    fun hostActivity(): HostActivity? = hostActivity

    val owner: LifecycleOwner? get() = ownerRef?.get()

    fun getLifecycleRegistry(): MutableLiveData<Lifecycle.Event> = lifecycleRegistry

    /**
     * Falls back to the application context when there is no owner or the owner yields no context.
     */
    open val appContext: Context
        get() = owner?.let { owner ->
            TextBindingAdapters.contextOf(owner)
        } ?: BaseApplication.getAppContext()

    fun getScope(): CoroutineScope {
        var scope = this.scopeOrNull
        if (scope == null) {
            // Main.immediate runs a launched coroutine at once, without a dispatch, when the
            // caller is already on the main thread; the same scope is returned on later calls.
            scope = CoroutineScope(TextBindingAdapters.createJob() + Dispatchers.Main.immediate)
            this.scopeOrNull = scope
        }
        return scope
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // An observer added after the owner is already created is still sent a catch-up
            // ON_CREATE, so the owner is recorded in that case too.
            Lifecycle.Event.ON_CREATE -> ownerRef = WeakReference<LifecycleOwner?>(source)
            else -> {
            }
        }
        // Published after the owner is recorded, so an observer reacting to ON_CREATE can already
        // read owner.
        lifecycleRegistry.setValue(event)
    }

    /**
     * Because the class is both observer kinds, the lifecycle library calls the matching callback
     * here before onStateChanged for the same event.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * 注册返回事件的回调
     */
    open fun addBackPressedCallback(onBackPressed: () -> Unit) {
        val hub = eventHub
        val ad = hub.store
        // Replaces any earlier callback held in the LiveData; main thread only.
        ad.backPressedEvent.setValue(onBackPressed)
    }


    open fun notifyReload() {
        val hub = eventHub
        val ad = hub.store
        ad.reloadEvent.setValue(Unit)
    }

    open fun notifyClose() {
        val hub = eventHub
        val ad = hub.store
        ad.closeEvent.setValue(Unit)
    }

    open fun postResult(result: ActivityResult) {
        val hub = eventHub
        val ad = hub.store
        ad.resultEvent.setValue(result)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun startActivity(
        cls: Class<*>,
        intent: Intent?,
        options: Bundle?,
        callback: ActivityResultCallback<*>?
    ) {
        // The cast lets a callback of any result type fit into IntentRequest.
        @Suppress("UNCHECKED_CAST")
        eventHub.sendEvent(IntentRequest(cls, intent, options, callback as ActivityResultCallback<Any?>?))
    }

    override fun sendEvent(data: LaunchRequest) {
        eventHub.sendEvent(data)
    }

    override fun getUiEvents(): AdSource {
        val hub = eventHub
        return hub.store
    }

    fun <I, O> launchForResult(
        contract: ActivityResultContract<I, O>,
        input: I,
        options: Bundle?,
        callback: ActivityResultCallback<O>?
    ) {
        val hub = eventHub
        ContextFolds.launchForResult(hub, contract, input, options, callback)
    }

    /**
     * Cancelling the scope's Job also cancels its child coroutines; a scope whose context has no
     * Job throws IllegalStateException instead.
     */
    override fun onCleared() {
        super.onCleared()
        val c = this.scopeOrNull
        if (c != null) {
            val j = c.coroutineContext[Job]
            if (j == null) {
                throw IllegalStateException(("Scope cannot be cancelled because it does not have a job: $c").toString())
            } else {
                j.cancel(null)
            }
        }
        // With the field cleared, a later getScope call builds a new scope.
        this.scopeOrNull = null
    }
}
