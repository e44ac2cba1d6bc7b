package events

/** The item [itemId] (its media address) is being prepared for download. */
data class ItemStateEvent(val itemId: String)
