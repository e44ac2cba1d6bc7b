package download.events

/** A download failed (posted on its class-name channel): the file name and address. */
data class AdSource(val name: String, val url: String)
