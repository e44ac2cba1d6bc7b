/*
 * Carries one String, fixed at construction.
 */
package app.bookmark;

public final class TextHolder {
    public final String text;

    public TextHolder(String str) {
        this.text = str;
    }
}
