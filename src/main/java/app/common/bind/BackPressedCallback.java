package app.common.bind;

import androidx.activity.c0_2;

import kotlin.jvm.functions.Function0;

public final class BackPressedCallback extends c0_2 {
    public Function0 callback = null;

    public BackPressedCallback() {
        super(true);
    }

    @Override
    public final void b() {
        // A back press does nothing while callback is unset.
        Function0 function = this.callback;
        if (function != null) {
            function.invoke();
        }
    }
}
