package events

/** The item [itemId] (its media address) could not be downloaded. */
data class ItemErrorEvent(val itemId: String)
