/*
 * Runs one text translation for TransVM. It marks step 2, polls up to 3 seconds for the loading
 * flag, translates, keeps loading visible for at least 2 seconds, then hands the result to
 * transResultCoroutine on the main dispatcher. Failures other than cancellation show an error
 * toast and reset mode to 0 and step to 1.
 */
package app.translate2

import app.billing2.AppUtils
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.TransVM
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun transLoadCoroutine(vm: TransVM) {
    vm.getStepState().postValue(2)
    // At 200 ms per poll this allows at most 15 waits; translation proceeds after the timeout even
    // if loading never turns true.
    var timeRemaining = 3000L
    // Wait at most 3 seconds for the loading state
    while (!(vm.getLoadingState().value as Boolean) && timeRemaining > 0) {
        delay(200L)
        timeRemaining = (timeRemaining - 200L)
    }
    try {
        val startTime = System.currentTimeMillis()
        val result = TranslateHelper.translateText(
                vm.getInputText().value as String,
                vm.getSourceLang(),
                vm.getTargetLang(),
                flag = true,
                engine = if (vm.getFeatureEnabled().value as Boolean) 1 else 0,
                tag = true
        )
        val elapsedTime = System.currentTimeMillis() - startTime
        // Keep the loading state visible for at least 2 seconds
        if (elapsedTime < 2000L) {
            // For example, a 500 ms translation waits another 1500 ms here.
            delay(2000L - elapsedTime)
        }
        withContext(Dispatchers.Main) {
            transResultCoroutine(result, vm)
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not reported as a translation error by the general
        // catch below.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        AppUtils.showAppToastRes(R.string.m_trans_result_error_msg)
        vm.getModeState().postValue(0)
        vm.getStepState().postValue(1)
    }
}
