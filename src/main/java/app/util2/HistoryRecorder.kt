package app.util2

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Trace
import android.provider.MediaStore
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.SparseArray
import android.util.TypedValue
import android.view.ActionMode
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import app.billing2.AppUtils
import app.billing2.InsertAllCoroutine
import app.billing2.InsertRecordCoroutine
import app.core2.MediaFile
import app.core2.News as NewsDetail
import g5.b
import app.core2.ScanCompletionListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.BitSet
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

object HistoryRecorder {
    @JvmField
    var traceTagApp: Long = 0
    @JvmField
    var isTagEnabledMethod: Method? = null
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so the reflection runs at
     * most once.
     */
    @JvmField
    var menuKeyLookedUp = false
    @JvmField
    var onMenuKeyEventMethod: Method? = null
    @JvmField
    var dialogListenerLookedUp = false
    @JvmField
    var dialogListenerField: Field? = null
    @JvmField
    var lastCheckedTime: Long = 0
    @JvmField
    var INVALID_TIME = -1L
    @JvmField
    val hexDigits = "0123456789abcdef".toCharArray()
    @JvmField
    val MAGIC_PROFILE = byteArrayOf(
        112.toByte(),
        114.toByte(),
        111.toByte(),
        0.toByte()
    ) // "pro\0"
    @JvmField
    val MAGIC_META = byteArrayOf(
        112.toByte(),
        114.toByte(),
        109.toByte(),
        0.toByte()
    ) // "prm\0"

