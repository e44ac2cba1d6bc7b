/*
 * Adapts a Kotlin no-argument function to the dialog package's ZeroArgFunction interface, so a
 * view-model action can be handed to code that expects that type. Each call runs the wrapped
 * function once and returns Unit.
 */
package app.common.bind;

import app.dialog.ZeroArgFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionAdapter implements ZeroArgFunction {
    public final int mode;
    public final Function0 action;

    public ActionAdapter(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Function0 function = this.action;
        int mode = this.mode;
        // Every branch of both switches calls the function exactly once and returns Unit, so any
        // mode value gives the same result.
        switch (mode) {
            case 0:
                switch (mode) {
                    case 0:
                        function.invoke();
                        break;
                    default:
                        function.invoke();
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (mode) {
                    case 0:
                        function.invoke();
                        break;
                    default:
                        function.invoke();
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
