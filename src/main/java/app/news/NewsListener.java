package app.news;

/**
 * Marker interface with no methods, so implementers must provide nothing.
 */
public interface NewsListener {
}
