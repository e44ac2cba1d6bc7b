/*
 * Holds one of several unrelated states in the generic fields kind, value, extra and index, whose
 * meaning depends on the constructor that built it. The no-argument form is a path stack that
 * toPath renders and grow enlarges. The ExtractorConfig form scans input for sync frames in
 * findSync, and seek uses it to bracket a target sample. The adapter form keeps a key-sorted
 * SparseArray that puts appends to and valueAt searches with a remembered cursor. The
 * decorator-array form shortens stack traces, and fromXml builds a color form from a selector or
 * gradient resource. Most methods cast value and extra to the types their own form stores, so
 * calling them on another form throws ClassCastException.
 */
package app.dispatch2

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.SparseArray
import android.util.Xml
import androidx.core.R
import app.analytics3.FcmNotificationParams
import app.anim.AnimBindings
import androidx.media3.common.util.ParsableByteArray
import app.bytes.SampleConsumer
import app.colors.ListTarget
import app.config.Config
import db.DbUtil
import app.descriptors.PathElement
import app.descriptors.PathKind
import app.extractor.ExtractorConfig
import androidx.media3.extractor.ExtractorInput
import app.extractor.SeekTarget
import app.extractor.TimestampSeeker
import app.util2.HistoryRecorder
import app.lifecycle2.Listener
import app.mime.ColorStateListLoader
import app.results.ResultUtils
import app.barcode.SeekResult
import app.stacktrace.StackTraceDecorator
import app.supply.Supplier
import app.trimming.StackTraceTrimmer
import app.values.SampleValue
import java.io.IOException
import java.util.ArrayList
import kotlin.math.max
import org.xmlpull.v1.XmlPullParserException

class TaggedState : TimestampSeeker, StackTraceDecorator {

    @JvmField
    public var kind: Int = 0
    @JvmField
    public var value: Any? = null
    @JvmField
    public var extra: Any? = null
    /**
     * Reused per role: the top slot of the path stack, the 16-bit sync code, the SparseArray
     * cursor, the trace length limit, or the currently resolved color.
     */
    @JvmField
    public var index: Int = 0

    public constructor() {
        // Path stack: eight slots, each extra entry set to -1 for no recorded position, and index
        // -1 so toPath renders just "$".
        kind = 11
        value = arrayOfNulls<Any>(8)
        extra = IntArray(8) { 0.inv() }
        index = 0.inv()
    }

    public constructor(index: Int, config: ExtractorConfig) {
        // Sync-scanning form: index is the code findSync matches. The SeekTarget is passed to
        // HistoryRecorder.tryRead, and its sampleNumber is read back.
        kind = 5
        value = config
        this.index = index
        extra = SeekTarget()
    }

    public constructor(config: Config) {
        kind = 6
        extra = ResultUtils.withTimeout(150, Supplier(this, 0))
        value = config
    }

    public constructor(value: Any?, index: Int, extra: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.index = index
        this.extra = extra
    }

    public constructor(value: Any?, extra: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.extra = extra
        this.index = index
    }

    public constructor(adapter: DispatchAdapter) {
        // index -1 makes the first puts check that the array is empty and then reset the cursor to
        // 0.
        kind = 3
        value = SparseArray<Any>()
        extra = adapter
        index = 0.inv()
    }

    public constructor(listener: Listener) {
        kind = 0
        value = Any()
        extra = listener
        index = 0
    }

    public constructor(config: ExtractorConfig, index: Int) : this(index, config)

    public constructor(decorators: Array<StackTraceDecorator>) {
        kind = 7
        // Traces longer than 1024 elements are shortened, and the fallback trimmer is built with
        // the same limit.
        index = 1024
        value = decorators
        extra = StackTraceTrimmer(1024, 1)
    }

    override fun decorate(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        var trace = elements
        // Traces already within the limit are returned unchanged, without running any decorator.
        if (trace.size <= this.index) {
            return trace
        }

        val each = this.value as Array<StackTraceDecorator>

        var i = 0
        val count = each.size
        // Decorators run in array order. The loop stops as soon as the result fits within index,
        // so any later decorators are skipped.
        while (i < count) {
            val decorator = each[i]
            if (trace.size <= this.index) {
                break
            }

            trace = decorator.decorate(elements)
            i = i + 1
        }

        // Whatever is still too long is cut down by the fallback trimmer
        if (trace.size > this.index) {
            trace = (this.extra as StackTraceTrimmer).trim(trace)
        }

        return trace
    }

