package app.news

import android.app.Activity
import android.content.Intent
import com.tools.web.hi.browser.R

/** Hands this text to the system share sheet (nothing for empty text). */
fun String?.share(activity: Activity) {
    if (this.isNullOrEmpty()) return
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, this)
    activity.startActivity(Intent.createChooser(send, activity.getText(R.string.share_title)))
}
