package event

/** A download's progress (posted by the download notifications); see events.AdResponse. */
typealias AdResponse = events.AdResponse
