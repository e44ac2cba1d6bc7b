package app.bookmark

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.tools.web.hi.browser.ui.bookmark.BookmarkCreateFolderActivity

/**
 * Opens the new-folder screen; its result is the name typed there (the screen hands it back as
 * EXTRA_TEXT with RESULT_OK), or null when the screen was left without saving.
 */
class CreateFolderContract : ActivityResultContract<Any?, String?>() {
    override fun createIntent(context: Context, input: Any?): Intent =
        Intent(context, BookmarkCreateFolderActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(Intent.EXTRA_TEXT) else null
}
