package app.text.util

import com.bumptech.glide.Registry
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/*
 * Glide's Registry calls under the short names AppUtils.createGlideRegistry uses (the minifier's
 * names of Registry's own methods): each one is the served Registry method it stands for.
 */

/** Registry.append(bucket, dataClass, resourceClass, decoder), decoder first. */
internal fun <D, R> Registry.a(decoder: ResourceDecoder<D, R>, dataClass: Class<D>, resourceClass: Class<R>, bucket: String): Registry =
    append(bucket, dataClass, resourceClass, decoder)

/** Registry.append(resourceClass, encoder). */
internal fun <R> Registry.b(resourceClass: Class<R>, encoder: ResourceEncoder<R>): Registry =
    append(resourceClass, encoder)

/** Registry.append(modelClass, dataClass, factory). */
internal fun <M, D> Registry.c(modelClass: Class<M>, dataClass: Class<D>, factory: ModelLoaderFactory<M, D>): Registry =
    append(modelClass, dataClass, factory)

/** Registry.getImageHeaderParsers(). */
internal fun Registry.d(): List<ImageHeaderParser> = imageHeaderParsers

/** Registry.register(rewinderFactory). */
internal fun Registry.g(factory: DataRewinder.Factory<*>): Registry = register(factory)

/** Registry.register(resourceClass, transcodeClass, transcoder). */
internal fun <R, T> Registry.h(resourceClass: Class<R>, transcodeClass: Class<T>, transcoder: ResourceTranscoder<R, T>): Registry =
    register(resourceClass, transcodeClass, transcoder)
