package format

import db.DbUtil

/** A byte count as the size text the download screens show, e.g. 1536 -> "1.5 KB". */
fun Long.toSizeText(): String = DbUtil.formatSize(this)
