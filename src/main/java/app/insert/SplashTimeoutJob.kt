/*
 * Finishes an insert-ad activity whose ad has not been shown within five seconds and clears
 * AdManager's showing flag. After a further 200 ms in the global scope, it posts an AdTriggerEvent
 * for the owner's position and updates the show count.
 */
package app.insert

import app.binding.TextBindingAdapters
import app.ads.AdManager
import image.ImageBindingAdapters
import app.events.AdTriggerEvent
import xl.CoroutineLauncher

class SplashTimeoutJob(private val owner: BaseInsertAdActivity) {
    suspend fun start() {
        CoroutineLauncher.delay(5000L)
        // The ad was not shown in time: close the screen
        if (!owner.adShown) {
            AdManager.isAdShowing = false
            CoroutineLauncher.launch(ImageBindingAdapters.getGlobalScope()) {
                CoroutineLauncher.delay(200L)
                TextBindingAdapters.getEventBus(AdTriggerEvent::class.java.name)
                    .post(AdTriggerEvent(owner.insertPositionId))
                AdManager.handleShowCountChange()
            }
            owner.finish()
        }
    }
}
