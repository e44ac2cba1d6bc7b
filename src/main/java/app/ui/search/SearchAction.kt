package app.ui.search

/**
 * What the search screen's right-hand button does for the text typed so far: SEARCH the text
 * with the chosen engine, CANCEL (nothing typed: close the screen) or GO to the typed address.
 */
enum class SearchAction {
    SEARCH,
    CANCEL,
    GO
}
