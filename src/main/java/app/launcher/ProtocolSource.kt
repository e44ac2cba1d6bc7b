package app.launcher

import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData

/** The events a bound ActivityLauncher carries out on its activity. */
interface ProtocolSource {
    /** A screen to start. */
    val launchEvent: MutableLiveData<LaunchRequest>

    /** Close the activity. */
    val finishEvent: MutableLiveData<Unit>

    /** Press back on the activity. */
    val backPressEvent: MutableLiveData<Unit>

    /** The back action to register (null cancels it). */
    val actionEvent: MutableLiveData<(() -> Unit)?>

    /** The result the activity hands back to its caller. */
    val resultEvent: MutableLiveData<ActivityResult>
}
