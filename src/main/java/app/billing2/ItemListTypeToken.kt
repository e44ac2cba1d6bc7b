/*
 * Gson TypeToken subclass that captures the generic type ArrayList<GoodsItem?>? for
 * deserialisation.
 */
package app.billing2

import api.model.GoodsItem
import com.google.gson.reflect.TypeToken as a_2

class ItemListTypeToken : a_2<ArrayList<GoodsItem?>?>()
