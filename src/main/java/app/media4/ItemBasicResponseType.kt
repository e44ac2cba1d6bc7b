package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken as a_2

/**
 * Instance passed to Gson().fromJson in ItemInfoLoader.load.
 */
class ItemBasicResponseType: a_2<XhrResourceModel<*>>()
