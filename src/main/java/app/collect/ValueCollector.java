package app.collect;

/**
 * The item binder of a bound list (ListenerHolder): the function, with its kind, that picks each
 * item's binding variable and layout.
 */
public interface ValueCollector {
}
