/*
 * Function1 wrapper that forwards each invoke call unchanged to the function given at
 * construction.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

public final class FunctionDelegate implements Function1 {
    public final Function1 function;

    public FunctionDelegate(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.function.invoke(obj);
    }
}
