package common

import session.ProcessDetails

/** Collects the fields of a ProcessDetails; build() fails when the process name was not set. */
class ProcessDetailsBuilder {
    var processName: String? = null
    var pid: Int = 0
    var importance: Int = 0
    var isDefaultProcess: Boolean = false

    fun build(): ProcessDetails {
        val name = processName ?: throw IllegalStateException("Missing required properties: processName")
        return ProcessDetails(pid, importance, name, isDefaultProcess)
    }
}
