/*
 * For each framework sync request, starts an unforced AccountSyncTask on the application scope and
 * stores the launched Job in BrowserSyncManager.account, where the task checks it for
 * cancellation. onPerformSync returns without waiting for the round.
 */
package app.sync2

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.billing2.AppUtils
import kotlinx.coroutines.launch

class SyncAdapter(context: Context) : AbstractThreadedSyncAdapter(context, true) {

    override fun onPerformSync(
        account: Account?,
        extras: Bundle?,
        authority: String?,
        provider: ContentProviderClient?,
        syncResult: SyncResult?,
    ) {
        BrowserSyncManager.account = AppUtils.applicationScope.launch {
            AccountSyncTask(false).run()
        }
    }
}
