/*
 * Starts the folder-picker activity, passing the optional bookmark id under "intent_bookmark_id",
 * and rebuilds the picked bookmark from the JSON string the activity returns under
 * "intent_bookmark".
 */
package app.bookmark

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.core2.BookmarkBean
import app.json.GsonProvider
import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderActivity

/**
 * 选择收藏夹的 ActivityResultContract
 */
open class BookmarkSelectFolderContract : ActivityResultContract<String?, BookmarkHolder>() {

    override fun createIntent(context: Context, input: String?): Intent {
        val intent = Intent(context, BookmarkSelectFolderActivity::class.java)
        input?.let {
            intent.putExtra("intent_bookmark_id", it)
        }
        return intent
    }

    /**
     * The result code is not checked; a missing intent or extra gives a holder whose bookmark is
     * null, so callers have to handle that case.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): BookmarkHolder {
        val jsonStr: String? = intent?.getStringExtra("intent_bookmark")
        val bookmarkBean: BookmarkBean? = jsonStr?.let {
            GsonProvider.getGson().fromJson(it, BookmarkTypeToken())
        }
        return BookmarkHolder(bookmarkBean)
    }
}
