package app.billing2

import api.model.GoodsItem
import pe.a_2

/**
 * Subclass fixing the nullable GoodsItem list type argument for a_2.
 */
class ItemListTypeToken : a_2<ArrayList<GoodsItem?>?>()
