/*
 * Adapts one object to many media, loading and error-handling roles, with the integer kind
 * choosing which branch each method takes. File and asset-descriptor data is opened as streams or
 * handed to metadata retrievers and extractors by its descriptor, offset and length. An animated
 * drawable's raw frame data is turned into a byte-array resource. A process-wide manager is
 * created lazily under a class lock. Loader building, error handling and failure logging each
 * switch on the kind, and companion helpers clear a layout and read optional JSON strings.
 */
package app.media

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.widget.FrameLayout
import app.lifecycle.GlideRequestManager
import broadcast.ReceiverQueue
import bytes.ArraySlice
import com.google.android.gms.tasks.OnFailureListener
import container.ContainerState
import decode.ByteArrayResource
import decode.MediaSourceInitializer
import decoder.FrameDecoder
import delegate.DelegatingOpener
import descriptor.TypedDescriptor
import engine.CachedResource
import executor.ThrowableHandler
import gif.AnimatedDrawable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import load.LoadOptions
import loader.DataLoader
import loader.FileSource
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.OpenerLoader
import loader.SimpleLoader
import loader.SourceModel
import loader.WrappingLoader
import org.json.JSONException
import org.json.JSONObject
import stream.StreamHandler
import transcode.Transcoder
import types.ClassContext
import util.ByteBuffers

class ProxyAdapter(@JvmField var kind: Int = 0) : com.bumptech.glide.manager.m_2, StreamHandler, LoaderFactory, FileSource, MediaSourceInitializer, Transcoder, com.bumptech.glide.manager.o_2, ThrowableHandler, TypedDescriptor, OnFailureListener {

    // Kinds outside 26..29 fall back to 25.
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") other: Int) : this(
        when (kind) {
            26 -> 26
            27 -> 27
            28 -> 28
            29 -> 29
            else -> 25
        }
    )

    /**
     * Any source argument gives kind 15, which build and the other switches treat through their
     * default branches.
     */
    constructor(@Suppress("UNUSED_PARAMETER") source: Any?) : this(15)

    // The values are only read, so missing fields raise a JSONException.
    @Throws(JSONException::class)
    constructor(obj: JSONObject, kind: Int) : this(kind) {
        // Kind 2 checks the two preorder timestamps; every other kind checks only the discount
        // field.
        if (kind != 2) {
            obj.getInt("percentageDiscount")
        } else {
            obj.getLong("preorderReleaseTimeMillis")
            obj.getLong("preorderPresaleEndTimeMillis")
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openStream(data: File): Any {
        // The caller owns the returned stream and must release it through closeData.
        return FileInputStream(data)
    }
    /**
     * Reports InputStream so the loader knows the type that openStream returns and closeData
     * expects.
     */
    override fun getDataClass(): Class<*> = InputStream::class.java
    @Throws(IOException::class)
    override fun closeData(data: Any?) { (data as InputStream).close() }
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, data: Any?) {
        // A non-descriptor argument fails the cast with ClassCastException; offset and length
        // limit reading to the descriptor's sub-range, such as an asset stored inside a larger
        // file.
        val afd = data as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    // Uses the backing array directly only when it covers the whole buffer, otherwise copies the bytes.
    override fun transcode(resource: CachedResource, options: LoadOptions): CachedResource {
        // Each cast in this chain throws ClassCastException if the resource is not an animated
        // drawable backed by a frame decoder.
        val innerByteBuffer = ((resource.get() as AnimatedDrawable).state.frameLoader.decoder as FrameDecoder).rawData.asReadOnlyBuffer()
        @Suppress("UNUSED_VARIABLE")
        val bufferRef = ByteBuffers.bufferRef
        val slice = if (!innerByteBuffer.isReadOnly && innerByteBuffer.hasArray()) {
            ArraySlice(innerByteBuffer.array(), innerByteBuffer.arrayOffset(), innerByteBuffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        // The array is reused only when the slice starts at 0 and ends at the array's end, for
        // example offset 0 and limit 100 on a 100-byte array.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.size) {
            bytes = innerByteBuffer.array()
        } else {
            val readOnly = innerByteBuffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(bytes)
        }
        return ByteArrayResource(bytes)
    }
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, data: Any?) {
        val afd = data as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }
    fun getManager(): com.facebook.f_2 {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // keeps two racing threads from each creating one.
        return com.facebook.f_2.g ?: synchronized(ProxyAdapter::class.java) {
            com.facebook.f_2.g ?: run {
                // Needs the SDK's application context to be available when the first call is made.
                val broadcastManager = ReceiverQueue.filter(com.facebook.FacebookSdk.getApplicationContext())
                val cache = com.facebook.b_2()
                val facebook = com.facebook.f_2(broadcastManager, cache)
                com.facebook.f_2.g = facebook
                facebook
            }
        }
    }

    override fun getType(): ClassContext {
        // Every kind throws IllegalStateException, so callers must not ask this object for its
        // type.
        return when (kind) {
            0 -> error("This method should not be called")
            1 -> error("This method should not be called")
            else -> error("This method should not be called")
        }
    }
    override fun i(glide: com.bumptech.glide.b_2, lifecycle: com.bumptech.glide.manager.h_2, requestManagerTreeNode: com.bumptech.glide.manager.o_2, context: Context): com.bumptech.glide.o_2 {
        // Each call builds a new request manager bound to the given lifecycle and tree node.
        return GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context)
    }
    override fun onRequestError(e: Throwable) {
        // Kind 7 silently drops request errors; every other kind rethrows them wrapped in a
        // RuntimeException.
        if (kind == 7) {
            return
        }
        throw RuntimeException("Request threw uncaught throwable", e)
    }
    override fun onFailure(e: Exception) {
        when (kind) {
            // Only the log message changes with kind; the failure is logged and not rethrown.
            0 -> Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
            else -> Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
        }
    }

    override fun build(registry: LoaderRegistry): DataLoader {
        // Kinds 12 and 13 wrap the registry's Uri loaders, while 11 and all unlisted kinds wrap
        // the SourceModel stream loader with flag 1.
        when (kind) {
            9 -> return OpenerLoader(DelegatingOpener(this, 17), 0)
            10 -> return SimpleLoader(0)
            12 -> return WrappingLoader(registry.loaderFor(Uri::class.java, AssetFileDescriptor::class.java), 0)
            13 -> return WrappingLoader(registry.loaderFor(Uri::class.java, InputStream::class.java), 0)
            else -> return WrappingLoader(registry.loaderFor(SourceModel::class.java, InputStream::class.java), 1)
        }
    }

    companion object {
        @JvmStatic
        fun clearViews(layout: FrameLayout) {
            @Suppress("UNUSED_VARIABLE")
            val current = ContainerState.current
            // Removes every child view, leaving the layout empty.
            layout.removeAllViews()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(key: String, json: JSONObject): String? {
            // A missing key returns null instead of the JSONException that getString would throw.
            return if (json.has(key)) json.getString(key) else null
        }
    }
}
