/*
 * ChatItemBase subclass adding nothing beyond a no-argument constructor.
 */
package app.translate2;

public final class TransBaseAlt extends ChatItemBase {

    public TransBaseAlt() {
    }

}
