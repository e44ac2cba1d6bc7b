/*
 * Maps small integer codes to constant names and back, and holds short inline helpers for building
 * strings, logging and forwarding callbacks. Each name mapper is a `when` over codes that start at
 * 1. The lenient mappers return the text "null" for any other code, and the strict ones throw
 * NullPointerException, so a caller must pick the variant that matches how it treats unknown
 * codes. The helpers share no state and can be called in any order.
 */
@file:JvmName("EnumNames")

package app.callback

import address.Address2
import android.content.Context
import app.core2.MixedHolder
import com.facebook.internal.CallbackManagerImpl.Callback as s_2
import fbsteps.StaticCallbacks
import enums.EnumValues
import function.FunctionThree
import checks.Intrinsics
import logging.Logger
import metadata.Metadata
import ref.Ref
import request.RequestCode
import app.result.ResultUtils
import ui.binding.FolderLabelState

/**
 * Codes 1 through 8 map to lifecycle names; 0, 9 or any other code gives the four-letter text
 * "null", not a null reference.
 */
fun stateName(state: Int): String {
    return when (state) {
        1 -> "INITIALIZED"
        2 -> "PENDING_OPEN"
        3 -> "OPENING"
        4 -> "OPENED"
        5 -> "CLOSING"
        6 -> "REOPENING"
        7 -> "RELEASING"
        8 -> "RELEASED"
        else -> "null"
    }
}

/**
 * Code 6 gives "STRING"; anything outside 1..10, including 0, yields the text "null".
 */
fun jsonTokenName(token: Int): String {
    return when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}

fun mergeOperationName(op: Int): String {
    return when (op) {
        1 -> "MERGE"
        2 -> "ADD"
        3 -> "SUBTRACT"
        4 -> "INTERSECT"
        5 -> "EXCLUDE_INTERSECTIONS"
        else -> "null"
    }
}

/**
 * A null name throws NullPointerException before any matching. Matching is exact and
 * case-sensitive, so "AUTO" returns 1 while "auto" throws IllegalArgumentException.
 */
fun compactionFromName(name: String?): Int {
    name ?: throw NullPointerException("Name is null")
    return when {
        name.equals("AUTO") -> 1
        name.equals("TEXT") -> 2
        name.equals("BYTE") -> 3
        name.equals("NUMERIC") -> 4
        else -> throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.$name")
    }
}

fun eightValues(): IntArray {
    return EnumValues.ofCount(8)
}

fun eighteenValues(): IntArray {
    return EnumValues.ofCount(18)
}

/**
 * Shifts a 1-based code to a 0-based Long, so 3 gives 2L; any code outside 1..5 throws
 * NullPointerException.
 */
fun indexToLong(index: Int): Long {
    return when (index) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }
}

/**
 * Codes 1..17 map to lowercase keys in the same order as userDataParamName, so key 7 gives
 * "advertiser_tracking_enabled" here and "ADV_TE" there; unknown keys throw instead of returning
 * "null".
 */
fun userDataKey(key: Int): String {
    return when (key) {
        1 -> "anon_id"
        2 -> "fb_login_id"
        3 -> "madid"
        4 -> "page_id"
        5 -> "page_scoped_user_id"
        6 -> "ud"
        7 -> "advertiser_tracking_enabled"
        8 -> "application_tracking_enabled"
        9 -> "consider_views"
        10 -> "device_token"
        11 -> "extInfo"
        12 -> "include_dwell_data"
        13 -> "include_video_data"
        14 -> "install_referrer"
        15 -> "installer_package"
        16 -> "receipt_data"
        17 -> "url_schemes"
        else -> throw NullPointerException()
    }
}

/**
 * Returns 1 and 2 unchanged and throws for every other code, so it also works as a range check.
 */
fun codeToInt(code: Int): Int {
    return when (code) {
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }
}

fun typeName(type: Int): String {
    return when (type) {
        1 -> "BASE"
        2 -> "REALTIME"
        else -> throw NullPointerException()
    }
}

/**
 * end enters only through start - end, and x is the base: lerp(10f, 4f, 0.5f, 2f) = 2 + 6 * 0.5 =
 * 5.
 */
inline fun lerp(start: Float, end: Float, progress: Float, x: Float): Float {
    return x + (start - end) * progress
}

/**
 * Appends the lowercase hex form, so 255 adds "ff", then returns the whole contents of the
 * builder, not just the appended part.
 */
inline fun StringBuilder.appendHex(hex: Int): String {
    append(Integer.toHexString(hex))
    return toString()
}

/**
 * A null argument is appended as the text "null" by StringBuilder.append.
 */
inline fun String.concatWithObject(o: Any?): String {
    return StringBuilder(this).append(o).toString()
}

inline fun StringBuilder.appendWithSeparator(str: String, separator: Char): String {
    append(str)
    append(separator)
    return toString()
}

/**
 * A throwable with no message appends the text "null".
 */