    public fun puts(position: Int, sample: SampleValue) {
        // The first call checks that the array is still empty and moves the cursor from -1 to 0.
        if (this.index == 0.inv()) {
            DbUtil.checkState((value as SparseArray<*>).size() == 0)
            index = 0
        }

        if ((value as SparseArray<*>).size() > 0) {
            val key = (value as SparseArray<*>).keyAt((value as SparseArray<*>).size() - 1)
            // Positions must arrive in non-decreasing order, and checkArgument rejects one below
            // the last key.
            DbUtil.checkArgument(position >= key)

            // A repeated position replaces the last entry, because SparseArray.append falls back
            // to put for a key that is not above the last. The value being replaced is handed to
            // the consumer first.
            if (key == position) {
                (extra as SampleConsumer).accept((value as SparseArray<*>).valueAt((value as SparseArray<*>).size() - 1))
            }
        }

        (value as SparseArray<Any?>).append(position, sample)
    }

    @Throws(IOException::class)
    public override fun seek(input: ExtractorInput, targetSampleNumber: Long): SeekResult {
        // position is the read position and stays unchanged. Only the peek position moves while
        // scanning.
        val position = input.getPosition()
        val leftSampleNumber = findSync(input)
        val peekPosition = input.getPeekPosition()
        // The second scan starts at least 6 bytes further on, or minFrameSize bytes if that is
        // larger, past the frame found first.
        input.advancePeekPosition(max(6, (this.value as ExtractorConfig).minFrameSize))
        val rightSampleNumber = findSync(input)
        val peekPosition1 = input.getPeekPosition()
        // Example: left 100, right 180 and target 150 return the first frame's peek offset. Target
        // 200 returns the right frame's sample number and peek offset, and target 50 returns the
        // left one's with the unchanged read position.
        return if (leftSampleNumber <= targetSampleNumber && rightSampleNumber > targetSampleNumber) {
            SeekResult.fromPosition(peekPosition)
        } else if (rightSampleNumber <= targetSampleNumber) {
            SeekResult(-2, rightSampleNumber, peekPosition1)
        } else {
            SeekResult(-1, leftSampleNumber, position)
        }
    }

    @Throws(IOException::class)
    public fun findSync(input: ExtractorInput): Long {
        var bl: Boolean
        // Candidates are tried one byte apart, and only while more than 6 bytes remain before the
        // end of input.
        while (input.getPeekPosition() < input.getLength() - 6) {
            val extractorConfig = value as ExtractorConfig
            val tag = index
            val seekTarget = extra as SeekTarget

            val peekPosition = input.getPeekPosition()

            val buffer = ByteArray(2)
            input.peekFully(buffer, 0, 2)
            // The first two bytes, read big-endian, must match the sync code
            if ((((buffer[0].toInt() and 0xff) shl 8) or (buffer[1].toInt() and 0xff)) == tag) {
                // A 16-byte buffer holds the 2 code bytes plus up to 14 following bytes for
                // tryRead.
                val milestoneContainer = ParsableByteArray(16)
                System.arraycopy(buffer, 0, milestoneContainer.data, 0, 2)
                val data = milestoneContainer.data

                var bytesRead = 0
                var fallbackBytes = 0
                // Reads up to 14 bytes after the sync code and stops early when peek returns -1 at
                // end of input.
                while (bytesRead < 14 && fallbackBytes != -1) {
                    fallbackBytes = input.peek(data, 2 + bytesRead, 14 - bytesRead)
                    if (fallbackBytes != -1) {
                        bytesRead = bytesRead + fallbackBytes
                    }
                }

                // The limit covers only the bytes actually read, so a candidate near the end of
                // input gives a shorter buffer.
                milestoneContainer.setLimit(2 + bytesRead)
                // resetPeekPosition returns peek to the read position. Advancing by peekPosition
                // minus position puts it back on the candidate's first byte, so a match leaves
                // peek at the frame start and a miss steps forward from there.
                input.resetPeekPosition()
                input.advancePeekPosition((peekPosition - input.getPosition()).toInt())

                // tryRead decides from the code, config and SeekTarget whether the candidate
                // counts as a frame. After a match, findSync returns the SeekTarget's
                // sampleNumber.
                bl = HistoryRecorder.tryRead(milestoneContainer, extractorConfig, tag, seekTarget)
            } else {
                input.resetPeekPosition()
                input.advancePeekPosition((peekPosition - input.getPosition()).toInt())
                bl = false
            }

            if (bl) {
                break
            }

            input.advancePeekPosition(1)
        }

        // Running out of input moves peek to the end and reports totalSamples, so in seek the end
        // of input acts as a frame numbered totalSamples.
        return if (input.getPeekPosition() >= input.getLength() - 6) {
            input.advancePeekPosition((input.getLength() - input.getPeekPosition()).toInt())
            (value as ExtractorConfig).totalSamples
        } else (extra as SeekTarget).sampleNumber
    }

