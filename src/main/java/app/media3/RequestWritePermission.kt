package app.media3

import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import java.util.ArrayList

/**
 * Requests write permission via MediaStore on Android R+.
 *
 * Shows the standard system dialog created by [MediaStore.createWriteRequest];
 * the result arrives with request code 1001.
 */
@RequiresApi(Build.VERSION_CODES.R)
internal fun MediaFileAllActivity.requestWritePermission(uris: ArrayList<out Uri?>) {
    // The refresh indicator is turned on before the system dialog opens.
    binding.refreshLayout.setRefreshing(true)
    val intentSender: IntentSender = MediaStore.createWriteRequest(contentResolver, uris).intentSender
    // 1001 is the request code the activity result must be matched against.
    startIntentSenderForResult(intentSender, 1001, null, 0, 0, 0)
}
