package app.billing2

import api.model.GoodsItem
import app.ads.MmkvCache as Prefs

/**
 * Carries the generic type of the nullable ArrayList<GoodsItem> that loadSession reads from Prefs.
 */
class SessionListTypeToken : pe.a_2<ArrayList<GoodsItem>?>()