    /**
     * Inflates exactly compressedSize input bytes into an array of uncompressedSize. Throws
     * IllegalStateException if the stream ends early, the byte count differs, the data is
     * malformed or the inflater has not finished. end() always releases the native inflater.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readInflated(inputStream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
        val inflater = Inflater()
        try {
            val outputBytes = ByteArray(uncompressedSize)
            val inputBytes = ByteArray(2048)
            var numReadTotal = 0
            var numBytesOut = 0
            // Input goes in 2048-byte chunks. inflate is given only the remaining output length,
            // so it never writes past uncompressedSize.
            while (!inflater.finished() && !inflater.needsDictionary() && numReadTotal < compressedSize) {
                val numReadChunk = inputStream.read(inputBytes)
                if (numReadChunk < 0) {
                    throw IllegalStateException("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $compressedSize bytes")
                }
                inflater.setInput(inputBytes, 0, numReadChunk)
                try {
                    numBytesOut += inflater.inflate(outputBytes, numBytesOut, uncompressedSize - numBytesOut)
                    numReadTotal += numReadChunk
                } catch (e: DataFormatException) {
                    throw IllegalStateException(e.message)
                }
            }
            // Callers check for trailing bytes afterwards, so the compressed block is the last
            // data in the file. A chunk read past compressedSize fails here.
            if (numReadTotal != compressedSize) {
                throw IllegalStateException("Didn't read enough bytes during decompression. expected=$compressedSize actual=$numReadTotal")
            }
            if (inflater.finished()) {
                return outputBytes
            }
            throw IllegalStateException("Inflater did not finish")
        } finally {
            inflater.end()
        }
    }

    /* Library copy the minifier merged in (androidx.profileinstaller, media3 extractor, androidx.core TextViewCompat/KeyEventDispatcher, CameraX ImageUtil): no caller, the served library holds it; kept as text, out of the build.
    @JvmStatic
    fun resolveBufferSize(compressionMethod: Int, parsableByteArray: y2.r_2): Int {
        // Examples: 1 gives 192; 2 to 5 give 576, 1152, 2304, 4608; 8 to 15 give 256 up to 32768.
        // Codes 6 and 7 take a value from parsableByteArray plus one, and anything else returns
        // -1.
        return when (compressionMethod) {
            1 -> 6 * 32
            2, 3, 4, 5 -> 576 shl (compressionMethod - 2)
            6 -> 1 + parsableByteArray.v()
            7 -> 1 + parsableByteArray.A()
            8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (compressionMethod - 8)
            else -> -1
        }
    }

    /**
     * q9.c_2.g metadata stores the dex count in one byte and matches profiles by order. q9.c_2.h
     * stores it in two bytes and matches by key. Any other version throws.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readProfileMetadata(stream: FileInputStream, metadataVersion: ByteArray, profileVersion: ByteArray, profiles: Array<f5.b_2>): Array<f5.b_2> {
        val firstMetadataVersion = q9.c_2.g
        if (Arrays.equals(metadataVersion, firstMetadataVersion)) {
            // q9.c_2.g metadata cannot be combined with a q9.c_2.b profile.
            if (Arrays.equals(q9.c_2.b, profileVersion)) {
                throw IllegalStateException("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
            } else if (Arrays.equals(metadataVersion, firstMetadataVersion)) {
                val dexCount = readUnsigned(1, stream).toInt()
                val uncompressedSize = readUnsigned(4, stream)
                // Header order is uncompressed size, then compressed size. The compressed size is
                // read inline as an argument, after uncompressedSize has already been consumed.
                val inflated = readInflated(stream, readUnsigned(4, stream).toInt(), uncompressedSize.toInt())
                // End of file (-1) passes; any following byte greater than 0 is rejected.
                if (stream.read() > 0) {
                    throw IllegalStateException("Content found after the end of file")
                }
                ByteArrayInputStream(inflated).use { inputStream ->
                    return applyDexMetadata(inputStream, dexCount, profiles)
                }
            } else {
                throw IllegalStateException("Unsupported meta version")
            }
        } else if (!Arrays.equals(metadataVersion, q9.c_2.h)) {
            throw IllegalStateException("Unsupported meta version")
        } else {
            val dexCount = readUShort(stream)
            val uncompressedSize = readUnsigned(4, stream)
            val inflated = readInflated(stream, readUnsigned(4, stream).toInt(), uncompressedSize.toInt())
            if (stream.read() > 0) {
                throw IllegalStateException("Content found after the end of file")
            }
            ByteArrayInputStream(inflated).use { inputStream ->
                return applyProfileLines(inputStream, profileVersion, dexCount, profiles)
            }
        }
    }

    /**
     * Fills class lists into profiles in place and returns the same array. An empty stream returns
     * a new empty array, not profiles.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun applyDexMetadata(stream: ByteArrayInputStream, dexCount: Int, profiles: Array<f5.b_2>): Array<f5.b_2> {
        if (stream.available() == 0) {
            return arrayOf()
        }
        // profiles must match the metadata in count and order, with names compared against
        // profile.b.
        if (dexCount != profiles.size) {
            throw IllegalStateException("Mismatched number of dex files found in metadata")
        }
        val names = arrayOfNulls<String>(dexCount)
        val classCounts = IntArray(dexCount)
        // All headers come first, each as name length, class count, then name bytes. The class
        // lists follow in the same order.
        for (index in 0 until dexCount) {
            val nameLength = readUShort(stream)
            classCounts[index] = readUShort(stream)
            names[index] = String(readFully(nameLength, stream), StandardCharsets.UTF_8)
        }
        var index = 0
        while (index < dexCount) {
            val profile = profiles[index]
            if (profile.b == names[index]) {
                profile.e = classCounts[index]
                profile.h = readDeltaIntArray(profile.e, stream)
                index++
            } else {
                throw IllegalStateException("Order of dexfiles in metadata did not match baseline")
            }
        }
        return profiles
    }

    /**
     * Matches each entry to a profile by the dex name after the first '!' in its key or, if there
     * is none, the first ':'.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun applyProfileLines(stream: ByteArrayInputStream, profileVersion: ByteArray, dexCount: Int, profiles: Array<f5.b_2>): Array<f5.b_2> {
        if (stream.available() == 0) {
            return arrayOf()
        }
        if (dexCount != profiles.size) {
            throw IllegalStateException("Mismatched number of dex files found in metadata")
        }
        for (dexIndex in 0 until dexCount) {
            var profile: f5.b_2? = null
            // Unused 2-byte field, read only to advance the stream.
            readUShort(stream)
            val key = String(readFully(readUShort(stream), stream), StandardCharsets.UTF_8)
            val typeIdCount = readUnsigned(4, stream)
            val classCount = readUShort(stream)
            if (profiles.isNotEmpty()) {
                var separatorIndex = key.indexOf("!")
                if (separatorIndex < 0) {
                    separatorIndex = key.indexOf(":")
                }
                // A separator at index 0 does not split the key, so the whole key is used.
                val dexName = if (separatorIndex > 0) key.substring(separatorIndex + 1) else key
                var index = 0
                while (true) {
                    if (index < profiles.size) {
                        if (profiles[index].b == dexName) {
                            profile = profiles[index]
                            break
                        }
                        index++
                    } else {
                        break
                    }
                }
            }
            if (profile == null) {
                throw IllegalStateException("Missing profile key: ".plus(key))
            }
            profile.d = typeIdCount
            // The class list is always read to advance the stream, but it is stored only for
            // q9.c_2.f.
            val classes = readDeltaIntArray(classCount, stream)
            if (Arrays.equals(profileVersion, q9.c_2.f)) {
                profile.e = classCount
                profile.h = classes
            }
        }
        return profiles
    }

    /**
     * Only q9.c_2.c is accepted; any other version throws.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readProfile(fileInputStream: FileInputStream, version: ByteArray, apkName: String): Array<f5.b_2> {
        if (Arrays.equals(version, q9.c_2.c)) {
            val dexCount = readUnsigned(1, fileInputStream).toInt()
            val uncompressedSize = readUnsigned(4, fileInputStream)
            val inflated = readInflated(fileInputStream, readUnsigned(4, fileInputStream).toInt(), uncompressedSize.toInt())
            if (fileInputStream.read() > 0) {
                throw IllegalStateException("Content found after the end of file")
            }
            ByteArrayInputStream(inflated).use { byteArrayInputStream ->
                return readProfileEntries(dexCount, apkName, byteArrayInputStream)
            }
        }
        throw IllegalStateException("Unsupported version")
    }

    /**
     * Little-endian: bytes 0x34 0x12 give 0x1234 (4660). Each byte is masked to 0–255, so none is
     * sign-extended.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readUnsigned(byteCount: Int, inputStream: InputStream): Long {
        val bytes = readFully(byteCount, inputStream)
        var value: Long = 0
        for (index in 0 until byteCount) {
            value += ((bytes[index].toLong() and 255) shl (index * 8))
        }
        return value
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readUShort(inputStream: InputStream): Int {
        return readUnsigned(2, inputStream).toInt()
    }

    /**
     * An empty stream returns an empty array.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readProfileEntries(dexCount: Int, apkName: String, stream: ByteArrayInputStream): Array<f5.b_2> {
        if (stream.available() == 0) {
            return arrayOf()
        }
        val profiles = arrayOfNulls<f5.b_2>(dexCount)
        // First pass reads every dex header. The name bytes come after the fixed fields, even
        // though the name length is read first.
        for (index in 0 until dexCount) {
            val nameLength = readUShort(stream)
            val classCount = readUShort(stream)
            val hotMethodRegionSize = readUnsigned(4, stream)
            val checksum = readUnsigned(4, stream)
            val numMethodIds = readUnsigned(4, stream)
            profiles[index] = f5.b_2(
                    apkName,
                    String(readFully(nameLength, stream), StandardCharsets.UTF_8),
                    checksum,
                    classCount,
                    hotMethodRegionSize.toInt(),
                    numMethodIds.toInt(),
                    IntArray(classCount),
                    TreeMap())
        }
        // Second pass: bodies start only after all headers and follow the same dex order.
        for (index in 0 until dexCount) {
            val profile = profiles[index]!!
            val endAvailable = stream.available() - profile.f
            var methodIndex = 0
            val methods = profile.i
            // Method entries fill exactly profile.f bytes, so reading stops once
            // stream.available() falls to endAvailable. Overshooting throws below.
            while (stream.available() > endAvailable) {
                // Method indices are deltas from the previous entry, and every entry in this
                // region is marked with flag 1.
                methodIndex += readUShort(stream)
                methods[methodIndex] = 1
                for (inlineCacheCount in readUShort(stream) downTo 1) {
                    readUShort(stream)
                    val dexReferenceCount = readUnsigned(1, stream).toInt()
                    // Counts 6 and 7 carry no list. Any other count is followed by that many
                    // groups, each one byte, a one-byte count, and that many 2-byte values; all of
                    // it is skipped.
                    if (!(dexReferenceCount == 6 || dexReferenceCount == 7)) {
                        var remaining = dexReferenceCount
                        while (remaining > 0) {
                            readUnsigned(1, stream)
                            var classIdCount = readUnsigned(1, stream).toInt()
                            while (classIdCount > 0) {
                                readUShort(stream)
                                classIdCount--
                            }
                            remaining--
                        }
                    }
                }
            }
            if (stream.available() != endAvailable) {
                throw IllegalStateException("Read too much data during profile line parse")
            }
            profile.h = readDeltaIntArray(profile.e, stream)
            val numMethodIds = profile.g
            // Two bits per method, rounded up to whole bytes as in writeFlagBitmap: the flag 2
            // block first, then the flag 4 block, at flagBitIndex positions.
            val bitmap = BitSet.valueOf(readFully((t1.g_2.d(numMethodIds, 2, 8, -1) and 7.inv()) / 8, stream))
            for (method in 0 until numMethodIds) {
                var flags = 2
                if (!bitmap.get(flagBitIndex(2, method, numMethodIds))) {
                    flags = 0
                }
                if (bitmap.get(flagBitIndex(4, method, numMethodIds))) {
                    flags = flags or 4
                }
                if (flags != 0) {
                    // Bitmap flags are ORed into any flag 1 already set from the method region.
                    methods[method] = flags or (methods[method] ?: 0)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return profiles as Array<f5.b_2>
    }

    /**
     * b2.p_2.d handles API 28 and above. Below that, top padding is set so the first baseline
     * lands height pixels from the top: ascent -20 and height 30 give padding 10. A height not
     * above |ascent| leaves padding unchanged.
     */
    @JvmStatic
    fun setFontPaddingTop(textView: TextView, height: Int) {
        w5.g0_2.o(height)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            b2.p_2.d(textView, height)
            return
        }
        val fontMetricsInt = textView.getPaint().getFontMetricsInt()
        // When font padding is included, the top metric is used instead of ascent.
        val ascent = if (textView.getIncludeFontPadding()) fontMetricsInt.top else fontMetricsInt.ascent
        if (height > Math.abs(ascent)) {
            val paddingLeft = textView.getPaddingLeft()
            val paddingRight = textView.getPaddingRight()
            val paddingBottom = textView.getPaddingBottom()
            textView.setPadding(paddingLeft, (ascent + height), paddingRight, paddingBottom)
        }
    }

    /**
     * Bottom padding becomes height minus descent: descent 6 and height 10 give 4. A height not
     * above |descent| leaves padding unchanged.
     */
    @JvmStatic
    fun setFontPaddingBottom(textView: TextView, height: Int) {
        w5.g0_2.o(height)
        val fontMetricsInt = textView.getPaint().getFontMetricsInt()
        val descent = if (textView.getIncludeFontPadding()) fontMetricsInt.bottom else fontMetricsInt.descent
        if (height > Math.abs(descent)) {
            val paddingLeft = textView.getPaddingLeft()
            val paddingTop = textView.getPaddingTop()
            val paddingRight = textView.getPaddingRight()
            textView.setPadding(paddingLeft, paddingTop, paddingRight, (height - descent))
        }
    }

    /**
     * Adds the difference as extra spacing with multiplier 1. A font line height of 19 and
     * lineHeight 24 add 5 pixels; a smaller lineHeight gives negative spacing, and equal values
     * skip the call.
     */
    @JvmStatic
    fun setLineHeightCompat(textView: TextView, lineHeight: Int) {
        w5.g0_2.o(lineHeight)
        val height = textView.getPaint().getFontMetricsInt(null)
        if (lineHeight != height) {
            textView.setLineSpacing((lineHeight - height).toFloat(), 1.0f)
        }
    }

    /**
     * Below API 34 the dimension is converted to pixels, rounded and applied as line height: 20 dp
     * at density 2.0 gives 40.
     */
    @JvmStatic
    fun setTextSizeCompat(textView: TextView, unit: Int, size: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            b2.q_2.a(textView, unit, size)
        } else {
            setLineHeightCompat(textView, Math.round(TypedValue.applyDimension(
                    unit,
                    size,
                    textView.getResources().getDisplayMetrics())))
        }
    }
    */

    /**
     * Instances of uo.h_2 use their own toString. Otherwise the class name and identity hash
     * replace toString whenever toString throws.
     */
    @JvmStatic
    fun toStringSafe(continuation: kotlin.coroutines.Continuation<*>): String {
        if (continuation.javaClass.name == "kotlinx.coroutines.internal.DispatchedContinuation") {
            return continuation.toString()
        }
        val result = runCatching { continuation.toString() + "@" + identityHashHex(continuation) }
        if (result.exceptionOrNull() != null) {
            return continuation.javaClass.getName() + "@" + identityHashHex(continuation)
        }
        return result.getOrThrow()
    }

    @JvmStatic
    fun identityHashHex(obj: Any?): String {
        return Integer.toHexString(System.identityHashCode(obj))
    }

    /* Library copy the minifier merged in (androidx.profileinstaller, media3 extractor, androidx.core TextViewCompat/KeyEventDispatcher, CameraX ImageUtil): no caller, the served library holds it; kept as text, out of the build.
    /**
     * Writes profiles in the layout chosen by version. Returns false and writes nothing for an
     * unrecognised version.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeProfile(stream: ByteArrayOutputStream, version: ByteArray, profiles: Array<f5.b_2>): Boolean {
        val sectionedVersion = q9.c_2.b
        if (Arrays.equals(version, sectionedVersion)) {
            val sections = ArrayList<f5.h_2>(3)
            val sectionData = ArrayList<ByteArray>(3)
            val dexFilesSection = ByteArrayOutputStream().use { out ->
                writeLittleEndian2(out, profiles.size)
                // Per dex: 4 bytes each of c, d and g, a 2-byte key length and the key, after a
                // 2-byte count. One dex with a 20-byte key totals 2 + 14 + 20 = 36.
                var expectedSize = 2
                for (profile in profiles) {
                    expectedSize += 4
                    writeLittleEndian(out, profile.c.toLong(), 4)
                    writeLittleEndian(out, profile.d, 4)
                    writeLittleEndian(out, profile.g.toLong(), 4)
                    val dexKey = getDexKey(profile.a, sectionedVersion, profile.b)
                    val keyLength = dexKey.toByteArray(StandardCharsets.UTF_8).size
                    writeLittleEndian2(out, keyLength)
                    expectedSize = expectedSize + 4 + 4 + 2 + keyLength * 1
                    out.write(dexKey.toByteArray(StandardCharsets.UTF_8))
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                }
                // The dex list is stored raw; the two sections below are deflated.
                f5.h_2(1, bytes, false)
            }
            sections.add(dexFilesSection)
            val classesSection = ByteArrayOutputStream().use { out ->
                var expectedSize = 0
                for (index in profiles.indices) {
                    val profile = profiles[index]
                    // Per dex: its index, its class count and one 2-byte delta per class.
                    expectedSize += 2
                    writeLittleEndian2(out, index)
                    writeLittleEndian2(out, profile.e)
                    expectedSize = expectedSize + 2 + profile.e * 2
                    writeDexHeader2(out, profile)
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                }
                f5.h_2(3, bytes, true)
            }
            sections.add(classesSection)
            val methodsSection = ByteArrayOutputStream().use { out ->
                var expectedSize = 0
                for (index in profiles.indices) {
                    val profile = profiles[index]
                    // methodFlags is the union of all flags in this dex and decides which bitmap
                    // blocks exist.
                    var methodFlags = 0
                    for (entry in profile.i.entries) {
                        methodFlags = methodFlags or entry.value
                    }
                    val bitmap = ByteArrayOutputStream().use { bitmapOut ->
                        writeFlagBitmap(bitmapOut, methodFlags, profile)
                        bitmapOut.toByteArray()
                    }
                    val methodIndices = ByteArrayOutputStream().use { indicesOut ->
                        writeClassIndices(indicesOut, profile)
                        indicesOut.toByteArray()
                    }
                    expectedSize += 2
                    writeLittleEndian2(out, index)
                    // dataSize covers the flags field, the bitmap and the hot method entries, but
                    // not the index or the size field itself.
                    val dataSize = bitmap.size + 2 + methodIndices.size
                    writeLittleEndian(out, dataSize.toLong(), 4)
                    writeLittleEndian2(out, methodFlags)
                    out.write(bitmap)
                    out.write(methodIndices)
                    expectedSize = expectedSize + 4 + dataSize
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                }
                f5.h_2(4, bytes, true)
            }
            sections.add(methodsSection)
            val fieldSize = 4L
            // Offsets count 8 bytes ahead of the section count that is written here: 4 + 4 + 4 +
            // 16 per section. With three sections, the first data block starts at 60.
            var offset = fieldSize + fieldSize + 4L + sections.size * 16
            // Table layout uses 4-byte little-endian fields: the section count, then for each
            // section its type, offset, stored size and uncompressed size. The uncompressed size
            // is 0 when the section is stored raw.
            writeLittleEndian(stream, sections.size.toLong(), 4)
            for (section in sections) {
                writeLittleEndian(stream, ee.i_2.a(section.a).toLong(), 4)
                writeLittleEndian(stream, offset, 4)
                val data = section.b
                val length: Int
                if (section.c) {
                    val uncompressedSize = data.size.toLong()
                    val compressed = deflate(data)
                    sectionData.add(compressed)
                    writeLittleEndian(stream, compressed.size.toLong(), 4)
                    writeLittleEndian(stream, uncompressedSize, 4)
                    length = compressed.size
                } else {
                    sectionData.add(data)
                    writeLittleEndian(stream, data.size.toLong(), 4)
                    writeLittleEndian(stream, 0L, 4)
                    length = data.size
                }
                offset += length.toLong()
            }
            // Data blocks follow the table in table order, so each offset is the previous offset
            // plus the previous stored length.
            for (data in sectionData) {
                stream.write(data)
            }
            return true
        } else if (!Arrays.equals(version, q9.c_2.c)) {
            if (!Arrays.equals(version, q9.c_2.e)) {
                if (!Arrays.equals(version, q9.c_2.d)) {
                    if (!Arrays.equals(version, q9.c_2.f)) {
                        return false
                    }
                    // This layout writes method and class indices as absolute values, not deltas,
                    // and writes no per-method flags.
                    writeLittleEndian2(stream, profiles.size)
                    for (profile in profiles) {
                        val dexKey = getDexKey(profile.a, version, profile.b)
                        val keyBytes = dexKey.toByteArray(StandardCharsets.UTF_8)
                        writeLittleEndian2(stream, keyBytes.size)
                        writeLittleEndian2(stream, profile.i.size)
                        writeLittleEndian2(stream, profile.h.size)
                        writeLittleEndian(stream, profile.c.toLong(), 4)
                        stream.write(dexKey.toByteArray(StandardCharsets.UTF_8))
                        for (methodIndex in profile.i.keys) {
                            writeLittleEndian2(stream, methodIndex)
                        }
                        for (classIndex in profile.h) {
                            writeLittleEndian2(stream, classIndex)
                        }
                    }
                } else {
                    // Header: dex count in one byte, then the uncompressed and compressed sizes,
                    // then the deflated body. Only the low 8 bits of profiles.size are kept.
                    val profileBytes = buildProfileBytes(profiles, version)
                    writeLittleEndian(stream, profiles.size.toLong(), 1)
                    writeLittleEndian(stream, profileBytes.size.toLong(), 4)
                    val compressed = deflate(profileBytes)
                    writeLittleEndian(stream, compressed.size.toLong(), 4)
                    stream.write(compressed)
                }
            } else {
                writeLittleEndian(stream, profiles.size.toLong(), 1)
                for (profile in profiles) {
                    // 4 bytes per method: its index followed by a 2-byte zero.
                    val methodsSize = profile.i.size * 4
                    val dexKey = getDexKey(profile.a, version, profile.b)
                    writeLittleEndian2(stream, dexKey.toByteArray(StandardCharsets.UTF_8).size)
                    writeLittleEndian2(stream, profile.h.size)
                    writeLittleEndian(stream, methodsSize.toLong(), 4)
                    writeLittleEndian(stream, profile.c.toLong(), 4)
                    stream.write(dexKey.toByteArray(StandardCharsets.UTF_8))
                    for (methodIndex in profile.i.keys) {
                        writeLittleEndian2(stream, methodIndex)
                        writeLittleEndian2(stream, 0)
                    }
                    for (classIndex in profile.h) {
                        writeLittleEndian2(stream, classIndex)
                    }
                }
            }
        } else {
            // Same layout as the q9.c_2.d branch; buildProfileBytes decides whether headers and
            // data are interleaved.
            val profileBytes = buildProfileBytes(profiles, version)
            writeLittleEndian(stream, profiles.size.toLong(), 1)
            writeLittleEndian(stream, profileBytes.size.toLong(), 4)
            val compressed = deflate(profileBytes)
            writeLittleEndian(stream, compressed.size.toLong(), 4)
            stream.write(compressed)
        }
        return true
    }

    @JvmStatic
    fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
        return if (callback is b2.r_2) callback.a else callback
    }

    /**
     * Wraps only at API 27 and below, never wraps twice, and passes null through.
     * unwrapActionModeCallback returns the inner callback.
     */
    @JvmStatic
    fun wrapActionModeCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && callback !is b2.r_2 && callback != null) {
            return b2.r_2(callback, view)
        }
        return callback
    }

    /**
     * Writes one 4-byte entry per method whose flags include 1: the delta from the previous such
     * method, then a 2-byte zero. Keys must iterate in ascending order; hot methods 3, 10, 12 give
     * deltas 3, 7, 2.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeClassIndices(byteArrayOutputStream: ByteArrayOutputStream, profile: f5.b_2) {
        var previous = 0
        for (methodIndex in profile.i.keys) {
            if ((profile.i[methodIndex]!! and 1) != 0) {
                writeLittleEndian2(byteArrayOutputStream, methodIndex - previous)
                writeLittleEndian2(byteArrayOutputStream, 0)
                previous = methodIndex
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeFlagBitmap(byteArrayOutputStream: ByteArrayOutputStream, flags: Int, profile: f5.b_2) {
        val bitCount = Integer.bitCount(flags and (1 shl 0).inv())
        val numMethodIds = profile.g
        // One bit per method for each non-hot flag present, rounded up to whole bytes. For flags =
        // 6 and numMethodIds = 10 that is 20 bits, so 3 bytes.
        val bitmap = ByteArray(((bitCount * numMethodIds + 8 - 1) and 7.inv()) / 8)
        for (methodIndex in profile.i.keys) {
            val methodFlags = profile.i[methodIndex]!!
            // Bit blocks are numbered only over the flags present in flags, not by flag value.
            // With flags = 4 alone, flag 4 uses block 0, so this layout differs from flagBitIndex,
            // which always puts flag 4 at numMethodIds.
            var flagPosition = 0
            var flag = 1
            while (flag <= 4) {
                if (flag != 1 && (flag and flags) != 0) {
                    if ((flag and methodFlags) == flag) {
                        // Example: in a flags = 6 profile with numMethodIds = 10, method 3 with
                        // flag 4 gives bit 13, which is byte 1, bit 5.
                        val bitIndex = (flagPosition * numMethodIds) + methodIndex
                        val byteIndex = bitIndex / 8
                        bitmap[byteIndex] = ((1 shl (bitIndex % 8)) or bitmap[byteIndex].toInt()).toByte()
                    }
                    flagPosition++
                }
                flag = flag shl 1
            }
        }
        byteArrayOutputStream.write(bitmap)
    }

    /**
     * 16 fixed bytes, then the key. Key length and e take 2 bytes each, and f, c and g take 4
     * bytes each.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeDexHeader(byteArrayOutputStream: ByteArrayOutputStream, profile: f5.b_2, dexKey: String) {
        writeLittleEndian2(byteArrayOutputStream, dexKey.toByteArray(StandardCharsets.UTF_8).size)
        writeLittleEndian2(byteArrayOutputStream, profile.e)
        writeLittleEndian(byteArrayOutputStream, profile.f.toLong(), 4)
        writeLittleEndian(byteArrayOutputStream, profile.c.toLong(), 4)
        writeLittleEndian(byteArrayOutputStream, profile.g.toLong(), 4)
        byteArrayOutputStream.write(dexKey.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Fixed order: hot method entries, class deltas, then the two-block bitmap.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeDexProfileData(byteArrayOutputStream: ByteArrayOutputStream, profile: f5.b_2) {
        writeClassIndices(byteArrayOutputStream, profile)
        writeDexHeader2(byteArrayOutputStream, profile)
        val numMethodIds = profile.g
        val bitmap = ByteArray((t1.g_2.d(numMethodIds, 2, 8, -1) and 7.inv()) / 8)
        for (methodIndex in profile.i.keys) {
            val methodFlags = profile.i[methodIndex]!!
            if ((methodFlags and 2) != 0) {
                val bitIndex = flagBitIndex(2, methodIndex, numMethodIds)
                val byteIndex = bitIndex / 8
                bitmap[byteIndex] = ((1 shl (bitIndex % 8)) or bitmap[byteIndex].toInt()).toByte()
            }
            if ((methodFlags and 4) != 0) {
                val bitIndex = flagBitIndex(4, methodIndex, numMethodIds)
                val byteIndex = bitIndex / 8
                bitmap[byteIndex] = ((1 shl (bitIndex % 8)) or bitmap[byteIndex].toInt()).toByte()
            }
        }
        byteArrayOutputStream.write(bitmap)
    }

    // Class indices are written as deltas from the previous one.
    @JvmStatic
    @Throws(IOException::class)
    fun writeDexHeader2(byteArrayOutputStream: ByteArrayOutputStream, profile: f5.b_2) {
        // No count is written, so the reader must get it elsewhere. Indices must ascend: 5, 9, 20
        // become 5, 4, 11.
        val iterator = profile.h.iterator()
        var previous = 0
        while (iterator.hasNext()) {
            val classIndex = iterator.next()
            writeLittleEndian2(byteArrayOutputStream, classIndex - previous)
            previous = classIndex
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun buildProfileBytes(profiles: Array<f5.b_2>, version: ByteArray): ByteArray {
        var expectedSize = 0
        for (profile in profiles) {
            val keyLength = getDexKey(profile.a, version, profile.b).toByteArray(StandardCharsets.UTF_8).size + 16
            // Per dex: 16 header bytes plus the key, 2 bytes per class, profile.f bytes of method
            // entries, and the flag bitmap.
            val headerSize = profile.e * 2 + keyLength + profile.f
            expectedSize += (t1.g_2.d(profile.g, 2, 8, -1) and 7.inv()) / 8 + headerSize
        }
        val byteArrayOutputStream = ByteArrayOutputStream(expectedSize)
        // For q9.c_2.d each header is followed by its data. Other versions write all headers
        // first, then all data.
        if (Arrays.equals(version, q9.c_2.d)) {
            for (profile in profiles) {
                writeDexHeader(byteArrayOutputStream, profile, getDexKey(profile.a, version, profile.b))
                writeDexProfileData(byteArrayOutputStream, profile)
            }
        } else {
            for (profile in profiles) {
                writeDexHeader(byteArrayOutputStream, profile, getDexKey(profile.a, version, profile.b))
            }
            for (profile in profiles) {
                writeDexProfileData(byteArrayOutputStream, profile)
            }
        }
        // This check holds only if profile.f equals what writeClassIndices emits, which is 4 bytes
        // per method whose flags include 1. It also needs profile.h to hold exactly profile.e
        // entries. Any other value throws here.
        if (byteArrayOutputStream.size() != expectedSize) {
            throw IllegalStateException("The bytes saved do not match expectation. actual=" + byteArrayOutputStream.size() + " expected=" + expectedSize)
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Lowest byte first, and higher bits that do not fit are dropped: 70000 written in 2 bytes
     * becomes 4464.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndian(outputStream: ByteArrayOutputStream, value: Long, bytes: Int) {
        val buffer = ByteArray(bytes)
        for (index in 0 until bytes) {
            buffer[index] = (value shr (index * 8) and 255.toLong()).toByte()
        }
        outputStream.write(buffer)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndian2(outputStream: ByteArrayOutputStream, value: Int) {
        writeLittleEndian(outputStream, value.toLong(), 2)
    }

    /**
     * Output is the Y rows followed by interleaved V/U pairs. Its length is width*height/2 plus
     * the bytes remaining in the first plane.
     */
    @JvmStatic
    fun imageToNv21(imageProxy: w.t0): ByteArray {
        val yPlane = imageProxy.V()[0]
        val uPlane = imageProxy.V()[1]
        val vPlane = imageProxy.V()[2]
        val yBuffer = yPlane.e()
        val uBuffer = uPlane.e()
        val vBuffer = vPlane.e()
        (yBuffer as Buffer).rewind()
        (uBuffer as Buffer).rewind()
        (vBuffer as Buffer).rewind()
        val yRemaining = yBuffer.remaining()
        val output = ByteArray(((imageProxy.getWidth() * imageProxy.getHeight()) / 2) + yRemaining)
        var nextElementIndex = 0
        for (row in 0 until imageProxy.getHeight()) {
            yBuffer.get(output, nextElementIndex, imageProxy.getWidth())
            nextElementIndex += imageProxy.getWidth()
            (yBuffer as Buffer).position(Math.min(yRemaining, yPlane.k() + (yBuffer.position() - imageProxy.getWidth())))
        }
        val chromaHeight = imageProxy.getHeight() / 2
        val chromaWidth = imageProxy.getWidth() / 2
        val vRowStride = vPlane.k()
        val uRowStride = uPlane.k()
        val vPixelStride = vPlane.j()
        val uPixelStride = uPlane.j()
        val vRow = ByteArray(vRowStride)
        val uRow = ByteArray(uRowStride)
        for (row in 0 until chromaHeight) {
            // The last chroma row may be shorter than the row stride, hence the min with
            // remaining.
            vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()))
            uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()))
            var vIndex = 0
            var uIndex = 0
            for (column in 0 until chromaWidth) {
                val next = nextElementIndex + 1
                // V is written before U in each pair; the pixel strides step over any bytes
                // between samples.
                output[nextElementIndex] = vRow[vIndex]
                nextElementIndex = next + 1
                output[next] = uRow[uIndex]
                vIndex += vPixelStride
                uIndex += uPixelStride
            }
        }
        return output
    }
    */

    /**
     * Unlisted ids map to "unknown".
     */
    @JvmStatic
    fun getAdNetworkName(adNetworkId: Int): String {
        return when (adNetworkId) {
            4 -> "admob"
            6 -> "pangle"
            9 -> "applovin"
            11 -> "fan"
            12 -> "liftoff"
            13 -> "inmobi"
            14 -> "mintegral"
            19 -> "bigo"
            20 -> "max"
            22 -> "tradplus"
            26 -> "topon"
            28 -> "a4g"
            29 -> "GAM"
            30 -> "kwai"
            32 -> "reklamup"
            else -> "unknown"
        }
    }

    /**
     * Accepts both letter cases; anything else throws IllegalArgumentException.
     */
    @JvmStatic
    fun hexCharToInt(c2: Char): Int {
        return when (c2) {
            in '0'..'9' -> c2 - '0'
            in 'a'..'f' -> c2 - 'a' + 10
            in 'A'..'F' -> c2 - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c2")
        }
    }

    /**
     * An empty list launches nothing.
     */
    @JvmStatic
    fun refreshNewsList(newsList: List<*>) {
        if (newsList.isNotEmpty()) {
            xl.CoroutineLauncher.launch(
                    AppUtils.scope,
                    null,
                    null,
                    InsertAllCoroutine(newsList, null),
                    3
            )
        }
    }

    @JvmStatic
    fun refreshNewsDetail(newsId: Long) {
        xl.CoroutineLauncher.launch(
                AppUtils.scope,
                null,
                null,
                InsertRecordCoroutine(newsId, null),
                3
        )
    }

    /* Library copy the minifier merged in (androidx.profileinstaller, media3 extractor, androidx.core TextViewCompat/KeyEventDispatcher, CameraX ImageUtil): no caller, the served library holds it; kept as text, out of the build.
    @JvmStatic
    fun tryReadEntry(parsableByteArray: y2.r_2, extractorConfig: s3.u_2, hexCoreId: Int, seekTarget: s3.s_2): Boolean {
        // Each read below continues where the previous one stopped, so their order must stay as
        // written. oldPosition marks where the checksum range begins.
        val oldPosition = parsableByteArray.b
        val header = parsableByteArray.w()
        // The upper 16 bits must equal hexCoreId. The lowest of those bits then decides whether
        // the number read next is multiplied by extractorConfig.b.
        val marker = header ushr 16
        if (marker != hexCoreId.toLong()) {
            return false
        }
        val isVbrEncoding = (marker and 1L) == 1L
        // Remaining fields: bits 12–15 give the code for resolveBufferSize, bits 8–11 the
        // description check, bits 4–7 the channel check, bits 1–3 maxQuality. Bit 0 must be clear.
        val compressionMethod = (header shr 12 and 15L).toInt()
        val descriptionLength = (header shr 8 and 15L).toInt()
        val protocolSupport = (header shr 4 and 15L).toInt()
        val maxQuality = (header shr 1 and 7L).toInt()
        val usesZeroSizeHack = (header and 1L) == 1L
        // Values 0–7 must equal extractorConfig.g - 1, and 8–10 require extractorConfig.g == 2.
        // Anything above 10 fails.
        val channelsMatch = if (protocolSupport <= 7) {
            protocolSupport == extractorConfig.g - 1
        } else {
            protocolSupport <= 10 && extractorConfig.g == 2
        }
        // maxQuality 0 accepts any extractorConfig.i.
        if (channelsMatch && (maxQuality == 0 || maxQuality == extractorConfig.i) && !usesZeroSizeHack) {
            val number: Long
            try {
                // A malformed number rejects the entry instead of propagating.
                number = parsableByteArray.B()
            } catch (e: NumberFormatException) {
                return false
            }
            seekTarget.a = if (!isVbrEncoding) number * extractorConfig.b else number
            val bufferSize = resolveBufferSize(compressionMethod, parsableByteArray)
            // -1 marks an unknown code; a size above extractorConfig.b also rejects the entry.
            if (bufferSize != -1 && bufferSize <= extractorConfig.b) {
                val frameSizeKbps = extractorConfig.e
                // Code 0 skips this check and 1–11 compare directly with extractorConfig.f. 12
                // reads a value scaled by 1000; 13 and 14 read another value, with 14 scaled by
                // 10. 15 fails.
                val areBitratesConsistent = if (descriptionLength != 0) {
                    if (descriptionLength <= 11) {
                        descriptionLength == extractorConfig.f
                    } else if (descriptionLength == 12) {
                        parsableByteArray.v() * 1_000 == frameSizeKbps
                    } else if (descriptionLength <= 14) {
                        val frameSizeWords = parsableByteArray.A()
                        (if (descriptionLength == 14) frameSizeWords * 10 else frameSizeWords) == frameSizeKbps
                    } else {
                        false
                    }
                } else {
                    true
                }
                if (areBitratesConsistent) {
                    val storedChecksum = parsableByteArray.v()
                    val lastIndex = parsableByteArray.b - 1
                    val data = parsableByteArray.a
                    var calculatedChecksum = 0
                    // Table-driven checksum over the header bytes, excluding the stored checksum
                    for (index in oldPosition until lastIndex) {
                        calculatedChecksum = y2.a0_2.n[calculatedChecksum xor (data[index].toInt() and 255)]
                    }
                    if (storedChecksum == calculatedChecksum) {
                        return true
                    }
                }
            }
        }
        return false
    }
    */

    /**
     * A missing file triggers a media scan of its path and returns false. Any other errno failure
     * counts as present.
     */
    @JvmStatic
    fun checkFileExists(path: String): Boolean {
        return try {
            if (!Os.access(path, OsConstants.F_OK)) {
                scanMediaFiles(path)
                false
            } else true
        } catch (e: ErrnoException) {
            if (e.errno == OsConstants.ENOENT) {
                scanMediaFiles(path)
                return false
            }
            true
        }
    }

    /**
     * Level 1 favours speed over size. Closing the DeflaterOutputStream finishes the data before
     * toByteArray runs, and end() frees the native deflater even on failure.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun deflate(data: ByteArray): ByteArray {
        val deflater = Deflater(1)
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(byteArrayOutputStream, deflater).use { deflaterOutputStream ->
                deflaterOutputStream.write(data)
            }
            return byteArrayOutputStream.toByteArray()
        } finally {
            deflater.end()
        }
    }

    /**
     * read may return fewer bytes than requested, so this loops until the buffer is full. End of
     * stream throws IllegalStateException, and length 0 returns an empty array.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(length: Int, inputStream: InputStream): ByteArray {
        val buffer = ByteArray(length)
        var offset = 0
        while (offset < length) {
            val read = inputStream.read(buffer, offset, length - offset)
            if (read < 0) {
                throw IllegalStateException("Not enough bytes to read: $length")
            }
            offset += read
        }
        return buffer
    }

    /* Library copy (androidx.profileinstaller's delta-encoded reader): no caller, the served library holds it; kept as text, out of the build.
    /**
     * Each 2-byte value is added to a running Int total, so deltas 5, 4, 11 give 5, 9, 20. A count
     * of 0 returns an empty array.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readDeltaIntArray(count: Int, byteArrayInputStream: ByteArrayInputStream): IntArray {
        val values = IntArray(count)
        var index = 0
        var current = 0
        while (index < count) {
            val delta = readUShort(byteArrayInputStream)
            current += delta
            values[index] = current
            index++
        }
        return values
    }
    */

    /* Library copy the minifier merged in (androidx.profileinstaller, media3 extractor, androidx.core TextViewCompat/KeyEventDispatcher, CameraX ImageUtil): no caller, the served library holds it; kept as text, out of the build.
    /**
     * Runs only below API 28. The tag holds the last event weakly so the same event is handled
     * once, and a key-up removes its pending entry. Returns true whenever a view is recorded for
     * the key, even one already collected or detached.
     */
    @JvmStatic
    fun dispatchPendingKeyUp(view: View, keyEvent: KeyEvent): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            var tag = view.getTag(R.id.tag_unhandled_key_listeners) as v1.f1_2?
            if (tag == null) {
                tag = v1.f1_2()
                view.setTag(R.id.tag_unhandled_key_listeners, tag)
            }
            val lastEvent = tag.c
            if (lastEvent == null || lastEvent.get() !== keyEvent) {
                tag.c = WeakReference(keyEvent)
                if (tag.b == null) {
                    tag.b = SparseArray()
                }
                val pending = tag.b
                var reference: WeakReference<View>? = null
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    val index = pending.indexOfKey(keyEvent.keyCode)
                    if (index >= 0) {
                        reference = pending.valueAt(index)
                        pending.removeAt(index)
                    }
                }
                if (reference == null) {
                    reference = pending.get(keyEvent.keyCode)
                }
                if (reference != null) {
                    val target = reference.get()
                    if (target != null && target.isAttachedToWindow) {
                        v1.f1_2.b(target)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * From API 28 component dispatches directly; below that, activity and dialog dispatch is
     * carried out here.
     */
    @JvmStatic
    fun dispatchKeyEventCompat(component: v1.m_2?, view: View?, callback: Window.Callback?, keyEvent: KeyEvent): Boolean {
        if (component == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return component.superDispatchKeyEvent(keyEvent)
        }
        if (callback is Activity) {
            val activity = callback
            activity.onUserInteraction()
            val window = activity.window
            if (window.hasFeature(8)) {
                val actionBar = activity.actionBar
                if (keyEvent.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // The lookup runs once. A missing method leaves onMenuKeyEventMethod null, and
                    // later calls skip the action bar.
                    if (!menuKeyLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                        } catch (e: NoSuchMethodException) {
                        }
                        menuKeyLookedUp = true
                    }
                    val method = onMenuKeyEventMethod
                    var handledByActionBar = false
                    if (method != null) {
                        try {
                            val result = method.invoke(actionBar, keyEvent)
                            if (result != null) {
                                handledByActionBar = result as Boolean
                            }
                        } catch (e: IllegalAccessException) {
                        } catch (e: InvocationTargetException) {
                        }
                    }
                    if (handledByActionBar) {
                        return true
                    }
                }
            }
            // The window gets the event first, then v1.g1_2.c, then KeyEvent.dispatch; the first
            // one that handles it ends the chain.
            if (!window.superDispatchKeyEvent(keyEvent)) {
                val decorView = window.decorView
                if (!v1.g1_2.c(decorView, keyEvent)) {
                    return keyEvent.dispatch(activity, decorView?.keyDispatcherState, activity)
                }
            }
            return true
        }
        if (callback is Dialog) {
            val dialog = callback
            // The field is looked up once and made accessible. A failure leaves it null, and the
            // dialog listener is then skipped.
            if (!dialogListenerLookedUp) {
                try {
                    dialogListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener").apply {
                        isAccessible = true
                    }
                } catch (e: NoSuchFieldException) {
                }
                dialogListenerLookedUp = true
            }
            val field = dialogListenerField
            var keyListener: DialogInterface.OnKeyListener? = null
            if (field != null) {
                try {
                    keyListener = field.get(dialog) as DialogInterface.OnKeyListener?
                } catch (e: IllegalAccessException) {
                    keyListener = null
                }
            }
            if (keyListener == null || !keyListener.onKey(dialog, keyEvent.keyCode, keyEvent)) {
                val window2 = dialog.window!!
                if (!window2.superDispatchKeyEvent(keyEvent)) {
                    val decorView2 = window2.decorView
                    if (!v1.g1_2.c(decorView2, keyEvent)) {
                        return keyEvent.dispatch(dialog, decorView2?.keyDispatcherState, dialog)
                    }
                }
            }
            return true
        }
        // Other callbacks try the view first, then component.
        return (view != null && v1.g1_2.c(view, keyEvent)) || component.superDispatchKeyEvent(keyEvent)
    }

    /**
     * The separator is ':' for q9.c_2.f and q9.c_2.e and '!' otherwise. For example, apkName
     * "base.apk" and dexName "classes2.dex" with '!' give "base.apk!classes2.dex".
     */
    @JvmStatic
    fun getDexKey(apkName: String, version: ByteArray, dexName: String): String {
        val separator: String = if (Arrays.equals(version, q9.c_2.f) || Arrays.equals(version, q9.c_2.e)) {
            ":"
        } else {
            "!"
        }

        // With an empty apkName, only the separators inside dexName are switched to the current
        // one.
        if (apkName.isEmpty()) {
            return if ("!" == separator) {
                dexName.replace(":", "!")
            } else if (":" == separator) {
                dexName.replace("!", ":")
            } else {
                dexName
            }
        }
        // The primary dex is keyed by apkName alone.
        if (dexName == "classes.dex") {
            return apkName
        }
        if (!dexName.contains("!") && !dexName.contains(":")) {
            if (dexName.endsWith(".apk")) {
                return dexName
            }
            val apkSeparator = if (Arrays.equals(version, q9.c_2.f) || Arrays.equals(version, q9.c_2.e)) {
                ":"
            } else {
                "!"
            }
            return apkName + apkSeparator + dexName
        }
        // Already-qualified names keep their parts and only switch to the current separator.
        return when (separator) {
            "!" -> {
                dexName.replace(":", "!")
            }
            ":" -> {
                dexName.replace("!", ":")
            }
            else -> dexName
        }
    }
    */

    /* No caller yet: the media-store scan into the media table and the browser-record lookup, which need MediaFile's scan state (lock, queryUri, lastScanTimes, play times) and DAO calls (getStatus, getByPath, mediaFileDao, browserRecordDao) the database classes do not have yet; out of the build until they are in.
    // Scans MediaStore for the given type (0 = video, 1 = image, 2 = audio) at most every 30 minutes;
    // otherwise the stored list is returned.
    @JvmStatic
    fun queryMediaFiles(mediaType: Int): ArrayList<MediaFile> {
        val results = ArrayList<MediaFile>()
        val byType = ArrayList<MediaFile>()

        // The lock keeps concurrent callers from scanning and rewriting the same type at once.
        synchronized(MediaFile.lock) {
            if (needsRescan(mediaType)) {
                val cols = arrayOf(
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATE_ADDED,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Images.Media._ID
                )
                val uri = when (mediaType) {
                    0 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    2 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                MediaFile.queryUri = uri

                val pathIdx = cols.indexOf(MediaStore.MediaColumns.DATA)
                val sizeIdx = cols.indexOf(MediaStore.MediaColumns.SIZE)
                val mimeIdx = cols.indexOf(MediaStore.MediaColumns.MIME_TYPE)
                val dateAddIdx = cols.indexOf(MediaStore.MediaColumns.DATE_ADDED)
                val dateModIdx = cols.indexOf(MediaStore.MediaColumns.DATE_MODIFIED)
                val idIdx = cols.indexOf(MediaStore.Images.Media._ID)

                val timeLength = System.currentTimeMillis().toString().length
                // A failed or null query returns an empty list without touching lastScanTimes, so
                // the next call scans again.
                val cursor = try {
                    BaseApplication.appContext().contentResolver.query(MediaFile.queryUri, cols, null, null, null)
                } catch (e: Throwable) {
                    null
                } ?: return ArrayList()

                val excludePattern = MediaFile.excludePattern
                val now = System.currentTimeMillis().toString()
                try {
                    cursor.moveToFirst()
                    do {
                        try {
                            val path = cursor.getString(pathIdx)
                            var size = cursor.getLong(sizeIdx)
                            val file = File(path)
                            // A size of 0 from the store is replaced by the file length.
                            if (size == 0L) {
                                size = file.length()
                            }
                            val extension = file.extension
                            if (!file.isDirectory && extension.lowercase() == "m3u8") {
                                continue
                            }
                            when (mediaType) {
                                0 -> if (!VideoTypes.extensions().contains(extension)) continue
                                1 -> if (!ImageTypes.extensions().contains(extension)) continue
                                2 -> if (!AudioTypes.extensions().contains(extension)) continue
                            }
                            val status = BrowserDB.instance().downloadDao().getStatus(path!!)
                            // Files with a download record are kept only when its status is 4.
                            if (status != null && status != 4) {
                                continue
                            }
                            if (excludePattern.matcher(path).matches()) {
                                continue
                            }
                            if (!checkFileExists(path)) {
                                continue
                            }
                            var dateAdded = cursor.getLong(dateAddIdx)
                            // Seconds are converted to milliseconds
                            if (dateAdded.toString().length + 3 <= timeLength) {
                                dateAdded *= 1000L
                            }
                            val mime = cursor.getString(mimeIdx)
                            val id = cursor.getLong(idIdx)
                            val fileType = MimeTypeTable.mimeTypes[mime] ?: 0
                            var dateModified = cursor.getLong(dateModIdx)
                            if (dateAdded - dateModified > 100L) {
                                dateModified = dateAdded
                            }
                            // dateModified is scaled when it has fewer digits than the current
                            // millisecond time.
                            if (dateModified.toString().length < now.length) {
                                dateModified *= 1000L
                            }
                            if (mediaType == 0 && (fileType in 21..30 || fileType in 200..200)) {
                                val videoFile = File(path)
                                val stored = BrowserDB.instance().mediaFileDao().getByPath(path)
                                val ext = videoFile.extension.lowercase(Locale.getDefault())
                                val name = videoFile.name
                                // Play state carries over from the previously stored row; a
                                // duration of -1 means it is not yet known.
                                val playedTime = if (stored != null) stored.playedTime else 0L
                                val duration = if (stored != null) stored.duration else -1L
                                val lastPlayTime = if (stored != null) stored.lastPlayTime else 0L
                                results.add(MediaFile(null, 0, ext, path, null, name, size, playedTime, duration, dateAdded, dateModified, lastPlayTime, id))
                            }
                            if (mediaType == 2 && (fileType in 1..10 || fileType in 11..13)) {
                                val audioFile = File(path)
                                val stored = BrowserDB.instance().mediaFileDao().getByPath(path)
                                val ext = audioFile.extension.lowercase(Locale.getDefault())
                                val name = audioFile.name
                                val playedTime = if (stored != null) stored.playedTime else 0L
                                val duration = if (stored != null) stored.duration else -1L
                                val lastPlayTime = if (stored != null) stored.lastPlayTime else 0L
                                results.add(MediaFile(null, 2, ext, path, null, name, size, playedTime, duration, dateAdded, dateModified, lastPlayTime, id))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } while (cursor.moveToNext())
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }

                for (mf in results) {
                    val records = BrowserDB.instance().downloadDao().getByPath(mf.path)
                    // A download record with a known duration overrides the stored play state.
                    if (records.size > 0 && records[0].duration != -1L) {
                        mf.playedTime = records[0].playedTime
                        mf.duration = records[0].duration
                    }
                    if (mf.type == mediaType) byType.add(mf)
                }

                // The stored rows are deleted only after the loop above has read playedTime,
                // duration and lastPlayTime from them. Deleting earlier would reset every file to
                // its defaults.
                BrowserDB.instance().mediaFileDao().deleteByType(mediaType)
                BrowserDB.instance().mediaFileDao().insertAll(results)

                val missingDuration = ArrayList<String>()
                for (mf in results) {
                    if (mf.duration == -1L) missingDuration.add(mf.path)
                }
                // Files still without a duration are queued for metadata lookup.
                if (missingDuration.size > 0) {
                    MetadataQueue.enqueue(missingDuration)
                }

                // Only a completed scan updates the timestamp.
                MediaFile.lastScanTimes[mediaType] = System.currentTimeMillis()
                return byType
            }
            return BrowserDB.instance().mediaFileDao().getByType(mediaType)
        }
    }

    /**
     * 30 minutes is 1,800,000 ms.
     */
    @JvmStatic
    fun needsRescan(mediaType: Int): Boolean {
        return System.currentTimeMillis() - MediaFile.lastScanTimes[mediaType] > 30 * 60 * 1000L
    }
    */

    /**
     * Empty input skips opening a scanner connection.
     */
    @JvmStatic
    fun scanMediaFiles(vararg filePath: String) {
        if (filePath.isEmpty()) {
            return
        }
        MediaScannerConnection.scanFile(
            BaseApplication.getAppContext(),
            filePath,
            null,
            ScanCompletionListener(0)
        )
    }

    /* No caller yet: the media-store scan into the media table and the browser-record lookup, which need MediaFile's scan state (lock, queryUri, lastScanTimes, play times) and DAO calls (getStatus, getByPath, mediaFileDao, browserRecordDao) the database classes do not have yet; out of the build until they are in.
    @JvmStatic
    fun hasBrowserRecord(videoId: Long): Boolean {
        return BrowserDB.instance().browserRecordDao().findById(videoId) != null
    }
    */

    // Walks up to the root view; the result is not used.
    @JvmStatic
    fun findParentView(
        imeView: View,
        editorInfo: EditorInfo,
        inputConnection: InputConnection?
    ) {
        if (inputConnection == null
            || editorInfo.hintText != null
        ) {
            return
        }

        var view = imeView
        while (view.parent is View) {
            view = view.parent as View
        }
    }

    /* Library copy (androidx.core ContextCompat: application context per display): no caller, the served library holds it; kept as text, out of the build.
    @JvmStatic
    fun getApplicationContextCompat(context: Context): Context {
        val applicationContext = context.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val displayId = z.e_2.b(context)
            if (displayId != null) {
                return z.e_2.a(applicationContext, displayId)
            }
        }
        return applicationContext
    }

    /**
     * Walks the ContextWrapper chain and returns the first Application; returns null if the chain
     * ends without one.
     */
    @JvmStatic
    fun getApplication(context: Context): Application? {
        var context2: Context? = getApplicationContextCompat(context)
        while (context2 is ContextWrapper) {
            if (context2 is Application) {
                return context2
            }
            val wrapper: ContextWrapper = context2
            context2 = wrapper.baseContext
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val displayId = z.e_2.b(wrapper)
                if (displayId != null) {
                    context2 = z.e_2.a(context2, displayId)
                }
            }
        }
        return null
    }
    */

    /**
     * Returns null when no row has the id. Nullable columns are checked with isNull, and read is
     * stored as an int where nonzero means true. The cursor and query are released even on
     * failure.
     */
    @JvmStatic
    fun getNewsDetail(newsId: Long): NewsDetail? {
        val dao = BrowserDB.instance().getFileDataDao()
        val query = g5.c0_2.a(1, "select * from news_detail where news_id =? limit 1")
        query.i(1, newsId)
        val database = dao.database as g5.z_2
        database.b()
        val cursor = w5.g0_2.P(database, query, false)
        var newsDetail: NewsDetail? = null
        try {
            val newsIdIdx = a0.i_2.H(cursor, "news_id")
            val publishTimeIdx = a0.i_2.H(cursor, "publish_time")
            val originalTextIdx = a0.i_2.H(cursor, "original_text")
            val newsHeadingIdx = a0.i_2.H(cursor, "news_heading")
            val imagePathIdx = a0.i_2.H(cursor, "image_path")
            val videoUrlIdx = a0.i_2.H(cursor, "video_url")
            val contentIdx = a0.i_2.H(cursor, "content")
            val mediaIdIdx = a0.i_2.H(cursor, "media_id")
            val mediaNameIdx = a0.i_2.H(cursor, "media_name")
            val mediaIconIdx = a0.i_2.H(cursor, "media_icon")
            val typeIdx = a0.i_2.H(cursor, "type")
            val voiceUrlIdx = a0.i_2.H(cursor, "voice_url")
            val webViewIdx = a0.i_2.H(cursor, "web_view")
            val srcImageWhIdx = a0.i_2.H(cursor, "src_image_wh")
            val readIdx = a0.i_2.H(cursor, "read")
            val dateIdx = a0.i_2.H(cursor, "date")
            val dateIndexIdx = a0.i_2.H(cursor, "date_index")
            val likeCountIdx = a0.i_2.H(cursor, "like_count")
            if (cursor.moveToFirst()) {
                val detail = NewsDetail()
                detail.newsId = cursor.getLong(newsIdIdx)
                detail.publishTime = cursor.getLong(publishTimeIdx)
                detail.originalText = if (cursor.isNull(originalTextIdx)) null else cursor.getString(originalTextIdx)
                detail.newsHeading = if (cursor.isNull(newsHeadingIdx)) null else cursor.getString(newsHeadingIdx)
                detail.imagePath = if (cursor.isNull(imagePathIdx)) null else cursor.getString(imagePathIdx)
                detail.videoUrl = if (cursor.isNull(videoUrlIdx)) null else cursor.getString(videoUrlIdx)
                detail.content = if (cursor.isNull(contentIdx)) null else cursor.getString(contentIdx)
                detail.mediaId = cursor.getLong(mediaIdIdx)
                detail.mediaName = if (cursor.isNull(mediaNameIdx)) null else cursor.getString(mediaNameIdx)
                detail.mediaIcon = if (cursor.isNull(mediaIconIdx)) null else cursor.getString(mediaIconIdx)
                detail.type = cursor.getInt(typeIdx)
                detail.voiceUrl = if (cursor.isNull(voiceUrlIdx)) null else cursor.getString(voiceUrlIdx)
                detail.webView = cursor.getInt(webViewIdx)
                detail.srcImageWh = if (cursor.isNull(srcImageWhIdx)) null else cursor.getString(srcImageWhIdx)
                detail.read = cursor.getInt(readIdx) != 0
                detail.date = if (cursor.isNull(dateIdx)) null else cursor.getString(dateIdx)
                detail.dateIndex = if (cursor.isNull(dateIndexIdx)) null else cursor.getLong(dateIndexIdx)
                detail.likeCount = if (cursor.isNull(likeCountIdx)) null else cursor.getInt(likeCountIdx)
                newsDetail = detail
            }
        } finally {
            cursor.close()
            query.release()
        }
        return newsDetail
    }

    /**
     * Under one hour (future times included) and 1–23 hours use string resources, the latter with
     * the hour count; 90 minutes gives hours = 1. 24 hours or more format the date and omit the
     * year within the current year. Without a context the resource cases return "".
     */
    @JvmStatic
    fun formatPublishTime(context: Context?, time: Long): String {
        val hours = (System.currentTimeMillis() - time) / 3600000L
        if (hours < 1L) {
            if (context != null) {
                val string: String? = context.getString(R.string.time_just_now)
                if (string != null) {
                    return string
                }
            }
        } else {
            if (hours >= 24L) {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date(time))
                val pattern = if (currentYear == Integer.parseInt(year)) "MM/dd" else "yyyy/MM/dd"
                return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
            }
            if (context != null) {
                val string: String? = context.getString(R.string.time_hours_ago, hours)
                if (string != null) {
                    return string
                }
            }
        }
        return ""
    }

    /* Library copy the minifier merged in (androidx.profileinstaller, media3 extractor, androidx.core TextViewCompat/KeyEventDispatcher, CameraX ImageUtil): no caller, the served library holds it; kept as text, out of the build.
    /**
     * Password fields always use LTR. Otherwise textDirection picks the heuristic, and unmatched
     * values follow the layout direction.
     */
    @JvmStatic
    fun getTextMetricsParams(view: TextView): t1.d_2 {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 28) {
            return t1.d_2(b2.p_2.c(view))
        }
        val builder = d.k_2(TextPaint(view.paint))
        builder.n = b2.n_2.a(view)
        builder.u = b2.n_2.d(view)
        val heuristic: TextDirectionHeuristic
        if (view.transformationMethod !is PasswordTransformationMethod) {
            if (sdk < 28 || (view.inputType and 0xf) != 3) {
                val isRtl = view.layoutDirection == 1
                heuristic = when (view.textDirection) {
                    2 -> TextDirectionHeuristics.ANYRTL_LTR
                    3 -> TextDirectionHeuristics.LTR
                    4 -> TextDirectionHeuristics.RTL
                    5 -> TextDirectionHeuristics.LOCALE
                    6 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                    7 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
                }
            } else {
                val directionality = Character.getDirectionality(
                    b2.p_2.b(b2.o_2.a(view.textLocale))[0].codePointAt(0)
                )
                heuristic = if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                    directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                ) {
                    TextDirectionHeuristics.LTR
                } else {
                    TextDirectionHeuristics.RTL
                }
            }
        } else {
            heuristic = TextDirectionHeuristics.LTR
        }
        builder.w = heuristic
        return t1.d_2(builder.v as TextPaint, heuristic, builder.n, builder.u)
    }
    */

    /**
     * Uses Trace.isEnabled until a reflective method is cached; after that, isTagEnabled with
     * TRACE_TAG_APP is called instead. Reflection failures return false, but an exception thrown
     * inside isTagEnabled is rethrown, unwrapped when it is a RuntimeException.
     */
    @JvmStatic
    fun isTraceEnabled(): Boolean {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (e: NoSuchMethodError) {
        } catch (e: NoClassDefFoundError) {
        }
        var enabled = false
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
            }
            enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }
        return enabled
    }

    /**
     * Maps a method flag to its bit in the two-block bitmap used by readProfileEntries and
     * writeDexProfileData. Flag 1 has no bit, and any value other than 1, 2 or 4 throws.
     */
    @JvmStatic
    fun flagBitIndex(flag: Int, methodIndex: Int, numMethodIds: Int): Int {
        if (flag == 1) {
            throw IllegalStateException("HOT methods are not stored in the bitmap")
        }
        if (flag != 2) {
            if (flag != 4) {
                throw IllegalStateException("Unexpected flag: $flag")
            }
            // Flag 4 bits follow the whole flag 2 block. With numMethodIds = 100, method 7 maps to
            // bit 7 for flag 2 and to bit 107 (byte 13, bit 3) for flag 4.
            return methodIndex + numMethodIds
        }
        return methodIndex
    }

    // ---- news reading history (the news screens' callers) ----

    /** The news category selected in the tab bar, and the one shown. */
    @JvmField
    var selectedCategoryId: Long = 0L

    @JvmField
    var currentCategoryId: Long = 0L

    /** Id of the last news page swiped to. */
    @JvmField
    var lastItemId: Long = 0L

    /** System.currentTimeMillis of the last news recorded as read (0: none yet). */
    @JvmField
    @Volatile
    var lastRecordTime: Long = 0L

    private const val READ_IDS_KEY = "KEY_NEWS_READ_IDS"
    private val readIds: MutableSet<Long> by lazy {
        val stored = app.ads.MmkvCache.getGenericObject(
            READ_IDS_KEY, object : com.google.gson.reflect.TypeToken<HashSet<Long>>() {}
        )
        java.util.Collections.synchronizedSet(stored ?: HashSet())
    }

    @Volatile
    private var newsList: List<*> = emptyList<Any>()

    /** Records news id as read (kept in MMKV). */
    @JvmStatic
    fun record(newsId: Long) {
        synchronized(readIds) {
            readIds.add(newsId)
            lastRecordTime = System.currentTimeMillis()
            app.ads.MmkvCache.putCollection(HashSet(readIds), READ_IDS_KEY)
        }
    }

    /** Records every news of list as read. */
    @JvmStatic
    fun record(list: List<app.core2.News>) {
        if (list.isEmpty()) return
        synchronized(readIds) {
            for (news in list) readIds.add(news.newsId)
            lastRecordTime = System.currentTimeMillis()
            app.ads.MmkvCache.putCollection(HashSet(readIds), READ_IDS_KEY)
        }
    }

    @JvmStatic
    fun isRecorded(newsId: Long): Boolean = readIds.contains(newsId)

    /** Keeps the news list last loaded, for findNews. */
    @JvmStatic
    fun saveNewsList(list: List<*>?) {
        newsList = list ?: emptyList<Any>()
    }

    /** The news with newsId in the list last loaded, or null. */
    @JvmStatic
    fun findNews(newsId: Long): app.core2.News? =
        newsList.firstOrNull { it is app.core2.News && it.newsId == newsId } as app.core2.News?

    /** How long ago publishTime was, as News.getTimeAgo words it. */
    @JvmStatic
    fun formatTime(context: Context?, publishTime: Long): String =
        app.core2.News().also { it.publishTime = publishTime }.getTimeAgo(context)
}
