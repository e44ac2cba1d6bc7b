package util

import android.app.Application
import android.os.Bundle
import android.os.Parcel
/* Imports of the library copies below that are out of the build:
import app.media.DecisionSymbol
import constants.ArrayValue
import constants.ByteValue
import constants.CharValue
import constants.ConstantValue
import constants.IntValue
import constants.LongValue
import constants.NullValue
import constants.ScalarValue
import constants.ShortValue
import constants.StringValue
import constants.TypedArrayValue
import core.MediaTypeUtils
import core.ResultFailure
import factories.TypeFactory
*/
import app.util2.HistoryRecorder
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
/* Imports of the library copies below that are out of the build:
import kotlin.collections.a0
import modules.ModuleDescriptor
import primitives.PrimitiveArrayType
*/

/* Library copies (kotlinx.coroutines' internal symbols): no caller; out of the build.
val emptyMarker = MediaTypeUtils(0)

val noDecision = DecisionSymbol("NO_DECISION")
*/

/**
 * There is no bounds check, so a range past either array's end throws instead of returning false.
 */
fun ByteArray.regionMatches(thisOffset: Int, otherOffset: Int, other: ByteArray, count: Int): Boolean {
    var i = 0
    while (i < count) {
        val aValue = get(i + thisOffset)
        val bValue = other[i + otherOffset]
        i++
        if (aValue != bValue) return false
    }
    return true
}

// The proxy is defined in this file's class loader, not the interface's
fun newProxy(type: Class<*>, handler: InvocationHandler?): Any? = handler?.let {
    type.cast(Proxy.newProxyInstance(object {}.javaClass.classLoader, arrayOf(type), it))
}

fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) {
    // OR-ing two longs gives a negative result when either is negative, so one test covers both.
    // Subtracting avoids the overflow offset + count could hit: length 10, offset 8, count 3 gives
    // 2 < 3 and throws.
    if ((offset or count) < 0 || offset > arrayLength || arrayLength - offset < count) {
        throw ArrayIndexOutOfBoundsException("size=$arrayLength offset=$offset byteCount=$count")
    }
}

/**
 * Closes 'closeable', printing the stack trace of any IOException. Does nothing if 'closeable' is null.
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (rethrown: IOException) {
        rethrown.printStackTrace()
    }
}

/* Library copy (kotlin-reflect's ConstantValueFactory): no caller; out of the build.
/**
 * Primitives, strings, primitive arrays and null map to constants; any other type yields null.
 */
fun createConstantValue(value: Any?, module: ModuleDescriptor?): ConstantValue<*>? = when (value) {
    is Byte -> ByteValue(value)
    is Short -> ShortValue(value)
    is Int -> IntValue(value)
    is Long -> LongValue(value)
    is Char -> CharValue(value)
    is Float -> ScalarValue(value)
    is Double -> ScalarValue(value)
    is Boolean -> ScalarValue(value)
    is String -> StringValue(value)
    is ByteArray -> createArrayValue(value.toList(), module, PrimitiveArrayType.BYTE)
    is ShortArray -> createArrayValue(value.toList(), module, PrimitiveArrayType.SHORT)
    is IntArray -> createArrayValue(value.toList(), module, PrimitiveArrayType.INT)
    is LongArray -> createArrayValue(value.toList(), module, PrimitiveArrayType.LONG)
    is CharArray -> createArrayValue(value.toList(), module, PrimitiveArrayType.CHAR)
    is FloatArray -> createArrayValue(value.toList(), module, PrimitiveArrayType.FLOAT)
    is DoubleArray -> createArrayValue(value.toList(), module, PrimitiveArrayType.DOUBLE)
    is BooleanArray -> createArrayValue(value.toList(), module, PrimitiveArrayType.BOOLEAN)
    null -> NullValue()
    else -> null
}

fun createArrayValue(
    elements: List<Any?>,
    module: ModuleDescriptor?,
    type: PrimitiveArrayType
): ArrayValue {
    // Elements are converted without a module, and ones that cannot be converted are dropped.
    val values = (elements.a0() as Iterable<*>).mapNotNull { createConstantValue(it, null) }
    return if (module != null) {
        val type = module.builtIns.getPrimitiveArrayKotlinType(type)
        TypedArrayValue(values, type)
    } else {
        ArrayValue(values, TypeFactory(type, 11))
    }
}
*/

fun Application.deleteFile(fileName: String) {
    val file = File(filesDir, fileName)
    // A missing file is a no-op, and the result of delete is ignored.
    if (file.exists()) file.delete()
}

fun Application.readBundle(fileName: String): Bundle? {
    val file = File(filesDir, fileName)
    var fin: FileInputStream? = null
    try {
        fin = FileInputStream(file)
        val parcel = Parcel.obtain()
        val size = fin.channel.size().toInt()
        val byteArray = ByteArray(size)
        fin.read(byteArray, 0, size)
        parcel.unmarshall(byteArray, 0, byteArray.size)
        // Unmarshalling leaves the position at the end, so it must be rewound before reading the
        // bundle.
        parcel.setDataPosition(0)
        val restoreBundle = parcel.readBundle(ClassLoader.getSystemClassLoader())
        restoreBundle!!.putAll(restoreBundle)
        parcel.recycle()
        return restoreBundle
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: IllegalArgumentException) {
    } finally {
        closeQuietly(fin)
    }
    // A missing file, an IO error or an IllegalArgumentException all end here with null.
    return null
}

val Byte.hex: String
    get() {
        // The mask stops a negative byte from sign-extending into the index, so the high nibble is
        // always 0 to 15. For 0xAB the indices are 10 then 11.
        val toSeparate = 0xF0 and toInt() shr 4
        val remainder = toInt() and 0x0F
        return String(
            charArrayOf(
                HistoryRecorder.hexDigits[toSeparate],
                HistoryRecorder.hexDigits[remainder]
            )
        )
    }

/* Library copy (kotlin's Result.throwOnFailure): no caller; out of the build.
fun throwIfError(value: Any?) {
    if (value is ResultFailure) {
        val error = value.exception
        if (error != null) throw error
        // A failure without an exception still ends in a throw: raiseMissing runs, then a
        // NullPointerException is thrown if it returns.
        ResultFailure.raiseMissing(1)
        throw NullPointerException()
    }
}
*/

@Suppress("DEPRECATION")
fun Application.writeBundle(bundle: Bundle?, fileName: String) {
    val file = File(filesDir, fileName)
    val tmpFile = File(filesDir, "$fileName.tmp")
    if (tmpFile.exists()) tmpFile.delete()
    var fout: FileOutputStream? = null
    try {
        fout = FileOutputStream(tmpFile)
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        fout.write(parcel.marshall())
        fout.flush()
        parcel.recycle()
        fout.close()
        if (!tmpFile.renameTo(file)) throw IOException("Could not replace $fileName")
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        closeQuietly(fout)
    }
}
