package focus

/**
 * A cell of the result screen's action grid: a title (string resource) and icon (drawable), or
 * the Amazon cell ([isLabel], with the sale tag when [isDemo]) or the eBay cell ([isSeparator]).
 * Unset resources stay -1.
 */
fun FocusParams(
    startIndex: Int = -1,
    endIndex: Int = -1,
    isLabel: Boolean = false,
    isDemo: Boolean = false,
    isSeparator: Boolean = false,
): FocusParams = FocusParams(startIndex, endIndex, isLabel, isSeparator, isDemo, 0)
