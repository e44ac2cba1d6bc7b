package permissions;

import app.versioning.BookmarkEditContractDefaults;

/**
 * Chooses the version value a kind 0 app.versioning.LibraryVersionComponent reports: kind 9 the
 * target SDK, 10 the minimum SDK, 11 the device form factor, any other the installer package.
 */
public class PermissionCallback implements BookmarkEditContractDefaults {
    public final int kind;

    public PermissionCallback(int kind) {
        this.kind = kind;
    }
}
