package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken as a_2

/**
 * Instance passed to Gson().fromJson in MapTimelineLoader.load.
 */
class MapTimelineResponseType: a_2<XhrResourceModel<*>>()
