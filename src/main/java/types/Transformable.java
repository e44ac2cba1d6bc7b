/*
 * Provides a unary function and, as a narrowing of FunctionProvider's Operation, a Combiner.
 */
package types;

public interface Transformable extends UnaryProvider, FunctionProvider {
    Combiner getFunction();
}
