/*
 * Holds a format and a force flag and passes them to AdFormatBase.refresh when run.
 */
package app.ads

class RefreshCoroutine(
    val adFormat: AdFormatBase,
    val forceRefresh: Boolean
) {
    suspend fun run() {
        AdFormatBase.refresh(adFormat, forceRefresh)
    }
}
