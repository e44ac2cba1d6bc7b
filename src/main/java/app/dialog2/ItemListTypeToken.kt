/*
 * Holds the full generic type of a list of GoodsItem so that Gson can read a cached list back.
 */
package app.dialog2

import api.model.GoodsItem
import com.google.gson.reflect.TypeToken as TypeHolder
import java.util.ArrayList

/**
 * The anonymous subclass keeps the type argument at runtime; without it, type erasure would lead
 * Gson to produce generic maps instead of GoodsItem objects.
 */
class ItemListTypeToken : TypeHolder<java.util.ArrayList<GoodsItem>>() {
}
