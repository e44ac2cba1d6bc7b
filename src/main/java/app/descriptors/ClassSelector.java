/*
 * Provides one shared function object that takes a class context and follows its constructor to
 * the declaring classifier, returning that classifier only when it is a class descriptor.
 */
package app.descriptors;

import kotlin.jvm.functions.Function1;

import types.ClassContext;

import descriptors.ClassDescriptor;
import model.ClassifierDescriptor;

import kotlin.jvm.internal.Lambda;

public final class ClassSelector extends Lambda implements Function1
{
    // Yields the classifier as a class descriptor, or null when it is not one
    @Override
    public final Object invoke(Object context)
    {
        // Throws ClassCastException when the argument is not a ClassContext.
        ClassifierDescriptor classifier = ((ClassContext)context).getConstructor().getDeclarationDescriptor();
        return classifier instanceof ClassDescriptor ? (ClassDescriptor)classifier : null;
    }

    /**
     * The function holds no state, so this single instance, created in the static block, is
     * enough.
     */
    public static final ClassSelector INSTANCE;

    public ClassSelector()
    {
        // Arity 1 marks this lambda as taking one argument.
        super(1);
    }

    static
    {
        ClassSelector selector = new ClassSelector();
        INSTANCE = selector;
    }
}
