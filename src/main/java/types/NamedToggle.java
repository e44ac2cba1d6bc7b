package types;

/**
 * Contract for an element that has both a name and an enabled flag.
 */
public interface NamedToggle {
    String getName();

    boolean isEnabled();
}
