/*
 * Holds the footer's load state as observable data that the adapter updates on each change.
 */
package app.paging

import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData

class RetryHolder(retryClick: ActionAdapter) {

    val retryDelegate = NullableLiveData<Int?>()

}
