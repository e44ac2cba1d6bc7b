package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken

/**
 * Binds TypeToken to XhrResourceModel<*>, the same argument the timeline loaders use.
 */
class ImmersiveMediaResponseType: TypeToken<XhrResourceModel<*>>()
