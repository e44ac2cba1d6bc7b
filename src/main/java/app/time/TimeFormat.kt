package app.time

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A date format of the given pattern in the user's locale. */
fun pattern(pattern: String): DateFormat = SimpleDateFormat(pattern, Locale.getDefault())

/** This time in ms, written in format. */
fun Long.formatTime(format: DateFormat): String = format.format(Date(this))