    public fun valueAt(position: Int): Any? {
        if (this.index == 0.inv()) {
            index = 0
        }

        val ref = value as SparseArray<*>

        // The cursor persists between calls and moves one step at a time, so lookups with nearby
        // or rising positions take few steps. It ends on the greatest key not above position, or
        // on the first entry if position is below every key.
        while (index > 0 && position < ref.keyAt(index)) {
            index = index - 1
        }

        // Example: keys 0, 10 and 20 with the cursor at 0 and position 15 move the cursor to 1 and
        // return the value stored at key 10.
        while (index < ref.size() - 1 && position >= ref.keyAt(index + 1)) {
            index = index + 1
        }

        return ref.valueAt(index)
    }

    /**
     * Returns the value under the highest key, which puts always appends last.
     */
    public fun last(): Any? {
        val ref = value as SparseArray<*>
        return ref.valueAt(ref.size() - 1)
    }

    public fun toPath(): String {
        val builder = StringBuilder("$")

        // Slots 0 through index are rendered, since index is the top of the stack.
        val m = this.index + 1
        var i = 0
        while (i < m) {
            val elem = (value as Array<Any?>)[i]
            if (elem is PathElement) {
                // Indexed elements render as [n] unless their slot still holds -1. Named elements
                // render as a dot and a name only when their slot is non-negative, so slots
                // holding 2 and then a named element at 0 give "$[2]" followed by "." and
                // getElementName(0).
                if (elem.kind == PathKind.INDEXED) {
                    val index = (this.extra as IntArray)[i]
                    if (index != 0.inv()) {
                        builder.append("[").append((this.extra as IntArray)[i]).append("]")
                    }
                } else {
                    val index = (this.extra as IntArray)[i]
                    if (index >= 0) {
                        builder.append(".").append(elem.getElementName(index))
                    }
                }
            } else if (elem !== FcmNotificationParams.second) {
                builder.append("['").append(elem).append("']")
            }

            i = i + 1
        }

        return builder.toString()
    }

    public fun hasStatefulColor(): Boolean {
        // Only the ColorStateList form has a null value. The gradient form stores its shader there
        // and is never stateful.
        if (value == null) {
            val color = extra as ColorStateList?
            if (color != null && color.isStateful) {
                return true
            }
        }
        return false
    }

    public fun updateColor(states: IntArray): Boolean {
        // index caches the last resolved color, so true is returned only when the new state set
        // changes it. States with no matching entry resolve to the list's default color.
        if (this.hasStatefulColor()) {
            val color = extra as ColorStateList
            val newColor = color.getColorForState(states, color.defaultColor)
            if (newColor != this.index) {
                this.index = newColor
                return true
            }
        }

        return false
    }

    fun grow() {
        // The new length is twice index, for example 16 slots when index is 8. The added path
        // slots are null, and the added IntArray slots are 0 rather than -1.
        val newSize = this.index * 2
        this.value = (this.value as Array<Any?>).copyOf(newSize)
        this.extra = (this.extra as IntArray).copyOf(newSize)
    }

    public override fun toString(): String {
        return when (kind) {
            // Only the path form has its own string form.
            11 -> toPath()
            else -> super.toString()
        }
    }

