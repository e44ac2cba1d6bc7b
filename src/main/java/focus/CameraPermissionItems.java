/*
 * Builds two ActionAdapters over one ReqCameraPermissionDialogVM: allowItem wraps index 0 and sets
 * the type state to 1, and denyItem wraps index 1 and sets it to 2. Both write the same view
 * model, so whichever runs last decides the state.
 */
package focus;

import com.tools.web.hi.browser.ui.focus.ReqCameraPermissionDialogVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class CameraPermissionItems extends CallbackHolder {

    public final ActionAdapter allowItem;

    public final ActionAdapter denyItem;

    public CameraPermissionItems(ReqCameraPermissionDialogVM reqCameraPermissionDialogVM) {
        CameraPermissionAction allowAction = new CameraPermissionAction(reqCameraPermissionDialogVM, 0);
        this.allowItem = new ActionAdapter(allowAction, 1);
        CameraPermissionAction denyAction = new CameraPermissionAction(reqCameraPermissionDialogVM, 1);
        this.denyItem = new ActionAdapter(denyAction, 1);
    }
}
