package app.base

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import base.TransientActivity
import bean.UploadBean

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.push.ForegroundService
import com.tools.web.hi.browser.receiver.NetworkReceiver
import com.tools.web.hi.browser.ui.home.MainActivity

import kotlinx.coroutines.launch

import model.ItemState
import model.ItemType

import notification.NotificationStyle

import app.notify.NotifyPermission

import remote.UploadEntry
import remote.UploadItem

import service.ServiceConnector

import notify.ScreenReceiver
import notify.StaticNotifyBlock

import upload.UploadRecord
import upload.UploadTask

import util.AccountUtils
import util.AppHelper
import util.IdGenerator
import app.ads.MmkvCache as Prefs

import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.Stack
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap

class AppUtils(@JvmField var kind: Int) :
    com.google.gson.internal.k_2<Any>,
    zzeg,
    qf.q_2,
    bg.b_2 {

    // The second argument only selects this constructor; unknown kinds fall back to 0.
    constructor(kind: Int, ignored: Int) : this(
        when (kind) {
            14, in 18..29 -> kind
            else -> 0
        }
    )

    override fun c(
        contents: String,
        format: qf.a_2,
        hints: EnumMap<*, *>?
    ): xf.b_2 {
        when (kind) {
            8 -> {
                // Picks the writer for the requested barcode format
                val writer: qf.q_2 = when (format.ordinal) {
                    0 -> me.a_2(8)
                    1 -> eg.b_2()
                    2 -> eg.d_2(1)
                    3 -> eg.d_2(2)
                    4 -> eg.d_2(0)
                    5 -> AppUtils(9)
                    6 -> eg.h_2(1)
                    7 -> eg.h_2(0)
                    8 -> eg.k_2()
                    10 -> me.a_2(11)
                    11 -> AppUtils(12)
                    14 -> cf.d_2(28, 0)
                    15 -> eg.h_2(2)
                    else -> throw IllegalArgumentException("No encoder available for format $format")
                }
                return writer.c(contents, format, hints)
            }

            9 -> {
                // Data Matrix encoding
                if (contents.isEmpty()) {
                    throw IllegalArgumentException("Found empty contents")
                }
                if (format != qf.a_2.DATA_MATRIX) {
                    throw IllegalArgumentException("Can only encode DATA_MATRIX, but got $format")
                }
                var shape: bg.f_2 = bg.f_2.FORCE_NONE
                if (hints != null) {
                    val requestedShape = hints[qf.d_2.DATA_MATRIX_SHAPE] as bg.f_2?
                    if (requestedShape != null) {
                        shape = requestedShape
                    }
                    a0.h_2.z(hints[qf.d_2.MIN_SIZE])
                    a0.h_2.z(hints[qf.d_2.MAX_SIZE])
                }
                val encoders = arrayOf<bg.b_2>(
                    me.a_2(9), me.a_2(10), bg.g_2(0), bg.g_2(1), AppUtils(11),
                    AppUtils(10)
                )
                val encoderContext = bg.c_2(contents)
                encoderContext.b = shape
                if (contents.startsWith("") && contents.endsWith("")) {
                    encoderContext.e(236.toChar())
                    encoderContext.g = 2
                    encoderContext.d += 7
                } else if (contents.startsWith("") && contents.endsWith("")) {
                    encoderContext.e(237.toChar())
                    encoderContext.g = 2
                    encoderContext.d += 7
                }
                var encodingMode = 0
                while (encoderContext.c()) {
                    encoders[encodingMode].d(encoderContext)
                    val newMode = encoderContext.e
                    if (newMode >= 0) {
                        encoderContext.e = -1
                        encodingMode = newMode
                    }
                }
                val codewordCount = encoderContext.a()
                encoderContext.d(encoderContext.a())
                val capacity = encoderContext.f.b
                if (codewordCount < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
                    encoderContext.e('\u00fe')
                }
                val codewords = encoderContext.c
                if (codewords.length < capacity) {
                    codewords.append('\u0081')
                }
                while (codewords.length < capacity) {
                    var randomized = (codewords.length + 1) * 149 % 253 + 1 + 129
                    if (randomized > 254) {
                        randomized -= 254
                    }
                    codewords.append(randomized.toChar())
                }
                val encoded = codewords.toString()

                // Error correction
                val symbolInfo = bg.e_2.e(encoded.length, shape)
                val length = encoded.length
                val dataCapacity = symbolInfo.b
                if (length != dataCapacity) {
                    throw IllegalArgumentException("The number of codewords does not match the selected symbol")
                }
                val errorCodewords = symbolInfo.c
                val withErrorCorrection = StringBuilder(dataCapacity + errorCodewords)
                withErrorCorrection.append(encoded)
                val blockCount = symbolInfo.c()
                if (blockCount == 1) {
                    withErrorCorrection.append(bg.d_2.a(errorCodewords, encoded))
                } else {
                    withErrorCorrection.setLength(withErrorCorrection.capacity())
                    val dataSizes = IntArray(blockCount)
                    val errorSizes = IntArray(blockCount)
                    for (block in 0 until blockCount) {
                        dataSizes[block] = symbolInfo.a(block + 1)
                        errorSizes[block] = symbolInfo.h
                    }
                    for (block in 0 until blockCount) {
                        val blockData = StringBuilder(dataSizes[block])
                        var dataIndex = block
                        while (dataIndex < dataCapacity) {
                            blockData.append(encoded[dataIndex])
                            dataIndex += blockCount
                        }
                        val blockErrors = bg.d_2.a(errorSizes[block], blockData.toString())
                        var errorIndex = block
                        var pos = 0
                        while (errorIndex < errorSizes[block] * blockCount) {
                            withErrorCorrection.setCharAt(dataCapacity + errorIndex, blockErrors[pos])
                            errorIndex += blockCount
                            pos++
                        }
                    }
                }
                val fullCodewords = withErrorCorrection.toString()

                // Module placement
                val dataRegionWidth = symbolInfo.d
                val dataRegionHeight = symbolInfo.e
                val placement = d.k_2(
                    fullCodewords,
                    symbolInfo.b() * dataRegionWidth,
                    symbolInfo.d() * dataRegionHeight
                )
                val bits = placement.w as ByteArray
                var col = 0
                var pos = 0
                var row = 4
                while (true) {
                    val numRows = placement.n
                    if (row == numRows && col == 0) {
                        placement.c(numRows - 1, 0, pos, 1)
                        placement.c(placement.n - 1, 1, pos, 2)
                        placement.c(placement.n - 1, 2, pos, 3)
                        placement.c(0, placement.u - 2, pos, 4)
                        placement.c(0, placement.u - 1, pos, 5)
                        placement.c(1, placement.u - 1, pos, 6)
                        placement.c(2, placement.u - 1, pos, 7)
                        placement.c(3, placement.u - 1, pos, 8)
                        pos++
                    }
                    if (row == placement.n - 2 && col == 0 && placement.u % 4 != 0) {
                        placement.c(placement.n - 3, 0, pos, 1)
                        placement.c(placement.n - 2, 0, pos, 2)
                        placement.c(placement.n - 1, 0, pos, 3)
                        placement.c(0, placement.u - 4, pos, 4)
                        placement.c(0, placement.u - 3, pos, 5)
                        placement.c(0, placement.u - 2, pos, 6)
                        placement.c(0, placement.u - 1, pos, 7)
                        placement.c(1, placement.u - 1, pos, 8)
                        pos++
                    }
                    if (row == placement.n - 2 && col == 0 && placement.u % 8 == 4) {
                        placement.c(placement.n - 3, 0, pos, 1)
                        placement.c(placement.n - 2, 0, pos, 2)
                        placement.c(placement.n - 1, 0, pos, 3)
                        placement.c(0, placement.u - 2, pos, 4)
                        placement.c(0, placement.u - 1, pos, 5)
                        placement.c(1, placement.u - 1, pos, 6)
                        placement.c(2, placement.u - 1, pos, 7)
                        placement.c(3, placement.u - 1, pos, 8)
                        pos++
                    }
                    if (row == placement.n + 4 && col == 2 && placement.u % 8 == 0) {
                        placement.c(placement.n - 1, 0, pos, 1)
                        placement.c(placement.n - 1, placement.u - 1, pos, 2)
                        placement.c(0, placement.u - 3, pos, 3)
                        placement.c(0, placement.u - 2, pos, 4)
                        placement.c(0, placement.u - 1, pos, 5)
                        placement.c(1, placement.u - 3, pos, 6)
                        placement.c(1, placement.u - 2, pos, 7)
                        placement.c(1, placement.u - 1, pos, 8)
                        pos++
                    }
                    do {
                        if (row < placement.n && col >= 0 && bits[placement.u * row + col] < 0) {
                            placement.e(row, col, pos)
                            pos++
                        }
                        row -= 2
                        col += 2
                    } while (row >= 0 && col < placement.u)
                    row++
                    col += 3
                    do {
                        if (row >= 0 && col < placement.u && bits[placement.u * row + col] < 0) {
                            placement.e(row, col, pos)
                            pos++
                        }
                        row += 2
                        col -= 2
                    } while (row < placement.n && col >= 0)
                    row += 3
                    col++
                    if (row >= placement.n && col >= placement.u) {
                        val numCols = placement.u
                        val lastRow = placement.n
                        // Fill the lower right corner if it was left untouched
                        if (bits[(lastRow - 1) * numCols + (numCols - 1)] < 0) {
                            bits[(lastRow - 1) * numCols + (numCols - 1)] = 1
                            bits[(lastRow - 2) * numCols + (numCols - 2)] = 1
                        }

                        // Add finder and alignment patterns around each data region
                        val symbolWidth = symbolInfo.b() * dataRegionWidth
                        val symbolHeight = symbolInfo.d() * dataRegionHeight
                        val matrix = m2.b_2(
                            symbolInfo.b() * dataRegionWidth + (symbolInfo.b() shl 1),
                            symbolInfo.d() * dataRegionHeight + (symbolInfo.d() shl 1),
                            3
                        )
                        var matrixY = 0
                        for (y in 0 until symbolHeight) {
                            val yInRegion = y % dataRegionHeight
                            if (yInRegion == 0) {
                                var matrixX = 0
                                for (x in 0 until symbolInfo.b() * dataRegionWidth + (symbolInfo.b() shl 1)) {
                                    matrix.d(matrixX, matrixY, x % 2 == 0)
                                    matrixX++
                                }
                                matrixY++
                            }
                            var matrixX = 0
                            for (x in 0 until symbolWidth) {
                                val xInRegion = x % dataRegionWidth
                                if (xInRegion == 0) {
                                    matrix.d(matrixX, matrixY, true)
                                    matrixX++
                                }
                                matrix.d(matrixX, matrixY, bits[placement.u * y + x].toInt() == 1)
                                matrixX++
                                if (xInRegion == dataRegionWidth - 1) {
                                    matrix.d(matrixX, matrixY, y % 2 == 0)
                                    matrixX++
                                }
                            }
                            matrixY++
                            if (yInRegion == dataRegionHeight - 1) {
                                var lineX = 0
                                for (x in 0 until symbolInfo.b() * dataRegionWidth + (symbolInfo.b() shl 1)) {
                                    matrix.d(lineX, matrixY, true)
                                    lineX++
                                }
                                matrixY++
                            }
                        }

                        // Scale the symbol into the output bit matrix
                        val inputWidth = matrix.u
                        val outputWidth = Math.max(200, inputWidth)
                        val inputHeight = matrix.v
                        val outputHeight = Math.max(200, inputHeight)
                        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
                        var leftPadding = (outputWidth - inputWidth * multiple) / 2
                        var topPadding = (outputHeight - inputHeight * multiple) / 2
                        val output: xf.b_2
                        if (200 >= inputHeight && 200 >= inputWidth) {
                            output = xf.b_2(200, 200)
                        } else {
                            output = xf.b_2(inputWidth, inputHeight)
                            leftPadding = 0
                            topPadding = 0
                        }
                        val outputBits = output.w
                        for (i in outputBits.indices) {
                            outputBits[i] = 0
                        }
                        var inputY = 0
                        while (inputY < inputHeight) {
                            var outputX = leftPadding
                            var inputX = 0
                            while (inputX < inputWidth) {
                                if (matrix.b(inputX, inputY).toInt() == 1) {
                                    output.h(outputX, topPadding, multiple, multiple)
                                }
                                inputX++
                                outputX += multiple
                            }
                            inputY++
                            topPadding += multiple
                        }
                        return output
                    }
                }
            }

            else -> return encodeQrMatrix(contents, format, hints)
        }
    }

    override fun d(context: bg.c_2) {
        val message = context.a
        when (kind) {
            10 -> {
                // Base 256 encodation
                val buffer = StringBuilder()
                buffer.append('\u0000')
                while (context.c()) {
                    buffer.append(context.b())
                    if (a0.i_2.h0(message, ++context.d, encodingMode()) != encodingMode()) {
                        context.e = 0
                        break
                    }
                }
                val dataCount = buffer.length - 1
                val currentSize = context.a() + dataCount + 1
                context.d(currentSize)
                val mustPad = context.f.b - currentSize > 0
                if (context.c() || mustPad) {
                    if (dataCount <= 249) {
                        buffer.setCharAt(0, dataCount.toChar())
                    } else {
                        if (dataCount > 1555) {
                            throw IllegalStateException("Message length not in valid ranges: $dataCount")
                        }
                        buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                        buffer.insert(1, (dataCount % 250).toChar())
                    }
                }
                for (i in 0 until buffer.length) {
                    val ch = buffer[i]
                    var randomized = (context.a() + 1) * 149 % 255 + 1 + ch.code
                    if (randomized > 255) {
                        randomized -= 256
                    }
                    context.e(randomized.toChar())
                }
            }

            else -> {
                // EDIFACT encodation: four 6-bit values go into three codewords
                val buffer = StringBuilder()
                val codewords = context.c
                while (context.c()) {
                    val ch = context.b()
                    when {
                        ch.code in 32..63 -> buffer.append(ch)
                        ch.code in 64..94 -> buffer.append((ch.code - 64).toChar())
                        else -> a0.i_2.X(ch)
                    }
                    context.d++
                    if (buffer.length < 4) {
                        continue
                    }
                    codewords.append(encodeTriplet(buffer))
                    buffer.delete(0, 4)
                    if (a0.i_2.h0(message, context.d, encodingMode()) != encodingMode()) {
                        context.e = 0
                        break
                    }
                }
                buffer.append('\u001f')
                try {
                    val count = buffer.length
                    if (count == 0) {
                        return
                    }
                    if (count == 1) {
                        context.d(context.a())
                        var available = context.f.b - context.a()
                        val remaining = message.length - context.g - context.d
                        if (remaining > available) {
                            context.d(context.a() + 1)
                            available = context.f.b - context.a()
                        }
                        if (remaining <= available && available <= 2) {
                            return
                        }
                    }
                    if (count > 4) {
                        throw IllegalStateException("Count must not exceed 4")
                    }
                    val restChars = count - 1
                    val encoded = encodeTriplet(buffer)
                    var restInAscii = !context.c() && restChars <= 2
                    if (restChars <= 2) {
                        context.d(context.a() + restChars)
                        if (context.f.b - context.a() >= 3) {
                            context.d(context.a() + encoded.length)
                            restInAscii = false
                        }
                    }
                    if (restInAscii) {
                        context.f = null
                        context.d -= restChars
                    } else {
                        codewords.append(encoded)
                    }
                } finally {
                    context.e = 0
                }
            }
        }
    }

    override fun j(): Any = when (kind) {
        1 -> TreeSet<Any>()
        2 -> ArrayDeque<Any>()
        3 -> ConcurrentSkipListMap<Any, Any>()
        4 -> TreeMap<Any, Any>()
        else -> com.google.gson.internal.j_2<Any, Any>(true)
    }

    fun encodingMode(): Int = when (kind) {
        10 -> 5
        else -> 4
    }

    fun getDatabase(): BrowserDB {
        val existing = BrowserDB.instance
        if (existing != null) {
            return existing
        }
        synchronized(this) {
            val context = getApplication()
            var db = BrowserDB.instance
            if (db == null) {
                val applicationContext = context.applicationContext
                db = z.p_2.l(applicationContext, BrowserDB::class.java, "browser.db").b()
                BrowserDB.instance = db
            }
            return db
        }
    }

    fun currentContext(): Context = BaseApplication.activityContext ?: getApplication()

    fun isRunning(): Boolean = when (kind) {
        21 -> BaseApplication.isForeground
        else -> ForegroundService.isRunning
    }

    fun registerReceiver(context: Context) {
        when (kind) {
            27 -> {
                ScreenReceiver.instance = ScreenReceiver()
                val filter = IntentFilter()
                filter.addAction("android.intent.action.SCREEN_ON")
                filter.addAction("android.intent.action.SCREEN_OFF")
                filter.addAction("android.intent.action.USER_PRESENT")
                val receiver = ScreenReceiver.instance
                if (receiver != null) {
                    AppHelper.registerReceiver(context, receiver, filter)
                }
            }

            else -> {
                NetworkReceiver.instance = NetworkReceiver()
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                AppHelper.registerReceiver(context, NetworkReceiver.instance, filter)
            }
        }
    }

    fun setRunning(running: Boolean) {
        when (kind) {
            21 -> BaseApplication.isForeground = running
            else -> ForegroundService.isRunning = running
        }
    }

    fun startStaticNotify(context: ContextWrapper, refresh: Boolean) {
        if (System.currentTimeMillis() - Prefs.getLong(
                "KEY_LAST_CLOSE_STATIC_NOTIFY",
                0L
            ) <= DateUtils.DAY_IN_MILLIS
        ) {
            return
        }
        if (!isRunning()) {
            if (!NotifyPermission.isAllowed(true)) {
                return
            }
            try {
                val intent =
                    Intent(context.applicationContext, ForegroundService::class.java)
                if (BaseApplication.isRunning()) {
                    context.startService(intent)
                } else {
                    context.bindService(intent, ServiceConnector(1), 1)
                }
            } catch (th: Throwable) {
            }
        } else {
            AppHelper.scope.launch(block = StaticNotifyBlock(refresh, null))
        }
    }

    companion object {

        @JvmStatic
        fun resolveNotificationStyle(context: Context): NotificationStyle {
            val applicationContext = context.applicationContext
            val style = NotificationStyle(applicationContext)
            val appContext = style.context
            val builder = Notification.Builder(appContext)
            val title = style.title
            val text = style.text
            builder.setContentTitle(title).setContentText(text).setTicker("fackTicker")
            val views = builder.createContentView()
            style.detectMethod = "ByText"
            var anyTextView: TextView? = null
            var foundAnyTextView = false

            // Look for the views showing the sample title and text
            val matchedByText: Boolean = if (views != null) {
                try {
                    val root = views.apply(appContext, FrameLayout(appContext))
                    val stack = Stack<View>()
                    stack.push(root)
                    var textView: TextView? = null
                    var titleView: TextView? = null
                    while (!stack.isEmpty()) {
                        val view = stack.pop()
                        if (view is TextView) {
                            val viewText = view.text
                            if (TextUtils.equals(title, viewText)) {
                                titleView = view
                            } else if (TextUtils.equals(text, viewText)) {
                                textView = view
                            }
                            if (titleView != null && textView != null) {
                                break
                            }
                        }
                        if (view is ViewGroup) {
                            val childCount = view.childCount
                            for (i in 0 until childCount) {
                                stack.push(view.getChildAt(i))
                            }
                        }
                    }
                    stack.clear()
                    style.readColors(titleView, textView)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
            val debug = style.debug
            if (!matchedByText) {
                style.detectMethod = ""

                // Look up the platform's title and text view ids
                val matchedById: Boolean = try {
                    val titleId = findAndroidId("title")
                    val textId = findAndroidId("text")
                    if (debug) {
                        Integer.toHexString(textId)
                    }
                    if (views != null && views.layoutId > 0) {
                        val root = LayoutInflater.from(appContext).inflate(views.layoutId, null)
                        val titleCandidate = root.findViewById<View>(titleId)
                        val titleView = if (titleCandidate is TextView) titleCandidate else null
                        val textView: TextView? = if (textId > 0) {
                            root.findViewById<View>(textId) as TextView
                        } else {
                            null
                        }
                        style.readColors(titleView, textView)
                    } else {
                        false
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (!matchedById) {
                    style.detectMethod = "ByAnyTextView"
                    val defaultTextColor = style.defaultTextColor
                    val defaultTitleColor = style.defaultTitleColor
                    if (views != null) {
                        try {
                            if (views.layoutId > 0) {
                                val root = LayoutInflater.from(appContext).inflate(views.layoutId, null)
                                val stack = Stack<View>()
                                stack.push(root)
                                while (!stack.isEmpty()) {
                                    val view = stack.pop()
                                    if (view is TextView) {
                                        anyTextView = view
                                        break
                                    }
                                    if (view is ViewGroup) {
                                        val childCount = view.childCount
                                        for (i in 0 until childCount) {
                                            stack.push(view.getChildAt(i))
                                        }
                                    }
                                }
                                stack.clear()
                                if (anyTextView != null) {
                                    val textColor: Int
                                    if (isDarkColor(anyTextView.textColors.defaultColor)) {
                                        style.titleColor = style.darkTitleColor
                                        textColor = style.darkTextColor
                                    } else {
                                        style.titleColor = defaultTitleColor
                                        textColor = defaultTextColor
                                    }
                                    style.textColor = textColor
                                    foundAnyTextView = true
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    if (!foundAnyTextView) {
                        style.detectMethod = "BySdkVersion"
                        style.titleColor = defaultTitleColor
                        style.textColor = defaultTextColor
                    }
                }
            }
            if (debug) {
                style.toString()
            }
            return style
        }

        @JvmStatic
        fun isScreenOn2(): Boolean = try {
            (getApplication().getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }

        @JvmStatic
        fun isPreQ(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

        @JvmStatic
        fun isOnlyTransientActivities(): Boolean =
            BaseApplication.activities.any { it !is TransientActivity }

        @JvmStatic
        fun hasActivityOf(targetActivity: Class<*>): Boolean =
            BaseApplication.activities?.any { it.javaClass == targetActivity } == true

        @JvmStatic
        fun getApplication(): Application = BaseApplication.context

        @JvmStatic
        fun findAndroidId(name: String): Int {
            val resIdFromResources: Int = Resources.getSystem().getIdentifier(name, "", "android")
            if (resIdFromResources > 0) {
                return resIdFromResources
            }
            return try {
                val field: Field = Class.forName("com.android.internal.R\$id").getField(name)
                field.setAccessible(true)
                field.getInt(null)
            } catch (exception: Exception) {
                0
            }
        }

        @JvmStatic
        fun finishActivitiesExcept(keepActivity1: Class<*>) {
            val iter = BaseApplication.activities?.iterator()
            while (iter?.hasNext() == true) {
                val activity = iter.next()
                if (activity.javaClass != keepActivity1 && activity.javaClass != MainActivity::class.java) {
                    activity.finish()
                    iter.remove()
                }
            }
        }

        @JvmStatic
        fun finishAllActivities() {
            try {
                for (activity in BaseApplication.activities) {
                    activity.finish()
                }
                BaseApplication.activities.clear()
            } catch (t: Throwable) {
            }
        }

        @JvmStatic
        fun finishActivityOfClass(activityClass: Class<*>) {
            try {
                val targetActivity = BaseApplication.activities.firstOrNull { it.javaClass == activityClass }
                targetActivity?.finish()
                BaseApplication.activities.remove(targetActivity)
            } catch (t: Throwable) {
            }
        }

        @JvmStatic
        fun encodeTriplet(sb: StringBuilder): String {
            val count: Int = sb.length
            if (count == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            val value: Char = sb[0]
            val value1: Int = if (count >= 2) sb[1].code else 0
            val value2: Int = if (count >= 3) sb[2].code else 0
            val value3: Int = if (count >= 4) sb[3].code else 0

            var triplet: Int = value.code shl 18
            triplet += value1 shl 12
            triplet += value2 shl 6
            triplet += value3

            val d0: Char = (triplet ushr 16 and 255).toChar()
            val d1: Char = (triplet ushr 8 and 255).toChar()
            val d2: Char = (triplet and 255).toChar()

            val buffer = StringBuilder(3)
            buffer.append(d0)
            if (count >= 2) {
                buffer.append(d1)
            }
            if (count >= 3) {
                buffer.append(d2)
            }
            return buffer.toString()
        }

        @JvmStatic
        fun fromUploadBean(uploadBean: UploadBean): UploadRecord {
            val targetUploadMgr = UploadRecord()
            targetUploadMgr.title = uploadBean.title
            targetUploadMgr.category = uploadBean.category
            targetUploadMgr.icon = uploadBean.icon
            targetUploadMgr.url = uploadBean.url
            targetUploadMgr.description = uploadBean.description
            return targetUploadMgr
        }

        @JvmStatic
        private fun encodeQrMatrix(s: String, format: qf.a_2, map: EnumMap<*, *>?): xf.b_2 {
            if (s.isEmpty()) {
                throw IllegalArgumentException("Found empty contents")
            }
            if (format != qf.a_2.QR_CODE) {
                throw IllegalArgumentException("Can only encode QR_CODE, but got $format")
            }
            var ecLevel: og.k_2 = og.k_2.L
            val margin: Int
            if (map != null) {
                if (map.containsKey(qf.d_2.ERROR_CORRECTION)) {
                    ecLevel = og.k_2.valueOf(map[qf.d_2.ERROR_CORRECTION]!!.toString())
                }
                margin = if (map.containsKey(qf.d_2.MARGIN)) {
                    Integer.parseInt(map[qf.d_2.MARGIN]!!.toString())
                } else {
                    4
                }
            } else {
                margin = 4
            }
            val hasEncodingHint: Boolean = map != null && map.containsKey(qf.d_2.CHARACTER_SET)
            val encoding: String = if (hasEncodingHint) map!![qf.d_2.CHARACTER_SET]!!.toString() else ""

            val byteMode: og.m_2 = og.m_2.BYTE
            val alphanumericTable: IntArray = em.d0_2.b

            // Shift_JIS input qualifies for Kanji mode when every lead byte is a double-byte one
            var onlyDoubleByteKanji = false
            if ("Shift_JIS" == encoding) {
                onlyDoubleByteKanji = try {
                    val bytes = (s as java.lang.String).getBytes("Shift_JIS")
                    val length = bytes.size
                    if (length % 2 == 0) {
                        var allLeadBytesValid = true
                        var i = 0
                        while (i < length) {
                            val byte1 = bytes[i].toInt() and 0xff
                            if ((byte1 < 129 || byte1 > 159) && (byte1 < 224 || byte1 > 235)) {
                                allLeadBytesValid = false
                                break
                            }
                            i += 2
                        }
                        allLeadBytesValid
                    } else {
                        false
                    }
                } catch (e: UnsupportedEncodingException) {
                    false
                }
            }

            val mode: og.m_2 = if (onlyDoubleByteKanji) {
                og.m_2.KANJI
            } else run {
                var hasNumeric = false
                var hasAlphanumeric = false
                for (c0 in s) {
                    when {
                        c0 >= '0' && c0 <= '9' -> hasNumeric = true
                        (if (c0 < '`') alphanumericTable[c0.code] else -1) != -1 -> hasAlphanumeric = true
                        else -> return@run byteMode
                    }
                }
                when {
                    hasAlphanumeric -> og.m_2.ALPHANUMERIC
                    hasNumeric -> og.m_2.NUMERIC
                    else -> byteMode
                }
            }

            val headerBits = xf.a_2()
            if (mode == byteMode && hasEncodingHint) {
                val eci = xf.c_2.w[encoding] as xf.c_2?
                if (eci != null) {
                    headerBits.b(7, 4)
                    headerBits.b(eci.n[0], 8)
                }
            }
            if (map != null && map.containsKey(qf.d_2.GS1_FORMAT) &&
                map[qf.d_2.GS1_FORMAT]!!.toString().toBoolean()
            ) {
                headerBits.b(5, 4)
            }
            headerBits.b(mode.u, 4)

            val dataBits = xf.a_2()
            when (mode.ordinal) {
                1 -> {
                    val length = s.length
                    var offset = 0
                    while (offset < length) {
                        val num1 = s[offset] - '0'
                        if (offset + 2 < length) {
                            val num2 = s[offset + 1] - '0'
                            val num3 = s[offset + 2] - '0'
                            dataBits.b(num2 * 10 + num1 * 100 + num3, 10)
                            offset += 3
                        } else if (offset + 1 < length) {
                            val num2 = s[offset + 1] - '0'
                            dataBits.b(num1 * 10 + num2, 7)
                            offset += 2
                        } else {
                            dataBits.b(num1, 4)
                            offset++
                        }
                    }
                }

                2 -> {
                    val length = s.length
                    var offset = 0
                    while (offset < length) {
                        val char1 = s[offset]
                        val code1 = if (char1 < '`') alphanumericTable[char1.code] else -1
                        if (code1 == -1) {
                            throw qf.r_2()
                        }
                        if (offset + 1 < length) {
                            val char2 = s[offset + 1]
                            val code2 = if (char2 < '`') alphanumericTable[char2.code] else -1
                            if (code2 == -1) {
                                throw qf.r_2()
                            }
                            dataBits.b(code1 * 45 + code2, 11)
                            offset += 2
                        } else {
                            dataBits.b(code1, 6)
                            offset++
                        }
                    }
                }

                4 -> {
                    val bytes = try {
                        (s as java.lang.String).getBytes(encoding)
                    } catch (e: UnsupportedEncodingException) {
                        throw qf.r_2(e)
                    }
                    for (b1 in bytes) {
                        dataBits.b(b1.toInt(), 8)
                    }
                }

                6 -> {
                    val bytes = try {
                        (s as java.lang.String).getBytes("Shift_JIS")
                    } catch (e: UnsupportedEncodingException) {
                        throw qf.r_2(e)
                    }
                    if (bytes.size % 2 != 0) {
                        throw qf.r_2("Kanji byte size not even")
                    }
                    val maxIndex = bytes.size - 1
                    var i = 0
                    while (i < maxIndex) {
                        val code = ((bytes[i].toInt() and 0xff) shl 8) or (bytes[i + 1].toInt() and 0xff)
                        var subtracted = -1
                        if (code >= 33088 && code <= 40956) {
                            subtracted = code - 33088
                        } else if (code >= 57408 && code <= 60351) {
                            subtracted = code - 49472
                        }
                        if (subtracted == -1) {
                            throw qf.r_2("Invalid byte sequence")
                        }
                        dataBits.b((subtracted shr 8) * 192 + (subtracted and 0xff), 13)
                        i += 2
                    }
                }

                else -> throw qf.r_2("Invalid mode: $mode")
            }

            // Choose the smallest version that holds the data, unless one was requested
            lateinit var version: og.o_2
            if (map != null && map.containsKey(qf.d_2.QR_VERSION)) {
                version = og.o_2.c(Integer.parseInt(map[qf.d_2.QR_VERSION]!!.toString()))
                val bitsNeeded = mode.a(version) + headerBits.u + dataBits.u
                val ecBlocks = version.c[ecLevel.ordinal]
                var numBlocks = 0
                for (ecb in ecBlocks.u as Array<v1.x_2>) {
                    numBlocks += ecb.a()
                }
                val numDataBytes = version.d - numBlocks * ecBlocks.n
                if (numDataBytes < (bitsNeeded + 7) / 8) {
                    throw qf.r_2("Data too big for requested version")
                }
            } else {
                val provisionalVersion = og.o_2.c(1)
                val provisionalBits = mode.a(provisionalVersion) + headerBits.u + dataBits.u
                var versionNumber = 1
                search@ while (true) {
                    if (versionNumber > 40) {
                        throw qf.r_2("Data too big")
                    }
                    val candidate = og.o_2.c(versionNumber)
                    val candidateBlocks = candidate.c[ecLevel.ordinal]
                    var candidateBlockCount = 0
                    for (ecb in candidateBlocks.u as Array<v1.x_2>) {
                        candidateBlockCount += ecb.a()
                    }
                    if (candidate.d - candidateBlockCount * candidateBlocks.n >= (provisionalBits + 7) / 8) {
                        val bitsNeeded = mode.a(candidate) + headerBits.u + dataBits.u
                        for (number in 1..40) {
                            version = og.o_2.c(number)
                            val ecBlocks = version.c[ecLevel.ordinal]
                            var numBlocks = 0
                            for (ecb in ecBlocks.u as Array<v1.x_2>) {
                                numBlocks += ecb.a()
                            }
                            if (version.d - numBlocks * ecBlocks.n >= (bitsNeeded + 7) / 8) {
                                break@search
                            }
                        }
                        throw qf.r_2("Data too big")
                    }
                    versionNumber++
                }
            }

            val headerAndDataBits = xf.a_2()
            val headerSize = headerBits.u
            headerAndDataBits.c(headerAndDataBits.u + headerSize)
            for (i in 0 until headerSize) {
                headerAndDataBits.a(headerBits.e(i))
            }
            val numLetters: Int = if (mode == byteMode) {
                (dataBits.u + 7) / 8
            } else {
                s.length
            }
            val numBits: Int = mode.a(version)
            val maxLengthLimit: Int = 1 shl numBits
            if (numLetters >= maxLengthLimit) {
                throw qf.r_2("$numLetters is bigger than ${maxLengthLimit - 1}")
            }
            headerAndDataBits.b(numLetters, numBits)
            val dataSize = dataBits.u
            headerAndDataBits.c(headerAndDataBits.u + dataSize)
            for (i in 0 until dataSize) {
                headerAndDataBits.a(dataBits.e(i))
            }

            val ecBlocks = version.c[ecLevel.ordinal]
            val ecCodewordsPerBlock = ecBlocks.n
            var blockCount = 0
            for (ecb in ecBlocks.u as Array<v1.x_2>) {
                blockCount += ecb.a()
            }
            val totalBytes = version.d
            val numDataBytes = totalBytes - blockCount * ecCodewordsPerBlock
            val capacity = numDataBytes shl 3
            if (headerAndDataBits.u > capacity) {
                throw qf.r_2("data bits cannot fit in the QR Code${headerAndDataBits.u} > $capacity")
            }

            // Terminator, byte alignment and pad bytes
            var terminatorBits = 0
            while (terminatorBits < 4 && headerAndDataBits.u < capacity) {
                headerAndDataBits.a(false)
                terminatorBits++
            }
            var bitsInLastByte = headerAndDataBits.u and 7
            if (bitsInLastByte > 0) {
                while (bitsInLastByte < 8) {
                    headerAndDataBits.a(false)
                    bitsInLastByte++
                }
            }
            val numPaddingBytes = numDataBytes - (headerAndDataBits.u + 7) / 8
            for (i in 0 until numPaddingBytes) {
                headerAndDataBits.b(if ((i and 1) == 0) 236 else 17, 8)
            }
            if (headerAndDataBits.u != capacity) {
                throw qf.r_2("Bits size does not equal capacity")
            }

            var numRsBlocks = 0
            for (ecb in ecBlocks.u as Array<v1.x_2>) {
                numRsBlocks += ecb.a()
            }
            if ((headerAndDataBits.u + 7) / 8 != numDataBytes) {
                throw qf.r_2("Number of bits and data bytes does not match")
            }

            // Split the data into Reed-Solomon blocks
            val blocks = ArrayList<qg.a_2>(numRsBlocks)
            var dataBytesOffset = 0
            var maxNumDataBytes = 0
            var maxNumEcBytes = 0
            for (blockId in 0 until numRsBlocks) {
                val numDataBytesInBlock = IntArray(1)
                val numEcBytesInBlock = IntArray(1)
                if (blockId >= numRsBlocks) {
                    throw qf.r_2("Block ID too large")
                }
                val numRsBlocksInGroup2 = totalBytes % numRsBlocks
                val numRsBlocksInGroup1 = numRsBlocks - numRsBlocksInGroup2
                val numTotalBytesInGroup1 = totalBytes / numRsBlocks
                val numDataBytesInGroup1 = numDataBytes / numRsBlocks
                val numDataBytesInGroup2 = numDataBytesInGroup1 + 1
                val numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1
                val numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2
                if (numEcBytesInGroup1 != numEcBytesInGroup2) {
                    throw qf.r_2("EC bytes mismatch")
                }
                if (numRsBlocks != numRsBlocksInGroup1 + numRsBlocksInGroup2) {
                    throw qf.r_2("RS blocks mismatch")
                }
                if (totalBytes != (numDataBytesInGroup2 + numEcBytesInGroup2) * numRsBlocksInGroup2 +
                    (numDataBytesInGroup1 + numEcBytesInGroup1) * numRsBlocksInGroup1
                ) {
                    throw qf.r_2("Total bytes mismatch")
                }
                if (blockId < numRsBlocksInGroup1) {
                    numDataBytesInBlock[0] = numDataBytesInGroup1
                    numEcBytesInBlock[0] = numEcBytesInGroup1
                } else {
                    numDataBytesInBlock[0] = numDataBytesInGroup2
                    numEcBytesInBlock[0] = numEcBytesInGroup2
                }
                val size = numDataBytesInBlock[0]
                val dataBytes = ByteArray(size)
                var bitOffset = dataBytesOffset shl 3
                for (i in 0 until size) {
                    var value = 0
                    for (bit in 0 until 8) {
                        if (headerAndDataBits.e(bitOffset)) {
                            value = value or (1 shl (7 - bit))
                        }
                        bitOffset++
                    }
                    dataBytes[i] = value.toByte()
                }
                val numEcBytes = numEcBytesInBlock[0]
                val toEncode = IntArray(size + numEcBytes)
                for (i in 0 until size) {
                    toEncode[i] = dataBytes[i].toInt() and 0xff
                }
                li.p_2(yf.a_2.l).e(numEcBytes, toEncode)
                val ecBytes = ByteArray(numEcBytes)
                for (i in 0 until numEcBytes) {
                    ecBytes[i] = toEncode[size + i].toByte()
                }
                blocks.add(qg.a_2(dataBytes, ecBytes))
                maxNumDataBytes = Math.max(maxNumDataBytes, size)
                maxNumEcBytes = Math.max(maxNumEcBytes, numEcBytes)
                dataBytesOffset += numDataBytesInBlock[0]
            }
            if (numDataBytes != dataBytesOffset) {
                throw qf.r_2("Data bytes does not match offset")
            }

            // Interleave data and error correction bytes
            val finalBits = xf.a_2()
            for (i in 0 until maxNumDataBytes) {
                for (block in blocks) {
                    val blockData = block.a
                    if (i < blockData.size) {
                        finalBits.b(blockData[i].toInt(), 8)
                    }
                }
            }
            for (i in 0 until maxNumEcBytes) {
                for (block in blocks) {
                    val blockEc = block.b
                    if (i < blockEc.size) {
                        finalBits.b(blockEc[i].toInt(), 8)
                    }
                }
            }
            if (totalBytes != (finalBits.u + 7) / 8) {
                throw qf.r_2("Interleaving error: $totalBytes and ${(finalBits.u + 7) / 8} differ.")
            }

            val qrCode = w.d1_2()
            qrCode.d = ecLevel
            qrCode.c = mode
            qrCode.e = version
            val dimension = version.a * 4 + 17
            val matrix = m2.b_2(dimension, dimension, 3)
            var maskPattern: Int
            if (map != null && map.containsKey(qf.d_2.QR_MASK_PATTERN)) {
                maskPattern = Integer.parseInt(map[qf.d_2.QR_MASK_PATTERN]!!.toString())
                if (maskPattern < 0 || maskPattern >= 8) {
                    maskPattern = -1
                }
            } else {
                maskPattern = -1
            }
            val width = matrix.u

            // Pick the mask pattern with the lowest penalty
            if (maskPattern == -1) {
                var minPenalty = Int.MAX_VALUE
                for (candidate in 0 until 8) {
                    ep.m_2.d(finalBits, ecLevel, version, candidate, matrix)
                    val horizontalRuns = ed.g_2.e(matrix, true)
                    val runPenalty = ed.g_2.e(matrix, false) + horizontalRuns
                    val array = matrix.w as Array<ByteArray>
                    val height = matrix.v

                    var sameColorBlocks = 0
                    for (y in 0 until height - 1) {
                        val row = array[y]
                        for (x in 0 until width - 1) {
                            val value = row[x]
                            if (value == row[x + 1]) {
                                val nextRow = array[y + 1]
                                if (value == nextRow[x] && value == nextRow[x + 1]) {
                                    sameColorBlocks++
                                }
                            }
                        }
                    }
                    val blockPenalty = sameColorBlocks * 3 + runPenalty

                    var finderPatterns = 0
                    for (y in 0 until height) {
                        for (x in 0 until width) {
                            val row = array[y]
                            if (x + 6 < width && row[x].toInt() == 1 && row[x + 1].toInt() == 0 &&
                                row[x + 2].toInt() == 1 && row[x + 3].toInt() == 1 &&
                                row[x + 4].toInt() == 1 && row[x + 5].toInt() == 0 && row[x + 6].toInt() == 1
                            ) {
                                var whiteBefore = true
                                var from = Math.max(x - 4, 0)
                                val to = Math.min(x, row.size)
                                while (from < to) {
                                    if (row[from].toInt() == 1) {
                                        whiteBefore = false
                                        break
                                    }
                                    from++
                                }
                                if (whiteBefore) {
                                    finderPatterns++
                                } else {
                                    var whiteAfter = true
                                    var afterFrom = Math.max(x + 7, 0)
                                    val afterTo = Math.min(x + 11, row.size)
                                    while (afterFrom < afterTo) {
                                        if (row[afterFrom].toInt() == 1) {
                                            whiteAfter = false
                                            break
                                        }
                                        afterFrom++
                                    }
                                    if (whiteAfter) {
                                        finderPatterns++
                                    }
                                }
                            }
                            if (y + 6 < height && array[y][x].toInt() == 1 && array[y + 1][x].toInt() == 0 &&
                                array[y + 2][x].toInt() == 1 && array[y + 3][x].toInt() == 1 &&
                                array[y + 4][x].toInt() == 1 && array[y + 5][x].toInt() == 0 &&
                                array[y + 6][x].toInt() == 1
                            ) {
                                var whiteBefore = true
                                var from = Math.max(y - 4, 0)
                                val to = Math.min(y, array.size)
                                while (from < to) {
                                    if (array[from][x].toInt() == 1) {
                                        whiteBefore = false
                                        break
                                    }
                                    from++
                                }
                                if (whiteBefore) {
                                    finderPatterns++
                                } else {
                                    var whiteAfter = true
                                    var afterFrom = Math.max(y + 7, 0)
                                    val afterTo = Math.min(y + 11, array.size)
                                    while (afterFrom < afterTo) {
                                        if (array[afterFrom][x].toInt() == 1) {
                                            whiteAfter = false
                                            break
                                        }
                                        afterFrom++
                                    }
                                    if (whiteAfter) {
                                        finderPatterns++
                                    }
                                }
                            }
                        }
                    }
                    val patternPenalty = finderPatterns * 40 + blockPenalty

                    var darkCells = 0
                    for (y in 0 until height) {
                        val row = array[y]
                        for (x in 0 until width) {
                            if (row[x].toInt() == 1) {
                                darkCells++
                            }
                        }
                    }
                    val totalCells = height * width
                    val penalty = Math.abs((darkCells shl 1) - totalCells) * 10 / totalCells * 10 + patternPenalty
                    if (penalty < minPenalty) {
                        minPenalty = penalty
                        maskPattern = candidate
                    }
                }
            }
            qrCode.b = maskPattern
            ep.m_2.d(finalBits, ecLevel, version, maskPattern, matrix)
            qrCode.f = matrix

            // Scale the code with its quiet zone into the output bit matrix
            val quietZone = margin shl 1
            val qrWidth = width + quietZone
            val inputHeight = matrix.v
            val qrHeight = quietZone + inputHeight
            val outputWidth = Math.max(200, qrWidth)
            val outputHeight = Math.max(200, qrHeight)
            val multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight)
            val leftPadding = (outputWidth - width * multiple) / 2
            var topPadding = (outputHeight - inputHeight * multiple) / 2
            val output = xf.b_2(outputWidth, outputHeight)
            var inputY = 0
            while (inputY < inputHeight) {
                var inputX = 0
                var outputX = leftPadding
                while (inputX < width) {
                    if (matrix.b(inputX, inputY).toInt() == 1) {
                        output.h(outputX, topPadding, multiple, multiple)
                    }
                    inputX++
                    outputX += multiple
                }
                inputY++
                topPadding += multiple
            }
            return output
        }

        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            var colorTot = Color.red(color)
            colorTot += Color.green(color)
            colorTot += Color.blue(color)
            return ((colorTot / 3f) + .5f).toInt() >= 128
        }

        @JvmStatic
        fun toUploadRecord(upload: UploadEntry): UploadRecord {
            val copyRet: UploadRecord = UploadRecord()
            copyRet.title = upload.title.orEmpty()
            copyRet.sort = upload.sort ?: 0
            copyRet.url = upload.url.orEmpty()
            copyRet.description = upload.description.orEmpty()
            copyRet.category = upload.category.orEmpty()
            copyRet.icon = upload.icon.orEmpty()
            copyRet.type = "TYPE_ADDED"
            return copyRet
        }

        @JvmStatic
        fun toUploadTask(upload: UploadItem): UploadTask {
            val id: Long = IdGenerator.nextId()
            val context: Context = BaseApplication.currentContext()
            val taskType: ItemType = when (upload.type) {
                0 -> ItemType.FOLDER
                else -> ItemType.URL
            }
            val status: ItemState = ItemState.EXIST
            val title: String = upload.title.orEmpty()
            val url: String = upload.url.orEmpty()
            val accountId: Int = AccountUtils.currentAccountId(context)
            val parentId: String = upload.parentId ?: "0"
            val time: Long = upload.time ?: System.currentTimeMillis()
            val uniKey: String = upload.key ?: UUID.randomUUID().toString()

            return UploadTask(
                id,
                taskType,
                status,
                title,
                url,
                accountId,
                parentId,
                time,
                uniKey,
                false,
                false
            )
        }
    }
}
