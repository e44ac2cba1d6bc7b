package com.tools.web.hi.browser.adapter

/**
 * The strategy to use for caching decoded data to disk.
 */
@kotlin.annotation.Retention(
    AnnotationRetention.SOURCE,
)
/**
 * Source retention: the compiler drops this annotation, so reflection never sees it.
 */
internal annotation class ImageDiskCacheStrategy
