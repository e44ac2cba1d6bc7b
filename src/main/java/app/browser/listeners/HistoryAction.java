/*
 * Zero-argument callback for the history screen whose effect is picked by an int fixed at
 * construction: 0 empties the search query, 1 sets the count to 1, and any other value launches a
 * clear-history coroutine. invoke runs perform for every kind and returns Unit.
 */
package app.browser.listeners;

import xl.CoroutineLauncher;
import com.tools.web.hi.browser.ui.history.HistoryVM;

import app.billing2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HistoryAction extends Lambda implements Function0 {
    public final int kind;
    public final HistoryVM vm;

    public HistoryAction(HistoryVM vm, int kind) {
        super(0);
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                perform();
                return Unit.INSTANCE;
            case 1:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        HistoryVM vm = this.vm;
        switch (this.kind) {
            case 0:
                vm.getSearchQuery().setValue("");
                return;
            case 1:
                vm.getCount().setValue(1);
                return;
            default:
                // The coroutine is started on AppUtils.applicationScope and perform returns at
                // once, without waiting for it to finish.
                CoroutineLauncher.launch(AppUtils.applicationScope, null, null, new ClearHistoryCoroutine(vm), 3);
                return;
        }
    }
}
