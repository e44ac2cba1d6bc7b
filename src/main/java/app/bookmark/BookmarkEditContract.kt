/*
 * Carries a bookmark into BookmarkEditActivity and back as a JSON string under the
 * "intent_bookmark" extra, using the shared Gson from GsonProvider. createIntent writes the extra
 * through putBookmarkExtra. Code that reads a returned Intent uses getBookmarkExtra, and code that
 * builds a result Intent uses putBookmarkExtra.
 */
package app.bookmark

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.core2.BookmarkBean
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditActivity

open class BookmarkEditContract : ActivityResultContract<BookmarkBean?, IndexHolder>() {

    /**
     * The companion is itself a contract instance, so callers can write
     * BookmarkEditContract.putBookmarkExtra without creating an object.
     */
    companion object : BookmarkEditContract()

    override fun createIntent(context: Context, input: BookmarkBean?): Intent {
        val intent = Intent(context, BookmarkEditActivity::class.java)
        putBookmarkExtra(intent, input)
        return intent
    }

    /**
     * The IndexHolder built here holds only resultCode, so readers must take the bookmark from the
     * Intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): IndexHolder {
        getBookmarkExtra(intent)
        return IndexHolder(resultCode)
    }

    /**
     * Returns null for a null Intent or a missing extra; otherwise Gson parses the stored JSON.
     */
    fun getBookmarkExtra(intent: Intent?): BookmarkBean? {
        var bookmark: BookmarkBean? = null
        if (intent == null) {
            return null
        }
        val json = intent.getStringExtra("intent_bookmark")
        if (json != null) {
            val gson = GsonProvider.getGson()
            bookmark = gson.fromJson(json, object : TypeToken<BookmarkBean>() {})
        }
        return bookmark
    }

    /**
     * A null bookmark adds no extra; the same Intent comes back so calls can be chained.
     */
    fun putBookmarkExtra(intent: Intent, bookmark: BookmarkBean?): Intent {
        if (bookmark != null) {
            intent.putExtra("intent_bookmark", GsonProvider.getGson().toJson(bookmark))
        }
        return intent
    }
}
