/*
 * Back-press handler, created enabled through super(true), that forwards each back press to a
 * callback field which can be replaced at any time.
 */
package app.common.bind;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

public final class BackPressedCallback extends OnBackPressedCallback {
    public Function0 callback = null;

    public BackPressedCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        Function0 function = this.callback;
        // With no callback set, the press is still taken by this handler and nothing happens.
        if (function != null) {
            function.invoke();
        }
    }
}
