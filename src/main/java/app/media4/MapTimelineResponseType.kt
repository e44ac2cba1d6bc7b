package app.media4

import net.branovo.XhrResourceModel
import pe.a_2

/**
 * Instance passed to Gson().fromJson in MapTimelineLoader.load.
 */
class MapTimelineResponseType: a_2<XhrResourceModel<*>>()
