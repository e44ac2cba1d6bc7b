package app.language;

/**
 * Exposes the shared LanguageRegistry instance as a constant to implementing types.
 */
public interface LanguageRegistryHolder {
    LanguageRegistry registry = LanguageRegistry.INSTANCE;
}
