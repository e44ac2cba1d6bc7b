package app.format

import db.DbUtil

/** Byte counts as the download notifications show them, e.g. "1.5 MB". */
object SizeFormatter {
    @JvmStatic
    fun format(bytes: Long): String = DbUtil.formatSize(bytes)
}
