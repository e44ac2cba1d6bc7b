/*
 * Sends the feedback text on the IO dispatcher and posts the outcome to the view model's error
 * LiveData: true only when the response code is 0, and false on any thrown error.
 */
package app.rating

import api.model.FeedbackReport
import api.model.HttpSupport
import com.tools.web.hi.browser.ui.about.ScoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateScore(viewModel: ScoreViewModel, text: String) {
    try {
        val body = withContext(Dispatchers.IO) {
            HttpSupport.getClient().submitFeedback(
                FeedbackReport(
                    reportText = text
                )
            )
        }
        viewModel.error.setValue(body.code == 0)
    } catch (e: Throwable) {
        viewModel.error.setValue(false)
        e.printStackTrace()
    }
}
