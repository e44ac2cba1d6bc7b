package app.media4

import net.branovo.XhrResourceModel
import pe.a_2

/** Captures the generic type XhrResourceModel<*>. */
class PreloadBridge : a_2<XhrResourceModel<*>>()
