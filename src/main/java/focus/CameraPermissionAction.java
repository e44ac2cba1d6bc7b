/*
 * Zero-argument Kotlin function bound to a ReqCameraPermissionDialogVM and an index. Calling it
 * writes 1 to the view model's type state for index 0 and 2 for any other index, then returns
 * Unit.
 */
package focus;

import com.tools.web.hi.browser.ui.focus.ReqCameraPermissionDialogVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CameraPermissionAction extends Lambda implements Function0 {
    public final int index;
    public final ReqCameraPermissionDialogVM viewModel;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
            default:
                performAction();
                return Unit.INSTANCE;
        }
    }

    public final void performAction() {
        // Only index 0 is special; 1, 5 or -1 all take the default branch and set 2.
        switch (index) {
            case 0:
                viewModel.getTypeState().setValue(1);
                break;
            default:
                viewModel.getTypeState().setValue(2);
                break;
        }
    }

    public CameraPermissionAction(ReqCameraPermissionDialogVM reqCameraPermissionDialogVM, int index) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.index = index;
        this.viewModel = reqCameraPermissionDialogVM;
    }
}
