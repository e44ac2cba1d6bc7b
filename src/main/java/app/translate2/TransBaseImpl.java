/*
 * Concrete ChatItemBase subclass with only a no-argument constructor.
 */
package app.translate2;

public final class TransBaseImpl extends ChatItemBase {

    public TransBaseImpl() {
    }

}
