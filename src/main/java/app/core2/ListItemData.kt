package app.core2

/**
 * A row of the news feed that is not a news item: its view [type] and what it carries ([data]).
 * [adRequested] records that an ad was asked for this row (its reloads are then throttled).
 */
open class ListItemData<T>(override val type: Int, val data: T?) : AdSourceType {
    var adRequested = false
}
