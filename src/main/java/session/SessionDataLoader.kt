/*
 * Passes dataUpdater an FcmTokenUploader built from the given entry to apply.
 */
package session

import app.flow.FcmTokenUploader

suspend fun loadSessionData(coroutineScope: NewsListEntryType) {

      coroutineScope.dataUpdater.update(FcmTokenUploader(coroutineScope, 1))

  }
