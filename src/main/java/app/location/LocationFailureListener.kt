/*
 * Handles a failed location-settings check for FusedLocationSource. A resolvable failure with
 * RESOLUTION_REQUIRED opens the system dialog keyed by the source's requestCode. A
 * SETTINGS_CHANGE_UNAVAILABLE status starts hourly updates on the source's shared callback anyway.
 * The remaining cases report LOCATION_SERVICES_DISABLED to the error callback.
 */
package app.location

import android.app.Activity
import android.content.IntentSender
import android.os.Looper

import app.translate2.TransLambda

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener

class LocationFailureListener(
    val activity: Activity,
    val source: FusedLocationSource,
    val errorCallback: TransLambda
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        val errorHandled: Boolean
        if (exception is ResolvableApiException) {
            errorHandled = when (exception.statusCode) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    // The dialog result comes back to the activity with source.requestCode; a
                    // SendIntentException counts as unhandled.
                    try {
                        // 弹出系统对话框，请用户开启定位设置
                        exception.startResolutionForResult(activity, source.requestCode)
                        true
                    } catch (e: IntentSender.SendIntentException) {
                        false
                    }
                }

                else -> {
                    false
                }
            }
        } else if ((exception as ApiException).statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
            // 无法更改定位设置时，直接请求位置更新
            val request = LocationRequest.Builder(1000L * 3600).build()
            val looper = Looper.getMainLooper()

            source.locationClient
                .requestLocationUpdates(request, source.callback, looper)
            return
        } else {
            errorHandled = false
        }
        // errorHandled is false for a failed dialog launch and for any resolvable status other
        // than RESOLUTION_REQUIRED.
        if (!errorHandled) errorCallback.invoke(LocationError.LOCATION_SERVICES_DISABLED)
    }
}
