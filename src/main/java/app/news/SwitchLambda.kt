/*
 * Provides stateless single-argument function objects whose behaviour is picked by a fixed integer
 * kind, with one shared instance per kind in the companion. Each invoke casts the argument to the
 * type its kind needs, so a wrong type fails with ClassCastException. Results are Unit, a Boolean,
 * a String, a new map, or null for unmatched kinds.
 */
package app.news

import android.content.Intent
import android.location.Location
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.XXPermissions
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import app.location.LocationError
import app.pdf.PdfFileItem
import app.core2.News

/**
 * Several single-argument lambdas sharing one class; [kind] selects the body.
 */
class SwitchLambda(private val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kinds 0, 1, 2 and 13 cast to nullable types and accept null; kind 5 tests rather than casts,
     * giving false for null; all other kinds throw on null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // A block ending in a declaration evaluates to Unit, so kinds 0 to 2 only check the
        // argument's type.
        0 -> {
            val item = p1 as News?
        }
        1 -> {
            val b = p1 as Boolean?
        }
        2 -> {
            val list = p1 as List<*>?
        }
        3 -> {
            val list = p1 as List<*>
            // Concatenates each element's string form in order, for example [1, 2] yields "12".
            list.joinToString("")
        }
        4 -> {
            p1 as Boolean
            Unit
        }
        5 -> {
            p1 is PdfFileItem
        }
        6 -> {
            val item = p1 as PdfFileItem
            // Returns the item's current selected value without changing it.
            item.selected.value
        }
        7 -> {
            p1 as View
            Unit
        }
        8 -> {
            p1 as Intent
            // Mutates the passed intent in place; the result is Unit, not the intent.
            p1.putExtra("VIP_FROM", 6)
            Unit
        }
        9 -> {
            p1 as FragmentActivity
            // Returns whether the camera permission is already granted for the activity; nothing
            // is requested.
            XXPermissions.isGranted(p1, "android.permission.CAMERA")
        }
        10 -> {
            p1 as Boolean
            Unit
        }
        11 -> {
            p1 as Intent
            // addFlags combines both flags with any flags already set rather than replacing them.
            p1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            Unit
        }
        12 -> {
            p1 as String
            Unit
        }
        13 -> {
            p1 as Location?
            Unit
        }
        14 -> {
            val code = p1 as LocationError
            code.toString()
            Unit
        }
        15 -> {
            p1 as Intent
            // Kinds 15 to 19 differ only in the value they store under this same key.
            p1.putExtra("KEY_NOTIFY_TYPE", 407)
            Unit
        }
        16 -> {
            p1 as Intent
            p1.putExtra("KEY_NOTIFY_TYPE", 409)
            Unit
        }
        17 -> {
            p1 as Intent
            p1.putExtra("KEY_NOTIFY_TYPE", 411)
            Unit
        }
        18 -> {
            p1 as Intent
            p1.putExtra("KEY_NOTIFY_TYPE", 412)
            Unit
        }
        19 -> {
            p1 as Intent
            p1.putExtra("KEY_NOTIFY_TYPE", 404)
            Unit
        }
        21 -> {
            p1 as Class<*>
            // The class is only type-checked; each call returns a new empty map, so results are
            // never shared between calls.
            ConcurrentHashMap<Any, Any>()
        }
        // Kinds 0 to 21 are the app's; no other kind is built (the minifier's kotlin-reflect
        // lambdas that shared this class are the library's own, not kept here).
        else -> null
    }

    /**
     * One instance per kind, shared by all callers; an instance holds no state beyond its kind, so
     * reuse changes no behaviour.
     */
    companion object {
        @JvmField val ITEM_CONSUMER = SwitchLambda(0)
        @JvmField val BOOLEAN_CONSUMER = SwitchLambda(1)
        @JvmField val LIST_CONSUMER = SwitchLambda(2)
        @JvmField val LIST_JOIN = SwitchLambda(3)
        @JvmField val BOOLEAN_IGNORE = SwitchLambda(4)
        @JvmField val PDF_ITEM_CHECK = SwitchLambda(5)
        @JvmField val PDF_ITEM_SELECTED = SwitchLambda(6)
        @JvmField val VIEW_CONSUMER = SwitchLambda(7)
        @JvmField val START_ACTIVITY_VIP = SwitchLambda(8)
        @JvmField val CAMERA_PERMISSION = SwitchLambda(9)
        @JvmField val BOOLEAN_IGNORE_2 = SwitchLambda(10)
        @JvmField val START_ACTIVITY_FLAGS = SwitchLambda(11)
        @JvmField val STRING_CONSUMER = SwitchLambda(12)
        @JvmField val LOCATION_CONSUMER = SwitchLambda(13)
        @JvmField val ERROR_CODE = SwitchLambda(14)
        @JvmField val PENDING_JUMP_407 = SwitchLambda(15)
        @JvmField val PENDING_JUMP_409 = SwitchLambda(16)
        @JvmField val PENDING_JUMP_411 = SwitchLambda(17)
        @JvmField val PENDING_JUMP_412 = SwitchLambda(18)
        @JvmField val PENDING_JUMP_404 = SwitchLambda(19)
        @JvmField val CONCURRENT_MAP = SwitchLambda(21)
    }
}
