/*
 * Holds up to three untyped slots (primary, secondary, tertiary) plus a kind selector, so one
 * class can serve as a ViewModel provider, an image header reader over a byte buffer or file
 * descriptor, a symbol bit reader, a Room tag DAO, an HTTPS GET request, a line reader, a parsed
 * proxy request, a constraint-layout measurer and more. Each constructor fills the slots in its
 * own layout and sets kind, and each method casts the slots back to the types that layout stored.
 * A method therefore only works on an instance built by the matching constructor; pairing it with
 * another layout ends in a ClassCastException. Some methods branch on kind because two
 * constructors share an interface, such as the image reader methods, which swap slot meanings
 * between kind 14 and the descriptor layout. Mutable secondary and tertiary also carry state
 * between calls, such as the lookahead line, the bits already read from a matrix and the
 * extension-not-found flag.
 */
package app.core2

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as f1_2
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor as DefaultProcessor
import com.google.zxing.common.BitMatrix
import app.anim.AnimBindings
import buffers.BufferInputStream
import buffers.BufferUtil
import builders.Defaults
import builders.Entry
import builders.EntryBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.dispatch2.BillingFlowParamsBuilder
import camera.CaptureDispatcher
import camera.ExtensionSupplier
import capture.CancelledException
import capture.CaptureException
import capturing.CaptureCallback
import checks.Checks
import sources.SourceCallback as SourceClosure
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import app.ui.SystemBars
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.ArrayList as a0_2
import com.google.gson.internal.ObjectConstructor
import concurrent.Completer
import concurrent.CompleterResolver
import constraints.Widget
import constraints.WidgetContainer
import database.BoundCallback
import database.EntityAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery as SqlQuery
import decoding.FormatException
import com.google.zxing.ResultPoint as FinderPoint
import encoders.EncodingException
import encoders.ObjectEncoder
import encoding.EncoderContext
import executors.ExecutorHolder
import executors.ScheduledTask
import util.StringUtils
import androidx.lifecycle.viewmodel.CreationExtras.Empty as EmptyExtras
import androidx.lifecycle.viewmodel.CreationExtras as Extras
import androidx.lifecycle.ViewModelProvider.Factory as InitializerFactory
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableExtras
import factories.FactoryProvider
import factories.defaultExtras
import factorypools.ObjectFactory
import factorypools.Poolable
import futures.ResultCallback
import handlers.CompletionRunnable
import http.Header
import http.RequestException
import http.RequestLine
import imaging.ImageReader
import inject.Provider
import keys.ExtrasKeys
import layout.Measurer
import listenable.ListenableResult
import logging.Logger
import matrix.Version
import measure.Measure
import network.HttpResult
import network.Texts
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor as NewsActivity
import pools.Pool
import providers.LazyHolder
import providers.LazyValue
import app.lanvinia.ValueProvider
import records.DatabaseStatement
import records.HolderStatement
import com.bumptech.glide.load.ImageHeaderParserUtils
import records.StatementAdapter
import records.TagAccess
import com.bumptech.glide.load.ImageHeaderParser
import androidx.work.impl.model.WorkTag
import reports.ReportController
import reports.ReportTasks
import requests.RequestExtra
import resetters.KindedResetter
import settings.Settings
import sources.Source
import sources.SourceCallback
import storage.SchemaManager
import strings.Strings
import text.TextUtil
import notify.LocationState
import utils.Helpers
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection

/**
 * Every interface method here reads the slots that one constructor filled, so on an instance from
 * another constructor most of them fail on their first cast.
 */
