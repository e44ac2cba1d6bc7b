package app.filetype;

import java.util.Set;
import java.util.function.Supplier;

/**
 * The file extensions (lower case, no dot) of one kind of file, read when first asked. The
 * screens ask for the set under several names; each gives the same set.
 */
public final class ExtensionGroup {
    private final Supplier<Set<String>> source;
    private Set<String> set;

    public ExtensionGroup(Supplier<Set<String>> source) {
        this.source = source;
    }

    public synchronized Set<String> get() {
        if (set == null) {
            set = source.get();
        }
        return set;
    }

    public Set<String> extensions() {
        return get();
    }

    public Set<String> extensionSet() {
        return get();
    }

    public Set<String> formats() {
        return get();
    }

    public Set<String> queryKey() {
        return get();
    }

    public Set<String> queryFilter() {
        return get();
    }

    public Set<String> getReference() {
        return get();
    }

    public Set<String> getDecoder() {
        return get();
    }
}
