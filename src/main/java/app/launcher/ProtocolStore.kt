package app.launcher

import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData

/** The event channels between a view model and its screen's ActivityLauncher. */
class ProtocolStore : ProtocolSource, AdSource {
    override val launchEvent = MutableLiveData<LaunchRequest>()
    override val finishEvent = MutableLiveData<Unit>()
    override val backPressEvent = MutableLiveData<Unit>()
    override val actionEvent = MutableLiveData<(() -> Unit)?>()
    override val resultEvent = MutableLiveData<ActivityResult>()
    override val reloadEvent = MutableLiveData<Unit>()

    /** Closing the screen is the launcher's finish event. */
    override val closeEvent: MutableLiveData<Unit>
        get() = finishEvent

    /** A registered back action is the launcher's action event. */
    override val backPressedEvent: MutableLiveData<(() -> Unit)?>
        get() = actionEvent
}
