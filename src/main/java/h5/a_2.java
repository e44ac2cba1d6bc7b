package h5;

/**
 * The app's marker for stored record beans (news items, media files, reports, ad session states),
 * under the minifier's short name.
 */
public interface a_2 {
}
