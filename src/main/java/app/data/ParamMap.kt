/*
 * Wraps a plain map of parameters and converts it into WorkManager Data or a ParamObject. Values
 * usually enter through putAll, which accepts only booleans, bytes, ints, longs, floats, doubles,
 * strings and arrays of these. It boxes primitive arrays on the way in, so the map holds only
 * those types. Both conversions are built from this same map instance.
 */
package app.data

import androidx.work.Data
import app.json.ParamObject
import app.json.ParamValue

class ParamMap {

    /**
     * Exposed as a public Java field; each constructor assigns it exactly once.
     */
    @JvmField
    val map: HashMap<Any?, Any?>

    constructor() {
        this.map = HashMap()
    }

    constructor(type: Int) {
        // A type of 3 gives a LinkedHashMap that keeps insertion order; any other number gives an
        // unordered HashMap.
        this.map = if (type == 3) LinkedHashMap() else HashMap()
    }

    constructor(states: Set<AdRequestBuilder>) {
        this.map = HashMap()
        for (state in states) {
            this.map[StateKey::class.java] = state.any
        }
    }

    fun toData(): Data {
        val variable = Data(map)
        // The returned byte array is discarded; the call serializes the map once so that any
        // failure to serialize it shows up here.
        Data.toByteArrayInternal(variable)
        return variable
    }

    fun toPersistable(): ParamObject = ParamObject(map)

    /**
     * Returns whatever was stored under the key before, cast to ParamValue, or null if nothing was
     * there.
     */
    fun put(key: String, value: ParamValue): ParamValue? = map.put(key, value) as ParamValue?

    fun putAll(args: HashMap<String?, Any?>) {
        // Classes are matched exactly, so unlisted types such as Short, Char or a List make the
        // loop throw; entries copied before that point stay in the map.
        for (entry in args.entries) {
            val key = entry.key
            val value = entry.value
            val map = this.map
            // A null value is kept as an explicit null entry under its key rather than skipped.
            if (value == null) {
                map[key] = null
                continue
            }
            val classType = value.javaClass
            if (classType == Boolean::class.javaObjectType ||
                classType == Byte::class.javaObjectType ||
                classType == Int::class.javaObjectType ||
                classType == Long::class.javaObjectType ||
                classType == Float::class.javaObjectType ||
                classType == Double::class.javaObjectType ||
                classType == String::class.java ||
                classType == Array<Boolean>::class.java ||
                classType == Array<Byte>::class.java ||
                classType == Array<Int>::class.java ||
                classType == Array<Long>::class.java ||
                classType == Array<Float>::class.java ||
                classType == Array<Double>::class.java ||
                classType == Array<String>::class.java
            ) {
                map[key] = value
                continue
            }
            // Primitive arrays are stored as their boxed counterparts
            if (classType == BooleanArray::class.java) {
                val array = value as BooleanArray
                map[key] = Array<Boolean>(array.size) { array[it] }
            } else if (classType == ByteArray::class.java) {
                val array = value as ByteArray
                map[key] = Array<Byte>(array.size) { array[it] }
            } else if (classType == IntArray::class.java) {
                val array = value as IntArray
                // For example an IntArray of [1, 2] is stored as a new Array<Int> holding 1 and 2,
                // separate from the caller's array.
                map[key] = Array<Int>(array.size) { array[it] }
            } else if (classType == LongArray::class.java) {
                val array = value as LongArray
                map[key] = Array<Long>(array.size) { array[it] }
            } else if (classType == FloatArray::class.java) {
                val array = value as FloatArray
                map[key] = Array<Float>(array.size) { array[it] }
            } else if (classType == DoubleArray::class.java) {
                val array = value as DoubleArray
                map[key] = Array<Double>(array.size) { array[it] }
            } else {
                throw IllegalArgumentException("Key $key has invalid type $classType")
            }
        }
    }
}
