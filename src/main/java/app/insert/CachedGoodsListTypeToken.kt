/*
 * Gson type token that keeps the generic ArrayList<GoodsItem> type for the cached goods list read
 * by GoodsLoadFallbackJob.
 */
package app.insert

import api.model.GoodsItem
import com.google.gson.reflect.TypeToken

class CachedGoodsListTypeToken : TypeToken<ArrayList<GoodsItem>>()
