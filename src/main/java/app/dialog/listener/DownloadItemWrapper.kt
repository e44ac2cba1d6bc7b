/*
 * Holds a history record and an ActionAdapter built around this wrapper.
 */
package app.dialog.listener

import app.common.bind.ActionAdapter
import app.core2.HistoryRecord
import app.flow.ActionDispatcher

class DownloadItemWrapper(val entity: HistoryRecord) {
    val flowItem = ActionAdapter(ActionDispatcher(this, 26), 0)
}
