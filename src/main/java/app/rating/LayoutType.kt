package app.rating

/** Which body the rating dialog shows: the star rating or the good / not good choice. */
enum class LayoutType {
    RATING,
    SELECT,
}
