/*
 * Reports an ad source type that is always the constant 2.
 */
package app.core2;

public final class ConstantTwoSource implements AdSourceType {
    @Override
    public final int getType() {
        return 2;
    }
}
