package app.media4

import com.google.gson.reflect.TypeToken
import net.branovo.XhrResourceModel

/** The type of a captured XHR resource, for reading it with Gson. */
class DownloadUtils : TypeToken<XhrResourceModel<*>>()
