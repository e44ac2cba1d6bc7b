/*
 * Holds one path string and has no behaviour beyond that read-only property.
 */
package app.media3

class PathHolder(val path: String)
