package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken as a_2

/**
 * Binds a_2 to XhrResourceModel<*> for item list responses.
 */
class ItemListResponseType: a_2<XhrResourceModel<*>>()
