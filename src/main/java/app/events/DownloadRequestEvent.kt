package app.events

/** A download of the file name at url was asked for (the browser may show an ad first). */
class DownloadRequestEvent(@JvmField val name: String?, @JvmField val url: String?)
