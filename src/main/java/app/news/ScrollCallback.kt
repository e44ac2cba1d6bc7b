package app.news

/**
 * A holder of a news list's scroll subscriber (the scroll listener casts it back to its kind).
 */
interface ScrollCallback
