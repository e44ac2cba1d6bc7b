/*
 * Hosts a SyncAdapter: onCreate builds it with this service as context, and onBind returns its
 * binder once it exists.
 */
package com.tools.web.hi.browser.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync2.SyncAdapter

class GuestSyncAdapterService : Service() {
    /**
     * lateinit is enough because Android calls onCreate before onBind.
     */
    lateinit var syncAdapter: SyncAdapter
    override fun onBind(intent: Intent): IBinder = syncAdapter.syncAdapterBinder

    override fun onCreate() {
        super.onCreate()
        syncAdapter = SyncAdapter(this)
    }

}
