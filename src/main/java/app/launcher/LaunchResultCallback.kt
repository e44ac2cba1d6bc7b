package app.launcher

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

/**
 * Dispatches a finished launch on kind: owner and extra must have the types that branch casts to,
 * or a ClassCastException is thrown.
 */
class LaunchResultCallback(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?
) : ActivityResultCallback<Any?> {
    // Kind 0 forwards a parsed contract result; any other kind opens the picked bookmark.
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val typedOwner = owner as ActivityResultContract<Any?, Any?>
                val callback = extra as ActivityResultCallback<Any?>
                val activityResult = result as ActivityResult
                // parseResult converts the raw result code and data into the contract's output
                // before the downstream callback receives it.
                callback.onActivityResult(
                    typedOwner.parseResult(
                        activityResult.resultCode,
                        activityResult.data
                    )
                )
            }
            /* Other kinds: no LaunchResultCallback of another kind is made; this one needs BookmarkVM.openBookmark(uuid, urls), which the bookmark view model does not have. Out of the build until it exists.
            else -> {
                val viewModel = owner as BookmarkVM
                val url = extra as List<String?>
                val selected = result as BookmarkHolder
                val uuid = selected.bookmark?.uuid
                // A null or empty uuid means no usable bookmark, so nothing is opened.
                if (!uuid.isNullOrEmpty()) {
                    viewModel.openBookmark(uuid, url)
                }
            }
            */
        }
    }
}
