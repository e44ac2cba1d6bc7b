/*
 * Builds per-process file names for session data and settings by embedding the process name as
 * URL-safe, unwrapped Base64.
 */
package session

import android.util.Base64
import android.app.Application

/**
 * URL-safe Base64 leaves no '/' in the name, and NO_WRAP adds no line breaks.
 */
private val encodedProcessName: String =
  Application.getProcessName()
    .toByteArray()
    .let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_WRAP) }

val sessionDataFileName: String =
  buildString {
      append("firebase_session_")
      append(encodedProcessName)
      append("_data")
  }
val sessionSettingsFileName: String =
  buildString {
      append("firebase_session_")
      append(encodedProcessName)
      append("_settings")
  }
