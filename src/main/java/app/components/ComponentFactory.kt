/*
 * Builds whatever object a dependency container asks for, choosing what to build by the integer
 * kind fixed at construction. Kinds 0 to 7 each look up an Executor in the container and wrap it
 * in a DataBindingBase. Kinds k and k+4 ask for the same executor annotation, and the eight
 * companion instances cover exactly these kinds. Kinds 8 to 17 each build one specific component,
 * several from other components the container already holds, and any other kind, negative ones
 * included, builds a ProviderBridge. Kind 12 also starts a daemon thread while it builds.
 */
package app.components

import android.content.Context

import androidx.emoji2.text.o_2

import cc.QueueRunnable

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread

import java.util.concurrent.Executor

import jf.ProviderBridge
import jf.ProviderHolder

import app.ui.binding.DataBindingBase

import app.reward.RewardAdHandler

import app.data.ParamEntry
import app.data.ParamEntrySet

import ads.bridge.AppContextProvider
import ads.bridge.CleanerReference
import ads.bridge.ContextComponent
import ads.bridge.HookDispatcher
import ads.bridge.ProxyContext
import ads.bridge.ProxyDispatcher
import ads.bridge.ReferenceCleaner

import ve.SessionHolder

import yc.Factory
import yc.t_2

import app.core2.DownloadTaskDao

/**
 * kind is never checked, so any Int is accepted and only changes which branch create takes.
 */
class ComponentFactory(@JvmField val kind: Int) : Factory {

    companion object {
        @JvmField
        val BACKGROUND_A = ComponentFactory(0)
        @JvmField
        val LIGHTWEIGHT_A = ComponentFactory(1)
        @JvmField
        val BLOCKING_A = ComponentFactory(2)
        @JvmField
        val UI_A = ComponentFactory(3)
        @JvmField
        val BACKGROUND_B = ComponentFactory(4)
        @JvmField
        val LIGHTWEIGHT_B = ComponentFactory(5)
        @JvmField
        val BLOCKING_B = ComponentFactory(6)
        @JvmField
        val UI_B = ComponentFactory(7)
    }

    /**
     * Maps kind to an annotation: 0 or 4 gives Background, 1 or 5 Lightweight, 2 or 6 Blocking,
     * and every other value UiThread. For example kind 5 gives Lightweight, and calling this
     * directly on kind 12 would give UiThread. The lookup result is cast to Executor, so a
     * non-Executor result throws ClassCastException.
     */
    fun createExecutor(container: DownloadTaskDao): DataBindingBase {
        val annotation = when (kind) {
            0, 4 -> Background::class.java
            1, 5 -> Lightweight::class.java
            2, 6 -> Blocking::class.java
            else -> UiThread::class.java
        }
        val executor =
            container.getDependency(t_2(annotation, Executor::class.java)) as Executor
        return DataBindingBase(executor)
    }

    override fun create(container: DownloadTaskDao): Any? {
        return when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7 -> createExecutor(container)
            8 -> {
                // The looked-up component is discarded; only the lookup itself happens before a
                // new SessionHolder is built.
                container.getComponent(AppContextProvider::class.java)
                SessionHolder()
            }
            9 -> ProxyContext()
            // Gathers every ParamEntry the container holds into one set.
            10 -> ParamEntrySet(container.getAll(t_2.a(ParamEntry::class.java)))
            // Receives a provider rather than a ProxyContext, so the ProxyContext is resolved only
            // when the dispatcher asks for it.
            11 -> HookDispatcher(container.getProvider(ProxyContext::class.java))
            12 -> {
                val cleaner = ReferenceCleaner()
                val callback = o_2(1)
                val queue = cleaner.queue
                val references = cleaner.references
                // The CleanerReference is registered in the cleaner's own collection before the
                // thread starts, so the QueueRunnable can see it from its first pass.
                references.add(CleanerReference(cleaner, queue, references, callback))
                val task = QueueRunnable(queue, references, 5)
                val thread = Thread(task, "MlKitCleaner")
                // As a daemon, this thread does not keep the JVM alive on its own.
                thread.isDaemon = true
                thread.start()
                cleaner
            }
            // Relies on the kind 12 product being what the container returns for ReferenceCleaner.
            13 -> ProxyDispatcher(container.getComponent(ReferenceCleaner::class.java) as ReferenceCleaner, 0)
            14 -> RewardAdHandler(container.getComponent(AppContextProvider::class.java) as AppContextProvider)
            15 -> ParamEntry(container.getProvider(RewardAdHandler::class.java))
            16 -> {
                // Reading the static field makes sure the class is initialized first.
                ContextComponent.sharedState
                ContextComponent(container.getComponent(Context::class.java) as Context)
            }
            17 -> ProviderHolder(container.getComponent(AppContextProvider::class.java) as AppContextProvider)
            else -> ProviderBridge(
                container.getComponent(ProviderHolder::class.java) as ProviderHolder,
                container.getComponent(HookDispatcher::class.java) as HookDispatcher,
            )
        }
    }
}
