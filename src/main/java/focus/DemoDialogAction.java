/*
 * Zero-argument Kotlin function over a FocusDemoDialogVM. Invoking it sets the view model's count
 * state to 1 when index is 0 and to 2 for any other index, and returns Unit.
 */
package focus;

import com.tools.web.hi.browser.ui.focus.FocusDemoDialogVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DemoDialogAction extends Lambda implements Function0 {
    public final int index;
    public final FocusDemoDialogVM viewModel;

    @Override
    public final Object invoke() {
        // Every case runs performAction and returns Unit, so the index matters only inside
        // performAction.
        switch (index) {
            case 0:
            default:
                performAction();
                return Unit.INSTANCE;
        }
    }

    public final void performAction() {
        switch (index) {
            case 0:
                viewModel.getCountState().setValue(1);
                break;
            default:
                viewModel.getCountState().setValue(2);
                break;
        }
    }

    public DemoDialogAction(FocusDemoDialogVM focusDemoDialogVM, int index) {
        super(0);
        this.index = index;
        this.viewModel = focusDemoDialogVM;
    }
}
