package app.loader

/** A loader a factory builds for the registry that asks for it. */
interface ConfigResult

/** Makes the loader of one kind for a registry. */
interface ConfigResultFactory {
    fun build(registry: FactoryRegistry): ConfigResult
}

/** The registry that holds the loader factories and asks them for loaders. */
interface FactoryRegistry
