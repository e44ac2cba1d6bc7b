package app.media4

import net.branovo.XhrResourceModel
import pe.a_2

/**
 * Instance passed to Gson().fromJson in ItemInfoLoader.load.
 */
class ItemBasicResponseType: a_2<XhrResourceModel<*>>()
