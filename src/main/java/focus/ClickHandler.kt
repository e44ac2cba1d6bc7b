/*
 * Routes each callback from the QR scan screen through one function object, whose behaviour is
 * fixed by the functionality code given at construction. invoke casts its argument according to
 * that code and hands it to one of four paths: view clicks, integer value changes, a back press
 * that shows an ad first, and detected barcodes. The barcode path builds an Intent for
 * FocusResultActivity from the first non-null barcode. It checks the activity's shared
 * resumeHandled flag, so a result is acted on only while that flag is false.
 */
package focus

import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import android.Manifest
import android.content.Intent
import android.view.View
import com.google.mlkit.vision.barcode.common.Barcode as BarcodeValue
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.ui.focus.FocusResultActivity
import app.lanvinia.ErrorLogger

/**
 * Each instance serves one caller, and its functionality code must match the argument type invoke
 * will receive, or the cast in invoke throws.
 */
class ClickHandler(private val scan: QrScanActivity,

                   private val functionality: Int) :

    (Any?) -> Unit {

    private fun onViewClick(view: View) {

        when (functionality) {

            1 -> {

                // Does nothing while the activity has no camera.
                scan.camera?.let {

                    // Flips the torch: any state value other than 1, including a null value, turns
                    // it on, and a value of 1 turns it off.
                    val isOpenTorch = it.cameraInfo.torchState.value != 1

                    if (isOpenTorch) {

                        it.cameraControl.enableTorch(true)

                    } else {

                        it.cameraControl.enableTorch(false)

                    }

                }

            }

            2 -> {

                AnalyticsReporter.reportOnce("HB_QR_Demo_Click_Trythis", null)

                // Passes false here, while delayedUpdate passes true after its one-second wait.
                scan.resumeScan(false)

            }

            else -> {

                scan.cameraPermissionLauncher.launch("image/*")

            }

        }

    }



    private fun onValueChanged(value: Int?) {

        when (functionality) {

            0 -> {

                // A null value is treated as 0 before the flash icon is updated.
                scan.updateFlashIcon(value ?: 0)

            }

            else -> {

                // A null value, or any value other than 1, 2 or 3, causes no action.
                when (value) {

                    1 -> {

                        scan.cameraPermissionLauncher.launch("image/*")

                    }

                    2 -> {

                        AnalyticsReporter.reportOnce("HB_QR_Demo_Click_Trythis", null)

                        scan.resumeScan(false)

                    }

                    3 -> {

                        AnalyticsReporter.reportEventWithArg("HB_Perm_Camera_Show", "default")

                        // Opens the camera permission settings screen directly instead of making a
                        // runtime request.
                        XXPermissions.startPermissionActivity(scan, Manifest.permission.CAMERA)

                    }

                }

            }

        }

    }



    private fun onBarcodesDetected(scanResults: List<BarcodeValue?>) {

        // Early exit once a result has been handled; the getAndSet below is what limits the launch
        // to a single caller.
        if (scan.resumeHandled.get()) {

            return

        }



        // Only the first non-null barcode is used; an empty list, or one holding only nulls,
        // returns with no effect.
        val barcode = scanResults.firstOrNull { it != null } ?: return

        val type = barcode.valueType



        val intent = Intent(scan, FocusResultActivity::class.java)

        // Sent to the result screen: it stays 0 unless a branch below sets it to 2, 1 or -1.
        var qrType = 0

        when (type) {

            1 -> try {

                val contactInfo = barcode.contactInfo

                // isEmpty() == false holds only when the phones list exists and has entries, so a
                // null contactInfo or a null list skips the extra.
                if (contactInfo?.phones?.isEmpty() == false) {

                    val phones = barcode.contactInfo?.phones

                    val phone = phones?.get(0)

                    if (!phone?.number.isNullOrEmpty()) {

                        intent.putExtra("kikddavksduhwadassaehf", phone?.number)

                    }

                }

            } catch (e: java.lang.Exception) {

                ErrorLogger.logError(e)

            }

            2 -> try {

                intent.putExtra(

                    "kikddavksduhwadassaehf", barcode.email?.address

                )

            } catch (e: java.lang.Exception) {

                ErrorLogger.logError(e)

            }

            4 -> try {

                intent.putExtra(

                    "kikddavksduhwadassaehf", barcode.phone?.number

                )

            } catch (e: java.lang.Exception) {

                ErrorLogger.logError(e)

            }

            5 -> {

                intent.putExtra("kikddavksduhwadassaehf", barcode.rawValue)

                qrType = 2

            }

            6 -> try {

                intent.putExtra(

                    "kikddavksduhwadassaehf", barcode.sms?.message

                )

            } catch (e: java.lang.Exception) {

                ErrorLogger.logError(e)

            }

            8 -> {

                // Clears the static bitmap held by FocusResultActivity before that screen is
                // opened for this branch.
                FocusResultActivity.resultBitmap = null

                try {

                    intent.putExtra("kikdddavksduhwaadassaehf", barcode.url?.url)

                } catch (e: java.lang.Exception) {

                    ErrorLogger.logError(e)

                }

                qrType = 1

            }

            9 -> {

                FocusResultActivity.resultBitmap = null

                try {

                    val wifi = barcode.wifi

                    val ssid = wifi?.ssid

                    val password = wifi?.password

                    val encryptionType = wifi?.encryptionType?.toString() ?: ""

                    // Joins the non-empty parts with newlines; for example, ssid Home, an empty
                    // password and encryption type 2 give Home, then a newline, then 2.
                    val sb = StringBuilder()

                    if (!ssid.isNullOrEmpty()) sb.append(ssid)

                    if (!password.isNullOrEmpty()) {

                        if (sb.isNotEmpty()) sb.append("\n")

                        sb.append(password)

                    }

                    if (encryptionType.isNotEmpty()) {

                        if (sb.isNotEmpty()) sb.append("\n")

                        sb.append(encryptionType)

                    }

                    intent.putExtra("kikddavksduhwadassaehf", sb.toString())

                } catch (e: java.lang.Exception) {

                    ErrorLogger.logError(e)

                    // On failure, qrType becomes -1, but the intent is still sent with whatever
                    // extras were already set.
                    qrType = -1

                }

            }

            else -> {

                intent.putExtra("kikddavksduhwadassaehf", barcode.rawValue)

            }

        }

        // Reported before the guard, so it runs even when another call has already claimed the
        // launch.
        AnalyticsReporter.reportOnce("HB_qrcode_enter_pg_ok", null)

        // getAndSet returns the previous value, so only the call that changes the flag from false
        // to true unbinds the camera and starts the result screen.
        if (!scan.resumeHandled.getAndSet(true)) {

            try {

                // A failure while unbinding is logged, and the launch still goes ahead.
                scan.cameraProvider?.unbindAll()

            } catch (e: Throwable) {

                ErrorLogger.logError(e)

            }

            intent.putExtra("kikvksduhwsehf", qrType)

            scan.startActivity(intent)

        }

    }



    /**
     * Codes 0 and 4 expect an Int?, codes 1 to 3 a View, code 5 a Boolean, and any other code a
     * list of barcodes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?) {

        when (functionality) {

            0 -> onValueChanged(t as Int?)

            1 -> onViewClick(t as View)

            2 -> onViewClick(t as View)

            3 -> onViewClick(t as View)

            4 -> onValueChanged(t as Int?)

            5 -> {

                t as Boolean

                // The back press is handled (ad first, then the default back action) only while
                // the activity is not destroyed; otherwise the event is dropped.
                if (!scan.isActivityDestroyed) {

                    AdManager.showInsertAd(scan, "HB_Ad_QR_Scanning_Back_Insert")

                    scan.superOnBackPressed()

                }

            }

            else -> onBarcodesDetected(t as List<BarcodeValue?>)

        }

    }

}
