/*
 * Binds TypeToken to XhrResourceModel<*>, the type ItemInfoLoader parses into.
 */
package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken

class ItemBasicResponseType: TypeToken<XhrResourceModel<*>>()
