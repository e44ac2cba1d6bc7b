package com.tools.web.hi.browser.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync2.AccountAuthenticator

/**
 * Hands the system the app's account authenticator (res/xml/authenticator.xml), so the sync
 * account the sync adapters run for can exist.
 */
class AuthenticatorService : Service() {
    lateinit var authenticator: AccountAuthenticator

    override fun onCreate() {
        super.onCreate()
        authenticator = AccountAuthenticator(this)
    }

    override fun onBind(intent: Intent): IBinder = authenticator.iBinder
}
