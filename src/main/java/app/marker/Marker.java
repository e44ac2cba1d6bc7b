/*
 * Declares an empty class with no members or behavior.
 */
package app.marker;

public class Marker {}
