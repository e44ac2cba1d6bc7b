package app.download2

/**
 * One queued FfmpegConverter job: the file to remux, whether it takes the overwrite path (dismiss
 * step on the main thread, then the cache reset), and the callback that gets the result and the
 * output path.
 */
class PathCallback(
    @JvmField val path: String,
    @JvmField val overwrite: Boolean,
    @JvmField val onSuccess: (Boolean, String?) -> Unit,
)
