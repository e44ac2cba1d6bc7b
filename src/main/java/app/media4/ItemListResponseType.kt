package app.media4

import net.branovo.XhrResourceModel
import pe.a_2

/**
 * Binds a_2 to XhrResourceModel<*> for item list responses.
 */
class ItemListResponseType: a_2<XhrResourceModel<*>>()
