/*
 * Shows the price of the selected item on the pay dialog, or closes the dialog if no price text is
 * available.
 */
package app.dialog2

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkItemCoroutine(viewModel: PayDialog) {
    // Throws if config is null; setupItemsCoroutine calls this only after it has set a non-null
    // config.
    val configUnwrapped = viewModel.config!!
    val priceDisplay: String? = configUnwrapped.actualPriceDisplay
    if (priceDisplay != null) {
        viewModel.showPriceText(priceDisplay)
    }
    if (priceDisplay == null) {
        viewModel.dismiss()
        return
    }
}
