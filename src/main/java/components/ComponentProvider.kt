package components

import container.DependencyContainer

/** Builds one component from what a [DependencyContainer] holds. */
interface ComponentProvider {
    fun buildComponent(container: DependencyContainer): Any?
}
