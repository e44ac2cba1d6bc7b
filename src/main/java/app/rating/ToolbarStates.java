/*
 * Holds five ActionAdapter fields, each wrapping one StartupStep constant with argument 1, all
 * created when the holder is constructed.
 */
package app.rating;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.lifecycle.StartupStep;

public final class ToolbarStates extends CallbackHolder {

    /**
     * The first adapter wraps CHECK_DOWNLOAD; the other four wrap PREFETCH_TASK_A through
     * PREFETCH_TASK_D in field order.
     */
    public final ActionAdapter firstState = new ActionAdapter(StartupStep.CHECK_DOWNLOAD, 1);
    public final ActionAdapter secondState = new ActionAdapter(StartupStep.PREFETCH_TASK_A, 1);
    public final ActionAdapter thirdState = new ActionAdapter(StartupStep.PREFETCH_TASK_B, 1);
    public final ActionAdapter fourthState = new ActionAdapter(StartupStep.PREFETCH_TASK_C, 1);
    public final ActionAdapter fifthState = new ActionAdapter(StartupStep.PREFETCH_TASK_D, 1);
}
