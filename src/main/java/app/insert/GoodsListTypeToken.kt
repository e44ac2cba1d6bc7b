/*
 * Gson type token for the ArrayList<GoodsItem> that is stored under GOODS_LIST and read back by
 * GoodsLoadJob.
 */
package app.insert

import api.model.GoodsItem
import com.google.gson.reflect.TypeToken

class GoodsListTypeToken : TypeToken<ArrayList<GoodsItem>>()
