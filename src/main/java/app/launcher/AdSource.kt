package app.launcher

import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData

/** The UI events a view model posts to its screen, under the names view models use. */
interface AdSource {
    val backPressedEvent: MutableLiveData<(() -> Unit)?>
    val reloadEvent: MutableLiveData<Unit>
    val closeEvent: MutableLiveData<Unit>
    val resultEvent: MutableLiveData<ActivityResult>
}
