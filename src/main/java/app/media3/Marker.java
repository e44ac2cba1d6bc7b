/*
 * Declares an empty interface with no methods to implement.
 */
package app.media3;

public interface Marker {}
