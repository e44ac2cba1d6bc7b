package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken

/** Captures the generic type XhrResourceModel<*>. */
class PreloadBridge : TypeToken<XhrResourceModel<*>>()
