package app.rating;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.lifecycle.StartupStep;

/**
 * Holds five fixed adapters, one per StartupStep command, each built with the same second argument
 * 1.
 */
public final class ToolbarStates extends CallbackHolder {

    public final ActionAdapter firstState = new ActionAdapter(StartupStep.firstCommand, 1);
    public final ActionAdapter secondState = new ActionAdapter(StartupStep.secondCommand, 1);
    public final ActionAdapter thirdState = new ActionAdapter(StartupStep.thirdCommand, 1);
    public final ActionAdapter fourthState = new ActionAdapter(StartupStep.fourthCommand, 1);
    public final ActionAdapter fifthState = new ActionAdapter(StartupStep.fifthCommand, 1);
}
