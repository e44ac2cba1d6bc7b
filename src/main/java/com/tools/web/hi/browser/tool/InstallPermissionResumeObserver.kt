/*
 * Installs the APK at filePath once the user returns after being asked for install permission. A
 * pause sets pendingResume, and the next resume checks canRequestPackageInstalls. It installs if
 * that is allowed, then removes the observer whether or not permission was given.
 */
package com.tools.web.hi.browser.tool

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.mime.FileOpenHelper

public class InstallPermissionResumeObserver(
    private val context: Context,
    private val filePath: String
) : LifecycleEventObserver {
    private var pendingResume = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events are handled only when the lifecycle owner is the very context object passed in,
        // so that context must be the observed owner itself.
        if (source !== this.context) return
        if (event == Lifecycle.Event.ON_RESUME) {
            // A resume with no pause before it, such as the first one after registering, does
            // nothing.
            if (this.pendingResume) {
                if (this.context.packageManager.canRequestPackageInstalls()) {
                    FileOpenHelper.installApk(this.context, this.filePath)
                }
                source.lifecycle.removeObserver(this)
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            this.pendingResume = true
        }
    }
}
