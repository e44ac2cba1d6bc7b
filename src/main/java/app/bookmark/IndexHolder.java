/*
 * Carries one int position, fixed at construction.
 */
package app.bookmark;

public final class IndexHolder {
    public final int position;

    public IndexHolder(int i) {
        this.position = i;
    }
}