    public companion object {
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        public fun fromXml(resources: Resources, id: Int, theme: Resources.Theme?): TaggedState {
            val xmlParser = resources.getXml(id)
            val attributeSet = Xml.asAttributeSet(xmlParser)

            var type: Int
            // Skips events until the first START_TAG (2), or stops at END_DOCUMENT (1), which is
            // then reported below as a missing start tag.
            while (xmlParser.next().also { type = it } != 2) {
                if (type == 1) {
                    break
                }
            }

            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            } else {
                val name: String
                if (xmlParser.name.also { name = it } != "gradient") {
                    if (name != "selector") {
                        throw XmlPullParserException(xmlParser.positionDescription + ": unsupported complex color tag " + name)
                    } else {
                        // A selector yields the ColorStateList form: value null, extra the list,
                        // and index its default color.
                        var colorStateList = ColorStateListLoader.createFromXml(resources, xmlParser, attributeSet, theme)
                        return TaggedState(null, colorStateList, colorStateList.defaultColor, 1)
                    }
                } else {
                    val string: String
                    if (xmlParser.name.also { string = it } != "gradient") {
                        throw XmlPullParserException(xmlParser.positionDescription + ": invalid gradient color tag " + string)
                    } else {
                        // Unset positions, radius, type and tileMode default to 0, and each color
                        // is 0 when its attribute is absent.
                        val attr = AnimBindings.obtainStyledAttributes(resources, theme, attributeSet, R.styleable.d)
                        val f2 = AnimBindings.getFloat(attr, xmlParser, "startX", 8, 0.0f)
                        val f3 = AnimBindings.getFloat(attr, xmlParser, "startY", 9, 0.0f)
                        val f4 = AnimBindings.getFloat(attr, xmlParser, "endX", 10, 0.0f)
                        val f5 = AnimBindings.getFloat(attr, xmlParser, "endY", 11, 0.0f)
                        val f6 = AnimBindings.getFloat(attr, xmlParser, "centerX", 3, 0.0f)
                        val f7 = AnimBindings.getFloat(attr, xmlParser, "centerY", 4, 0.0f)
                        val integer = AnimBindings.getInt(attr, xmlParser, "type", 2, 0)
                        val cl = if (AnimBindings.hasAttr(xmlParser, "startColor")) attr.getColor(0, 0) else 0
                        val bl2 = AnimBindings.hasAttr(xmlParser, "centerColor")
                        val cl2 = if (AnimBindings.hasAttr(xmlParser, "centerColor")) attr.getColor(7, 0) else 0
                        val cl3 = if (AnimBindings.hasAttr(xmlParser, "endColor")) attr.getColor(1, 0) else 0
                        val integer3 = AnimBindings.getInt(attr, xmlParser, "tileMode", 6, 0)
                        val f8 = AnimBindings.getFloat(attr, xmlParser, "gradientRadius", 5, 0.0f)
                        attr.recycle()
                        var ports: ListTarget? = null
                        // m is the depth of direct children of the gradient element.
                        var m = xmlParser.depth + 1
                        val arrayList = ArrayList<Float>(20)
                        val arrayList3 = ArrayList<Int>(20)

                        var i2: Int
                        while (true) {
                            i2 = xmlParser.next()
                            // Stops at the end of the document or at an END_TAG (3) shallower than
                            // m, which is the gradient's own closing tag.
                            if (i2 == 1 || xmlParser.depth < m && i2 == 3) {
                                break
                            }

                            // Only item elements at that depth are read, and each needs both a
                            // color and an offset. Their order sets the order of the gradient
                            // stops.
                            if (i2 == 2 && xmlParser.depth <= m && xmlParser.name == "item") {
                                val attrs = AnimBindings.obtainStyledAttributes(resources, theme, attributeSet, R.styleable.e)
                                val hasIt = attrs.hasValue(0)
                                val hasIt2 = attrs.hasValue(1)
                                if (!hasIt || !hasIt2) {
                                    throw XmlPullParserException(xmlParser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!")
                                }

                                val color4 = attrs.getColor(0, 0)
                                val f = attrs.getFloat(1, 0.0f)
                                attrs.recycle()
                                arrayList3.add(color4)
                                arrayList.add(f)
                            }
                        }

                        if (arrayList3.size > 0) {
                            ports = ListTarget(arrayList3, arrayList)
                        }

                        // Without <item> children the start/center/end colors are used
                        val colors = ports ?: if (bl2) ListTarget(cl, cl2, cl3) else ListTarget(cl, cl3)

                        val shader: Shader
                        // type 1 builds a RadialGradient, 2 a SweepGradient around the center, and
                        // any other value a LinearGradient from the start point to the end point.
                        // tileMode 1 is REPEAT, 2 is MIRROR and anything else is CLAMP, and the
                        // sweep gradient takes no tile mode.
                        if (integer != 1) {
                            shader = if (integer != 2) {
                                val colorsR = colors.target as IntArray
                                val i = colors.extra as FloatArray
                                val tileMode = when (integer3) {
                                    1 -> Shader.TileMode.REPEAT
                                    2 -> Shader.TileMode.MIRROR
                                    else -> Shader.TileMode.CLAMP
                                }

                                LinearGradient(f2, f3, f4, f5, colorsR, i, tileMode)
                            } else {
                                SweepGradient(f6, f7, colors.target as IntArray, colors.extra as FloatArray)
                            }
                        } else {
                            // A radial gradient needs a radius above 0, so 0 or below is rejected.
                            if (f8 <= 0.0f) {
                                throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                            }

                            val colorsR = colors.target as IntArray
                            val i = colors.extra as FloatArray
                            val tileMode = when (integer3) {
                                1 -> Shader.TileMode.REPEAT
                                2 -> Shader.TileMode.MIRROR
                                else -> Shader.TileMode.CLAMP
                            }

                            shader = RadialGradient(f6, f7, f8, colorsR, i, tileMode)
                        }

                        // The gradient form keeps the shader in value with a null extra, so
                        // hasStatefulColor reports false for it.
                        return TaggedState(shader, null, 0, 1)
                    }
                }
            }
        }
    }
}
