/*
 * NamedType that exposes an Operation; Transformable narrows this return type to Combiner.
 */
package types;

public interface FunctionProvider extends NamedType {
    Operation getFunction();
}
