/*
 * Immutable holder for a single string, which may be null.
 */
package barcode.value;

public final class Url2 {
    public final String text;

    public Url2(String text) {
        this.text = text;
    }
}
