/*
 * Turns a Glide request listener into one optional callback that gets either the loaded resource
 * or the failure, wrapped in a Result.
 */
package app.binding.adapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideResourceListener<T : Any>(
    private val callback: ((Result<T>) -> Unit)?
) : RequestListener<T> {

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback?.invoke(Result.success(resource))
        // Returning false lets Glide go on to deliver the resource to its target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        // A null GlideException is replaced, so the failure Result always carries a throwable.
        callback?.invoke(Result.failure(e ?: NullPointerException("Glide LoadFailed")))
        return false
    }
}
