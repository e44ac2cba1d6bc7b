/*
 * Adapts a Kotlin one-argument function to the dialog package's OneArgFunction interface, so a
 * view-model action taking a value can be handed to code that expects that type. Each call passes
 * its argument to the wrapped function once and returns Unit.
 */
package app.common.bind;

import app.dialog.OneArgFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueActionAdapter implements OneArgFunction {
    public final int mode;
    public final Function1 action;

    public ValueActionAdapter(int mode, Function1 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke(Object arg) {
        Function1 function = this.action;
        int mode = this.mode;
        // Every branch of both switches calls the function once with the same argument and returns
        // Unit, so any mode value gives the same result.
        switch (mode) {
            case 0:
                switch (mode) {
                    case 0:
                        function.invoke(arg);
                        break;
                    default:
                        function.invoke(arg);
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (mode) {
                    case 0:
                        function.invoke(arg);
                        break;
                    default:
                        function.invoke(arg);
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
