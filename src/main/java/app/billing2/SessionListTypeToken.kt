/*
 * Gives Gson the ArrayList<GoodsItem> type for reading the cached goods list.
 */
package app.billing2

import api.model.GoodsItem
import app.ads.MmkvCache as Prefs

class SessionListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<GoodsItem>?>()
