package app.core2;

/**
 * The app's marker for stored record beans (news items, media files, reports, ad session states,
 * search records).
 */
public interface StoredRecord {
}