class MultiTypeHolder : ResultCallback, CompleterResolver, TagAccess, ImageReader, Pool, Provider,
    SuccessContinuation<Any?, Any?>, ObjectConstructor<Any?> {
    // Selects which of the merged behaviours an instance performs.
    @JvmField
    var kind = 0
    /**
     * Set exactly once in every constructor because it is a val; its type follows the layout, for
     * example a ViewModelStore for kind 8, the de-bordered BitMatrix for kind 24 or the
     * RoomDatabase for the database constructor.
     */
    @JvmField
    val primary: Any?
    @JvmField
    var secondary: Any? = null
    /**
     * Also works as changing state: nextLine and hasNextLine keep the pending line here, and the
     * matrix constructor stores the matched Version here.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Kind 19 starts with an empty list in primary and leaves the other two slots null.
     */
    constructor() {
        kind = 19
        primary = a0_2<Any?>()
    }

    /**
     * Kind 7 keeps three parallel arrays of the same length; storeArrays writes only index 0, so
     * an arrayLen of 0 makes that call throw ArrayIndexOutOfBoundsException.
     */
    constructor(arrayLen: Int) {
        kind = 7
        primary = arrayOfNulls<Array<String?>>(arrayLen)
        secondary = arrayOfNulls<IntArray>(arrayLen)
        tertiary = arrayOfNulls<IntArray>(arrayLen)
    }

    /**
     * The arguments are stored out of order: obj goes to secondary and any to primary, which is
     * why the Defaults constructor below ends up with its list in primary.
     */
    constructor(kind: Int, obj: Any?, any: Any?) {
        this.kind = kind
        secondary = obj
        primary = any
    }

    /**
     * Again out of order: obj lands in tertiary, any in primary and any2 in secondary.
     */
    constructor(kind: Int, obj: Any?, any: Any?, any2: Any?) {
        this.kind = kind
        tertiary = obj
        primary = any
        secondary = any2
    }

    /**
     * Both branches build the same layout, a queue that holds at most one element, a BoundCallback
     * tied to this holder, and the context; only the callback's second argument differs, 7 for
     * event 29 and 4 for any other value.
     */
    constructor(context: Context?, eventRecord: Int) {
        kind = eventRecord
        if (eventRecord == 29) {
            secondary = LinkedBlockingQueue<Any>(1)
            tertiary = BoundCallback(
                this,
                7
            )
            primary = context
            return
        }
        secondary = LinkedBlockingQueue<Any>(1)
        tertiary = BoundCallback(
            this,
            4
        )
        primary = context
    }

    /**
     * Kind 1 pairs the context and location manager with a fresh LocationState in tertiary.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 1
        tertiary = LocationState()
        primary = context
        secondary = locationManager
    }

    /**
     * Kind 15 is the descriptor layout used by decodeBitmap, readImageOrientation and
     * readImageType: primary is the array pool, secondary the list later cast to
     * List<ImageHeaderParser>, and tertiary a rewinder so each read starts at the start of the
     * file.
     */
    constructor(serviceHandler: ParcelFileDescriptor?, bitmapPool: List<*>?, byteArrayPool: ArrayPool?) {
        kind = 15
        Checks.checkNotNull(byteArrayPool)
        primary = byteArrayPool
        Checks.checkNotNull(bitmapPool)
        secondary = bitmapPool
        tertiary = ParcelFileDescriptorRewinder(serviceHandler)
    }

    /**
     * The flags value is not read; both shorter forms end in the three-argument constructor with
     * empty creation extras.
     */
    constructor(store: ViewModelStore, factory: f1_2) : this(store, factory, 0)

    constructor(store: ViewModelStore, factory: f1_2, flags: Int) : this(
        store,
        factory,
        EmptyExtras
    )

    /**
     * Kind 8 layout read by getOrCreateViewModel: store in primary, factory in secondary, default
     * extras in tertiary.
     */
    constructor(store: ViewModelStore, factory: f1_2, defaultCreationExtras: Extras) {
        kind = 8
        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    /**
     * If the owner offers no default factory, FactoryProvider.defaultFactory() is used instead,
     * while the extras always come from FactoryProvider.defaultExtras(owner).
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else FactoryProvider.defaultFactory(),
        FactoryProvider.defaultExtras(owner)
    )

    constructor(owner: ViewModelStoreOwner, factory: InitializerFactory) : this(
        owner.viewModelStore,
        factory,
        FactoryProvider.defaultExtras(owner)
    )

    constructor(adapter: FragmentStateAdapter?, fragment: Fragment?, frameLayout: FrameLayout?) {
        kind = 12
        tertiary = adapter
        primary = fragment
        secondary = frameLayout
    }

    /**
     * Kind 6: primary is the list filled by collectVariableWidgets, secondary is one Measure
     * reused by every measureChild call, and tertiary is the root container that layoutChild lays
     * out.
     */
    constructor(container: WidgetContainer?) {
        kind = 6
        primary = ArrayList<Any?>()
        secondary = Measure()
        tertiary = container
    }

    /**
     * Goes through the swapping three-argument constructor with kind 26, so the Defaults end up in
     * secondary and the new list in primary, the layout addRequest expects.
     */
    constructor(defaults: Defaults?) : this(26, defaults, ArrayList<Any?>())

    constructor(source: Source?) {
        kind = 27
        tertiary = source
        // Each source view is built on demand through a lazy wrapper instead of being built here.
        val callback = SourceCallback(source, 0)
        primary = LazyValue(callback, 0)
        val closure = SourceClosure(source, 11)
        secondary = LazyHolder(0, closure)
    }

    /**
     * Kind 25 keeps the first three points; an array shorter than three throws
     * ArrayIndexOutOfBoundsException here.
     */
    constructor(points: Array<FinderPoint?>) {
        kind = 25
        primary = points[0]
        secondary = points[1]
        tertiary = points[2]
    }

    /**
     * Without explicit processors, the chain ends with a new NewsActivity and a new
     * DefaultProcessor.
     */
    constructor(processors: Array<out AudioProcessor?>) : this(processors, NewsActivity(), DefaultProcessor())

    constructor(processors: Array<out AudioProcessor?>, newsActivity: NewsActivity?, defaultProcessor: DefaultProcessor?) {
        kind = 9
        // The chain is the caller's processors followed by the two extra ones; for example two
        // processors give an array of four, with NewsActivity at index 2 and DefaultProcessor at
        // index 3, and both also kept in secondary and tertiary for direct access.
        val chain = arrayOfNulls<AudioProcessor>(processors.size + 2)
        primary = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        secondary = newsActivity
        tertiary = defaultProcessor
        chain[processors.size] = newsActivity
        chain[processors.size + 1] = defaultProcessor
    }

    /**
     * Both branches keep the database in primary; kind 13 gets a DatabaseStatement in tertiary,
     * and any other kind gets a HolderStatement, with a different StatementAdapter in secondary.
     */
    constructor(database: RoomDatabase?, kind: Int) {
        this.kind = kind
        if (kind == 13) {
            primary = database
            secondary = StatementAdapter(this, database, 6)
            tertiary = DatabaseStatement(this, database, 0)
            return
        }
        primary = database
        secondary = StatementAdapter(this, database, 9)
        tertiary = HolderStatement(this, database, 1)
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Kind 21 layout for fetchUrl: base URL, query parameters, and an empty header map in tertiary
     * that the caller fills before fetching.
     */
    constructor(url: String?, params: HashMap<*, *>?) {
        kind = 21
        primary = url
        secondary = params
        tertiary = HashMap<Any?, Any?>()
    }

    /**
     * Kind 11: the AtomicBoolean is both the lock and the flag that remembers a missing extension
     * class; tertiary is left null here.
     */
    constructor(modelContext: ExtensionSupplier?) {
        kind = 11
        primary = modelContext
        secondary = AtomicBoolean(false)
    }

    @Throws(FormatException::class)
    constructor(matrix: BitMatrix) {
        kind = 24
        val height = matrix.height
        // Only an even height from 8 to 144 together with an even width can pass; any other size
        // reaches the FormatException at the end.
        if (height >= 8 && height <= 144) {
            val parity = height and 1
            if (parity == 0) {
                val width = matrix.width
                if ((width and 1) == 0) {
                    // The first version whose symbol rows and columns both equal the matrix size
                    // wins; if none matches, the loop ends and FormatException is thrown.
                    for (version in Version.VERSIONS) {
                        val rows = version.symbolRows
                        if (rows == height) {
                            val columns = version.symbolColumns
                            if (columns == width) {
                                tertiary = version
                                if (height != rows) {
                                    throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
                                }
                                val regionRows = version.dataRegionRows
                                // The region count is integer division of the full symbol size by
                                // the region size; for example 10 rows with 8-row regions give 1
                                // region and a mapped height of 8.
                                val regionRowCount = rows / regionRows
                                val regionColumns = version.dataRegionColumns
                                val regionColumnCount = columns / regionColumns
                                val mapped = BitMatrix(regionColumnCount * regionColumns, regionRowCount * regionRows)
                                for (regionRow in 0 until regionRowCount) {
                                    val rowOffset = regionRow * regionRows
                                    for (regionColumn in 0 until regionColumnCount) {
                                        val columnOffset = regionColumn * regionColumns
                                        for (rowInRegion in 0 until regionRows) {
                                            // Each region is framed by one border module on each
                                            // side, so region r starts at input row (regionRows +
                                            // 2) * r + 1; with 8-row regions, region 1 starts at
                                            // input row 11 and is written to mapped row 8.
                                            val readRow = (regionRows + 2) * regionRow + 1 + rowInRegion
                                            val writeRow = rowOffset + rowInRegion
                                            for (columnInRegion in 0 until regionColumns) {
                                                if (matrix.get(
                                                        (regionColumns + 2) * regionColumn + 1 + columnInRegion,
                                                        readRow
                                                    )
                                                ) {
                                                    mapped.set(columnOffset + columnInRegion, writeRow)
                                                }
                                            }
                                        }
                                    }
                                }
                                primary = mapped
                                // Starts all false; isBitSet sets a module here each time it is
                                // read, which lets a caller find the modules it never read.
                                secondary = BitMatrix((primary as BitMatrix).width, (primary as BitMatrix).height)
                                return
                            }
                        }
                    }
                    throw FormatException.getInstance()
                }
            }
        }
        throw FormatException.getInstance()
    }

    // Collects the children that are sized by constraints on either axis.
    @Suppress("UNCHECKED_CAST")
    fun collectVariableWidgets(container: WidgetContainer) {
        // The list is cleared first so that repeated calls do not pile up; a child qualifies when
        // either axis has behaviour value 3, and the dependency graph is flagged for a rebuild
        // afterwards.
        val widgets = primary as ArrayList<Widget>
        widgets.clear()
        val size = container.children.size
        for (index in 0 until size) {
            val widget = container.children.get(index) as Widget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        container.dependencyGraph.needsRebuild = true
    }

    /**
     * Marks a Poolable as released before it goes back to the pool, the opposite of acquire; lists
     * are emptied unless the resetter's kind is 22, so any other object with another resetter kind
     * fails the list cast.
     */
    override fun filterAndDispatch(obj: Any?): Boolean {
        if (obj is Poolable) {
            obj.getVerifier().released = true
        }
        when ((secondary as KindedResetter).kind) {
            22 -> {}
            else -> (obj as MutableList<*>).clear()
        }
        return (tertiary as Pool).filterAndDispatch(obj)
    }

    /**
     * Clears the scheduled task through CompletionRunnable when the completer's future finishes,
     * runs that listener on a direct executor, stores the completer in the task, and returns a
     * label built from the callable in secondary.
     */
    override fun scheduleFuture(completer: Completer): Any? {
        val runnable = CompletionRunnable(this, 4)
        val executor = ExecutorHolder.directExecutor()
        val future = completer.future
        if (future != null) {
            future.addListener(runnable, executor)
        }
        (tertiary as ScheduledTask).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    /**
     * Tries the backing pool in tertiary first and only asks the factory in primary for a new
     * object when the pool has none.
     */
    override fun acquire(): Any? {
        var instance = (tertiary as Pool).acquire()
        if (instance == null) {
            instance = (primary as ObjectFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                instance!!.javaClass.toString()
            }
        }
        // Clears the released mark set by filterAndDispatch, so the object counts as in use again.
        if (instance is Poolable) {
            instance.getVerifier().released = false
        }
        return instance
    }

    /**
     * Kind 14 decodes from the byte buffer after rewinding it; any other kind rewinds the file
     * descriptor first, so repeated decodes always start at the beginning.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return if (kind != 14) {
            BitmapFactory.decodeFileDescriptor(
                (tertiary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                null,
                options
            )
        } else {
            val buffer = BufferUtil.rewind(primary as ByteBuffer)
            BitmapFactory.decodeStream(
                BufferInputStream(buffer),
                null,
                options
            )
        }
    }

    override fun noOp() {}

    @Suppress("UNCHECKED_CAST")
    fun addRequest(builder: EntryBuilder): Entry {
        // Default number and flag replace the builder's values only when set, and every built
        // entry is also appended to the list in primary.
        val defaults = secondary as Defaults
        val number = defaults.number
        if (number != null) {
            builder.number = number
        }
        val flag = defaults.flag
        if (flag != null) {
            builder.flag = flag
        }
        val entry = builder.build()
        (primary as ArrayList<Any?>).add(entry)
        return entry
    }

    /**
     * Reads all three providers on every call and returns a new SchemaManager each time.
     */
    override fun get(): Any? {
        val context = (primary as ValueProvider).value as Context
        val name = (secondary as ValueProvider).value as String
        val version = (tertiary as ValueProvider).value as Int
        return SchemaManager(context, name, version)
    }

    @Throws(IOException::class)
    override fun readImageOrientation(): Int {
        // The two branches read different slot layouts: kind 14 has the buffer in primary and the
        // array pool in tertiary, while the descriptor layout has the pool in primary and the
        // rewinder in tertiary; a buffer that cannot be rewound gives -1.
        return when (kind) {
            14 -> {
                val buffer = BufferUtil.rewind(primary as ByteBuffer)
                if (buffer == null) -1 else ImageHeaderParserUtils.getOrientation(
                    secondary as List<ImageHeaderParser>,
                    buffer,
                    tertiary as ArrayPool
                )
            }
            else -> ImageHeaderParserUtils.getOrientation(
                secondary as List<ImageHeaderParser>,
                tertiary as ParcelFileDescriptorRewinder,
                primary as ArrayPool
            )
        }
    }

    override fun construct(): Any? {
        StringUtils.inspect(primary)
        throw NullPointerException()
    }

    @Throws(IOException::class)
    fun encodeTo(obj: Any?, stream: ByteArrayOutputStream) {
        // The encoder is chosen by the object's exact runtime class, so a subclass with no entry
        // of its own fails even if its parent has one; a null object writes nothing.
        val encoders = primary as Map<*, *>
        val context = EncoderContext(
            stream,
            encoders,
            secondary as Map<*, *>,
            tertiary as ObjectEncoder
        )
        if (obj != null) {
            val encoder = encoders[obj.javaClass] as ObjectEncoder?
            if (encoder == null) {
                throw EncodingException("No encoder for " + obj.javaClass)
            }
            encoder.encode(obj, context)
        }
    }

    @Throws(IOException::class)
    fun fetchUrl(): HttpResult {
        var body: String? = null
        var inputStream: InputStream? = null
        var connection: HttpsURLConnection? = null
        val responseCode: Int
        try {
            // Parameters from secondary become the query string through buildUrl before the
            // connection opens.
            val url = buildUrl(
                primary as String,
                secondary as Map<*, *>
            )
            Logger.shared.log(2)
            connection = URL(url).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            // Every header stored in tertiary is added before connect, so headers must be set
            // before this call.
            for (entry in (tertiary as Map<*, *>).entries) {
                connection.addRequestProperty(entry.key as String?, entry.value as String?)
            }
            connection.connect()
            responseCode = connection.responseCode
            // With the standard HttpURLConnection, reading the body of an error status throws, so
            // such responses leave through the catch block instead of returning an HttpResult.
            inputStream = connection.inputStream
            if (inputStream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                // Reads the body as UTF-8 in 8192-character chunks until read returns -1.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
        } catch (e: Throwable) {
            inputStream?.close()
            connection?.disconnect()
            throw e
        }
        inputStream?.close()
        connection!!.disconnect()
        return HttpResult(responseCode, body)
    }

    fun createViewModel(modelClass: Class<*>): ViewModel {
        // Local and anonymous classes have no canonical name, so they cannot form the store key;
        // for example a class with canonical name a.B uses the key
        // androidx.lifecycle.ViewModelProvider.DefaultKey:a.B.
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return getOrCreateViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        )
    }

    @Throws(IOException::class)
    override fun readImageType(): ImageType {
        // Same slot layouts as readImageOrientation; a buffer that cannot be rewound gives
        // ImageType.UNKNOWN instead of a read.
        return when (kind) {
            14 -> {
                val buffer = BufferUtil.rewind(primary as ByteBuffer)
                if (buffer == null) ImageType.UNKNOWN else ImageHeaderParserUtils.getType(
                    secondary as List<ImageHeaderParser>,
                    buffer
                )
            }
            else -> ImageHeaderParserUtils.getType(
                secondary as List<ImageHeaderParser>,
                tertiary as ParcelFileDescriptorRewinder,
                primary as ArrayPool
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getOrCreateViewModel(modelClass: Class<*>, key: String): ViewModel {
        val store = primary as ViewModelStore
        val viewModel = store.get(key) as ViewModel?
        val factory = secondary
        // A stored model is reused only if it is an instance of the requested class; a model of
        // another class under the same key is replaced below.
        if (modelClass.isInstance(viewModel)) {
            // Only a factory that is an OnRequeryFactory triggers this step for a reused model. The step is
            // skipped while the factory's lifecycle is null.
            val requeryFactory = (factory as f1_2) as? OnRequeryFactory
            if (requeryFactory != null) {
                requeryFactory.onRequery(viewModel!!)
            }
            return viewModel as ViewModel
        }
        // Copies the default extras and adds the key, so the factory can read which key it is
        // creating for.
        val extras = MutableExtras(tertiary as Extras)
        extras[ExtrasKeys.modelKey] = key
        // A factory without the two-argument create throws AbstractMethodError and falls back to
        // the one-argument form.
        val created: ViewModel = try {
            (factory as f1_2).create(modelClass as Class<ViewModel>, extras)
        } catch (e: AbstractMethodError) {
            (factory as f1_2).create(modelClass as Class<ViewModel>)
        }
        // The store clears the model it replaces.
        store.put(key, created)
        return created
    }

    override fun onFailure(error: Throwable?) {
        when (kind) {
            2 -> {
                // Kind 2: a cancellation cancels the listenable result without interrupting it,
                // while any other error completes the completer with null; either result is passed
                // to checkState.
                Helpers.checkState(
                    if (error is CancelledException) {
                        (secondary as ListenableResult).cancel(false)
                    } else (primary as Completer).set(null),
                    null
                )
                return
            }
            3 -> {
                if (error is CaptureException) {
                    Checks.checkMainThread()
                    throw NullPointerException()
                }
                CaptureException(2, "Failed to submit capture request", error)
                Checks.checkMainThread()
                throw NullPointerException()
            }
        }
        (tertiary as BillingFlowParamsBuilder).pending = null
        val list = primary as MutableList<*>
        if (list.isNotEmpty()) {
            for (callback in list) {
                (secondary as CaptureDispatcher).dispatch(callback as CaptureCallback)
            }
            list.clear()
        }
    }

    override fun onSuccess(result: Any?) {
        // A result that is not null and not a Void fails this cast before the callback runs.
        result as Void?
        runCallback()
    }

    fun createExtractor(vararg args: Any?): extractors.Extractor? {
        val lock = secondary as AtomicBoolean
        // Locks on the flag so that concurrent callers look up the constructor one at a time; only
        // a missing class is remembered, since a found constructor is looked up again on every
        // call.
        val constructor: Constructor<*>? = synchronized(lock) {
            if ((secondary as AtomicBoolean).get()) {
                tertiary as Constructor<*>?
            } else {
                try {
                    (primary as ExtensionSupplier).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    tertiary as Constructor<*>?
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // The arguments are passed straight to the constructor; a wrong count or type ends in
            // IllegalStateException.
            return constructor.newInstance(*args) as extractors.Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    fun queryTags(id: String?): ArrayList<String?> {
        val query = SqlQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        // Binding null makes work_spec_id=? match no rows under SQL comparison rules, so a null id
        // gives an empty list.
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val database = primary as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = Helpers.query(database, query, false)
        val list: ArrayList<String?>
        try {
            // The list is sized to the row count; the cursor and the query are released in finally
            // even if reading fails.
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }

    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        // tertiary is a one-line lookahead: a line already held means the answer is yes without
        // reading more.
        if ((tertiary as String?) != null) {
            return true
        }
        // Queued lines are served before the reader and are returned untrimmed, even when blank.
        val queue = secondary as Queue<*>
        if (queue.isNotEmpty()) {
            val line = queue.poll() as String
            tertiary = line
            return true
        }
        var trimmed: String
        // Reader lines are trimmed and blank ones skipped; for example a line of spaces is passed
        // over and "  a  " is held as "a"; at end of input tertiary is null and false is returned.
        do {
            val readLine = (primary as BufferedReader).readLine()
            tertiary = readLine
            if (readLine == null) {
                return false
            }
            trimmed = readLine.trim { it <= ' ' }
            tertiary = trimmed
        } while (trimmed.isEmpty())
        return true
    }

    fun insertTags(id: String, tags: Set<String>) {
        // Each tag gets its own transaction, so if one insert fails the earlier tags stay
        // committed; an empty set does nothing.
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            val database = primary as RoomDatabase
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                (secondary as EntityAdapter).insert(workTag)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    fun measureChild(strategy: Int, widget: Widget, measurer: Measurer): Boolean {
        // The single Measure in secondary is overwritten on each call, so calls must not overlap.
        val measure = secondary as Measure
        val behaviors = widget.dimensionBehaviors
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.width()
        measure.verticalDimension = widget.height()
        measure.needsSolverPass = false
        measure.strategy = strategy
        // A match-constraint axis (value 3) with a positive ratio and a match default of 4 is
        // measured with behaviour 1 instead.
        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val matchDefaults = widget.resolvedMatchDefaults
        if (horizontalRatio && matchDefaults[0] == 4) measure.horizontalBehavior = 1
        if (verticalRatio && matchDefaults[1] == 4) measure.verticalBehavior = 1
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        // The baseline flag reported by the measurer is replaced by whether the baseline distance
        // is above zero.
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        widget.hasBaseline = widget.baselineDistance > 0
        // Strategy is reset so that the shared Measure does not carry it into the next call; the
        // return value says whether the measurer asked for a solver pass.
        measure.strategy = 0
        return measure.needsSolverPass
    }

    @Throws(IOException::class)
    fun nextLine(): String? {
        // Consumes the lookahead from hasNextLine, so the next call reads a fresh line; at end of
        // input it throws NoSuchElementException.
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        val line = tertiary as String?
        tertiary = null
        return line
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        val settings = result as Settings?
        val task: Task<*>
        // Without settings it logs and returns an already completed task; otherwise the returned
        // task completes only when both the core's task and the upload have finished.
        if (settings == null) {
            Logger.shared.log(5)
            task = Tasks.forResult<Any?>(null)
        } else {
            val tasks = arrayOfNulls<Task<*>>(2)
            tasks[0] = ReportTasks.awaitTask((tertiary as ReportController).core)
            val controller = tertiary as ReportController
            val uploader = controller.core.uploader
            val executor = primary as Executor
            // The string in secondary is sent only while the controller is enabled; otherwise the
            // upload gets null.
            tasks[1] = uploader.send(if (controller.enabled) secondary as String? else null, executor)
            task = Tasks.whenAll(*tasks)
        }
        return task as Task<Any?>
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 17 is the layout built by parseRequest: request line, header list and extra
            // data.
            17 -> "Request{requestLine=" + (primary as RequestLine?) + ", headers=" + (secondary as List<*>?) + ", extra=" + (tertiary as RequestExtra?) + "}"
            else -> super.toString()
        }
    }

    fun runCallback() {
        when (kind) {
            2 -> {
                // Kind 2 completes the completer with null; the default branch only clears the
                // builder's pending value.
                Helpers.checkState((primary as Completer).set(null), null)
                return
            }
            3 -> {
                (primary as Runnable).run()
                throw NullPointerException()
            }
            else -> {
                (tertiary as BillingFlowParamsBuilder).pending = null
            }
        }
    }

    // Reads a module, wrapping coordinates that fall outside the symbol, and marks it as read.
    fun isBitSet(row: Int, column: Int, numRows: Int, numColumns: Int): Boolean {
        var row = row
        var column = column
        // Out-of-range coordinates wrap around, with a shift on the other axis; for example row -1
        // with 12 rows becomes row 11 and shifts the column by 4 - (16 and 7) = 4, and column -1
        // with 10 columns becomes column 9 and shifts the row by 4 - (14 and 7) = -2.
        if (row < 0) {
            row += numRows
            column += 4 - ((numRows + 4) and 7)
        }
        if (column < 0) {
            column += numColumns
            row += 4 - ((numColumns + 4) and 7)
        }
        (secondary as BitMatrix).set(
            column,
            row
        )
        return (primary as BitMatrix).get(column, row)
    }

    fun readMatrixBits(row: Int, column: Int, numRows: Int, numColumns: Int): Int {
        // Builds one 8-bit value from eight modules: two from row - 2, three from row - 1 and
        // three from row, the first read becoming the top bit; for example only the last module
        // set gives 1 and only the first gives 128.
        val upperRow = row - 2
        val leftColumn = column - 2
        var bits = (if (isBitSet(upperRow, leftColumn, numRows, numColumns)) 1 else 0) shl 1
        val middleColumn = column - 1
        bits = (if (isBitSet(upperRow, middleColumn, numRows, numColumns)) bits or 1 else bits) shl 1
        val middleRow = row - 1
        bits = (if (isBitSet(middleRow, leftColumn, numRows, numColumns)) bits or 1 else bits) shl 1
        bits = (if (isBitSet(middleRow, middleColumn, numRows, numColumns)) bits or 1 else bits) shl 1
        bits = (if (isBitSet(middleRow, column, numRows, numColumns)) bits or 1 else bits) shl 1
        bits = (if (isBitSet(row, leftColumn, numRows, numColumns)) bits or 1 else bits) shl 1
        bits = (if (isBitSet(row, middleColumn, numRows, numColumns)) bits or 1 else bits) shl 1
        return if (isBitSet(row, column, numRows, numColumns)) bits or 1 else bits
    }

    @Suppress("UNCHECKED_CAST")
    fun storeArrays(first: IntArray, second: IntArray, names: Array<String?>) {
        (primary as Array<Array<String?>?>)[0] = names
        (secondary as Array<IntArray?>)[0] = first
        (tertiary as Array<IntArray?>)[0] = second
    }

    fun layoutChild(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        // Minimum sizes are zeroed while the new size is applied, then restored, with negative
        // minimums restored as 0.
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) container.minWidth = 0 else container.minWidth = minWidth
        if (minHeight < 0) container.minHeight = 0 else container.minHeight = minHeight
        // The pass number is set on the root from tertiary just before it lays itself out.
        val root = tertiary as WidgetContainer
        root.pass = pass
        root.layout()
    }

    companion object {
        @JvmField
        var sInstance: MultiTypeHolder? = null

        // Parses a proxied request: request line, headers, query keys and an optional byte range.
        @JvmStatic
        @Throws(IOException::class, RequestException::class)
        fun parseRequest(stream: InputStream): MultiTypeHolder {
            // Reads header lines until the first empty line or end of input; TextUtils.isEmpty
            // covers the null returned at end of input.
            val bufferedReader =
                BufferedReader(InputStreamReader(stream, TextUtil.CHARSET))
            val headers = ArrayList<Header?>()
            var requestLine: RequestLine? = null
            while (true) {
                val readLine = bufferedReader.readLine()
                if (TextUtils.isEmpty(readLine)) {
                    break
                }
                val trim = readLine!!.trim { it <= ' ' }
                // The first line is split at its first and last space; for example "GET /p?k=a
                // HTTP/1.1" gives method GET, target /p?k=a and version HTTP/1.1, and a line with
                // one space fails.
                if (requestLine == null) {
                    val indexOf = trim.indexOf(' ')
                    if (indexOf == -1) {
                        throw RequestException("request line format error, line: $trim")
                    }
                    val lastIndexOf = trim.lastIndexOf(' ')
                    if (lastIndexOf <= indexOf) {
                        throw RequestException("request line format error, line: $trim")
                    }
                    val method = trim.substring(0, indexOf).trim { it <= ' ' }
                    val target = trim.substring(indexOf + 1, lastIndexOf)
                        .trim { it <= ' ' }
                    val version = trim.substring(lastIndexOf + 1).trim { it <= ' ' }
                    if (method.isEmpty() || target.isEmpty() || version.isEmpty()) {
                        throw RequestException("request line format error, line: $trim")
                    }
                    requestLine = RequestLine(method, target, version, 0)
                } else {
                    // Each later line is split at its first colon, so a value can hold more
                    // colons, but both name and value must be non-empty after trimming.
                    val colon = trim.indexOf(":")
                    if (colon == -1) {
                        throw RequestException("request header format error, header: $trim")
                    }
                    val name = trim.substring(0, colon).trim { it <= ' ' }
                    val value = trim.substring(colon + 1).trim { it <= ' ' }
                    if (name.isEmpty() || value.isEmpty()) {
                        throw RequestException("request header format error, header: $trim")
                    }
                    headers.add(Header(name, value))
                }
            }
            if (requestLine == null) {
                throw RequestException("request line is null")
            }
            val path = requestLine.path
            val queryStart = path.indexOf("?")
            if (queryStart == -1) {
                throw RequestException("path format error, path: $path")
            }
            val urls = ArrayList<String?>()
            val params = path.substring(queryStart + 1)
                .split("&")
            var flag = 0
            var rawKey: String? = null
            var key: String? = null
            for (param in params) {
                // Only parts that split into exactly two pieces are used; "u=a=b" gives three and
                // "k=" gives one because trailing empty strings are dropped, so both are ignored.
                val pair = Pattern.compile("=").split(param)
                if (pair.size == 2) {
                    if ("rk" == pair[0]) {
                        rawKey = Uri.decode(pair[1])
                    } else if ("k" == pair[0]) {
                        key = Uri.decode(pair[1])
                    } else if (pair[0].startsWith("u")) {
                        urls.add(Uri.decode(pair[1]))
                    } else if ("f" == pair[0] && TextUtil.parseInt(pair[1], 0) == 1) {
                        flag = 1
                    }
                }
            }
            // Both keys are required, and at least one URL is checked further down.
            if (TextUtils.isEmpty(rawKey) || TextUtils.isEmpty(key)) {
                throw RequestException("rawKey or key is empty, path: $path")
            }
            var start = 0
            var end = 0
            var range: String? = null
            // When several Range headers are present, the last valid one wins.
            for (header in headers) {
                if (header != null && "Range".equals(header.name, ignoreCase = true)) {
                    val value = header.value
                    range = value
                    val equalsIndex = value.indexOf("=")
                    if (equalsIndex == -1) {
                        throw RequestException("Range format error, Range: $value")
                    }
                    val unit = value.substring(0, equalsIndex)
                        .trim { it <= ' ' }
                    if (!"bytes".equals(unit, ignoreCase = true)) {
                        throw RequestException("Range format error, Range: $value")
                    }
                    val substring = value.substring(equalsIndex + 1)
                    if (substring.contains(",")) {
                        throw RequestException("Range format error, Range: $value")
                    }
                    val dash = substring.indexOf("-")
                    if (dash == -1) {
                        throw RequestException("Range format error, Range: $value")
                    }
                    // "bytes=100-200" gives start 100 and end 200, "bytes=100-" leaves end at 0,
                    // and "bytes=-500" gives start 0 and end 500; a start above a given end is
                    // rejected.
                    val startText = substring.substring(0, dash).trim { it <= ' ' }
                    val endText = substring.substring(dash + 1).trim { it <= ' ' }
                    try {
                        start = if (startText.isNotEmpty()) Integer.parseInt(startText) else start
                        if (endText.isNotEmpty()) {
                            end =
                                Integer.parseInt(endText)
                            if (start > end) {
                                throw RequestException(
                                    "Range format error, Range: $value"
                                )
                            }
                        }
                    } catch (e: NumberFormatException) {
                        throw RequestException("Range format error, Range: $value")
                    }
                }
            }
            if (urls.isEmpty()) {
                throw RequestException("no url found: path: $path")
            } else {
                return MultiTypeHolder(
                    requestLine, headers, RequestExtra(
                        flag,
                        rawKey,
                        key,
                        start,
                        end,
                        range,
                        urls
                    ), 17
                )
            }
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(url: String, map: Map<*, *>): String {
            // Writes key=value pairs joined by &, encoding only the values with URLEncoder (so a
            // space becomes +); a null value gives key= and keys are used as given.
            val iterator = map.entries.iterator()
            val stringBuilder = StringBuilder()
            if (iterator.hasNext()) {
                var next = iterator.next()
                while (true) {
                    stringBuilder.append(next.key as String?).append("=")
                    val value = next.value
                    stringBuilder.append(if (value == null) "" else URLEncoder.encode(value as String, "UTF-8"))
                    if (!iterator.hasNext()) {
                        break
                    }
                    next = iterator.next()
                    stringBuilder.append("&")
                }
            }
            val query = stringBuilder.toString()
            // An empty map leaves the URL unchanged; a URL with ? gets the query after &, unless
            // it already ends with &, and any other URL gets ? and the query.
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return Strings.concat(url, if (!url.endsWith("&")) "&$query" else query)
            }
            return Texts.concat(url, "?", query)
        }
    }
}
