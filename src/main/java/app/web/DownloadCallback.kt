/*
 * Callback that takes a resolved URL and its length, and hands both to UrlUtils.openIfWebPage with
 * the stored activity in every mode.
 */
package app.web

import app.billing2.UrlUtils
import app.dialog.BaseActivity

class DownloadCallback(val activity: BaseActivity, val mode:Int):Function2<String,Long, Unit> {

    override fun invoke(realUrl: String, length: Long) {
        when(mode){
            0->{
                UrlUtils.openIfWebPage(activity,realUrl,length)
            }
            else->{
                UrlUtils.openIfWebPage(activity,realUrl,length)
            }
        }
    }
}
