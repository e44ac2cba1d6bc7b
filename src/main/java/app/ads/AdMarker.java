/*
 * Empty marker interface that types implement only so they can be recognised by type.
 */
package app.ads;

public interface AdMarker {
}
