package app.ads

/**
 * One kind of event an EventReporter sends (app.analytics2.EventReporter): the three field keys
 * its JSON carries and the kind's number.
 */
class AdEventReporter(
    val owner: Any?,
    val nameKey: String,
    val valueKey: String,
    val extraKey: String,
    val kind: Int
)
