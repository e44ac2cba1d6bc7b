package config

import com.google.android.gms.tasks.Task

/** Fetches the remote config; the task completes when the values are in. */
interface ConfigFetcher {
    fun fetch(): Task<Any?>
}
