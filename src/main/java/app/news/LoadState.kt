package app.news

/**
 * What a news screen shows: the loading view, the content (a page or a list), an empty list,
 * an error, no network; EXIT closes the screen.
 */
enum class LoadState {
    LOADING,
    SUCCESS,
    LIST,
    EMPTY,
    ERROR,
    NO_NETWORK,
    EXIT
}
