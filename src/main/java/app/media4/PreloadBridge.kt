package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken as a_2

/** Captures the generic type XhrResourceModel<*>. */
class PreloadBridge : a_2<XhrResourceModel<*>>()
