package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken

/**
 * Binds TypeToken to XhrResourceModel<*> for item list responses.
 */
class ItemListResponseType: TypeToken<XhrResourceModel<*>>()
