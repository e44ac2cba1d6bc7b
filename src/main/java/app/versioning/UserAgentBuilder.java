package app.versioning;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Build a User-Agent string with all registered libraries. */
public final class UserAgentBuilder {
  public final MultiAdapter holder;
  public final String prefix;

  /**
   * Construct a {@link UserAgentBuilder} with a prefix string containing the given libraries and
   * their versions and a {@link MultiAdapter} holding the libraries registered at runtime.
   */
  public UserAgentBuilder(Set<LibraryVersion> libraries, MultiAdapter holder) {
    prefix = formatLibraries(libraries);
    this.holder = holder;
  }

  /**
   * @return a string containing all given libraries and their versions. e.g.
   *     "gcm/20.0.0 fire-test/16.0.0"
   */
  public static String formatLibraries(Set<LibraryVersion> libraries) {
    StringBuilder userAgent = new StringBuilder();
    final int size = libraries.size();
    int idx = 0;
    for (LibraryVersion library : libraries) {
      userAgent.append(library.libraryName).append('/').append(library.version);
      // A space goes only between entries: two libraries give "a/1 b/2", one gives "a/1", an empty
      // set gives "".
      if (++idx < size) {
        userAgent.append(' ');
      }
    }

    return userAgent.toString();
  }

  /**
   * @return the User-Agent header containing the runtime registered libraries and their versions;
   *     e.g. "gcm/20.0.0 fire-test/16.0.0".
   */
  public final String getUserAgent() {
    Set<LibraryVersion> registered;
    // Locks the registered set itself, so writers must synchronize on the same set.
    synchronized ((Set) holder.value) {
      registered = Collections.unmodifiableSet((Set) holder.value);
    }
    // With nothing registered the prefix stands alone, without a trailing space.
    if (registered.isEmpty()) {
      return prefix;
    }
    Set<LibraryVersion> current;
    synchronized ((Set) holder.value) {
      current = Collections.unmodifiableSet(new LinkedHashSet<LibraryVersion>((Set) holder.value));
    }
    return prefix + ' ' + formatLibraries(current);
  }
}
