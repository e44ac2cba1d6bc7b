package common

import app.billing2.MimeOverrides

/** Document types the app opens itself (PDF), by extension: the same table the splash screen checks shared intents against. */
object DocumentMimeTypes {
    @JvmField
    val types: Map<*, *> = MimeOverrides.overrideMimeTypes
}
