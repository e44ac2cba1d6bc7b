package app.versioning;

/**
 * The payload of a kind 0 LibraryVersionComponent: which version value to read from the context
 * (Firebase's LibraryVersionComponent.VersionExtractor). The one implementation,
 * permissions.PermissionCallback, carries the choice as its kind, and
 * LibraryVersionComponent.getValue reads the value for that kind.
 */
public interface BookmarkEditContractDefaults {
}
