/*
 * Service hosting a SyncAdapter: onCreate creates it with this service as context, and onBind
 * returns its binder.
 */
package com.tools.web.hi.browser.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync2.SyncAdapter

class SyncAdapterService : Service() {

    /**
     * Assigned in onCreate, which Android runs before onBind reads it.
     */
    lateinit var syncAdapter: SyncAdapter
    override fun onBind(intent: Intent): IBinder = syncAdapter.syncAdapterBinder

    override fun onCreate() {
        super.onCreate()
        syncAdapter = SyncAdapter(this)
    }

}