inline fun StringBuilder.appendErrorMessage(t: Throwable): String {
    append(t.message)
    return toString()
}

inline fun concatTwo(
    a: String,
    b: String
): StringBuilder {
    // Returns the builder rather than a String so that callers can keep appending.
    return StringBuilder()
        .append(a)
        .append(b)
}

inline fun concatThree(
    a: String,
    b: String,
    c: String
): StringBuilder {
    return StringBuilder(a)
        .append(b)
        .append(c)
}

inline fun concatFive(
    a: String,
    b: String,
    c: String,
    d: String,
    e: String
): StringBuilder {
    return StringBuilder(a)
        .append(b)
        .append(c)
        .append(d)
        .append(e)
}

inline fun Address2.collectMetadata(builder: MixedHolder): Metadata {
    // Puts this address's annotation into the holder before building from it, so the holder is
    // changed as a side effect.
    builder.putAnnotation(this.toAnnotation())
    return builder.buildMetadata()
}

inline fun create(context: Any?): Ref {
    // If this call throws, the method ends before any Ref is created.
    ResultUtils.throwOnFailure(context)
    return Ref()
}

inline fun commit(code: Int, listener: s_2) {
    // Wraps the raw code in a RequestCode before passing it and the listener on.
    StaticCallbacks.a(RequestCode(code), listener)
}

inline fun FunctionThree.invokeChecked(
    animator: FolderLabelState,
    originX: Int,
    originY: Any?,
    message: String
) {
    Intrinsics.c(invoke(animator, originX, originY), message)
}

inline fun Context?.throwIfNotNull(): Unit {
    // Throws ClassCastException for any non-null context and returns normally only when the
    // receiver is null.
    if (this != null) {
        throw ClassCastException()
    }
}

inline fun StringBuilder.appendClassName(clazz: Class<*>, separator: String) {
    append(clazz.name)
    append(separator)
}

inline fun Any?.throwCast(): Nothing {
    // The receiver is ignored; the Nothing return type lets callers use this call wherever any
    // type is expected.
    throw ClassCastException()
}

inline fun String.logMessage(log: Int) {
    // The number goes after the text, so "count=".logMessage(3) logs "count=3".
    Logger.log(StringBuilder(this).append(log).toString())
}

inline fun StringBuilder.logFormatted(
    prefix: String,
    level: Int,
    code: Int,
    tag: String
) {
    // append(prefix) changes this builder, and its whole contents become the last argument.
    sg.bigo.ads.common.t.a_2.a(level, code, tag, append(prefix).toString())
}

// Variant that throws instead of returning "null"
fun stateNameStrict(state: Int): String {
    return when (state) {
        1 -> "INITIALIZED"
        2 -> "PENDING_OPEN"
        3 -> "OPENING"
        4 -> "OPENED"
        5 -> "CLOSING"
        6 -> "REOPENING"
        7 -> "RELEASING"
        8 -> "RELEASED"
        else -> throw NullPointerException()
    }
}

/**
 * Follows the same lenient rule as stateName: codes 1..8 give side names, and any other code gives
 * "null".
 */
fun constraintSideName(side: Int): String {
    return when (side) {
        1 -> "UNKNOWN"
        2 -> "HORIZONTAL_DIMENSION"
        3 -> "VERTICAL_DIMENSION"
        4 -> "LEFT"
        5 -> "RIGHT"
        6 -> "TOP"
        7 -> "BOTTOM"
        8 -> "BASELINE"
        else -> "null"
    }
}

/**
 * Uppercase counterpart of userDataKey with the same code order, but unknown keys give "null"
 * instead of throwing.
 */
fun userDataParamName(key: Int): String {
    return when (key) {
        1 -> "ANON_ID"
        2 -> "FB_LOGIN_ID"
        3 -> "MAD_ID"
        4 -> "PAGE_ID"
        5 -> "PAGE_SCOPED_USER_ID"
        6 -> "USER_DATA"
        7 -> "ADV_TE"
        8 -> "APP_TE"
        9 -> "CONSIDER_VIEWS"
        10 -> "DEVICE_TOKEN"
        11 -> "EXT_INFO"
        12 -> "INCLUDE_DWELL_DATA"
        13 -> "INCLUDE_VIDEO_DATA"
        14 -> "INSTALL_REFERRER"
        15 -> "INSTALLER_PACKAGE"
        16 -> "RECEIPT_DATA"
        17 -> "URL_SCHEMES"
        else -> "null"
    }
}

fun dataSourceName(source: Int): String {
    return when (source) {
        1 -> "SOURCE"
        2 -> "TRANSFORMED"
        3 -> "NONE"
        else -> "null"
    }
}

/**
 * Codes 1..3 give action names; 0 and anything above 3 give "null".
 */
fun serviceActionName(action: Int): String {
    return when (action) {
        1 -> "INITIALIZE"
        2 -> "SWITCH_TO_SOURCE_SERVICE"
        3 -> "DECODE_DATA"
        else -> "null"
    }
}
