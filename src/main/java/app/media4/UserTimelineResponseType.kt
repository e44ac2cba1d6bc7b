/*
 * Binds TypeToken to XhrResourceModel<*>, the type UserTimelineLoader parses into.
 */
package app.media4

import net.branovo.XhrResourceModel
import com.google.gson.reflect.TypeToken

class UserTimelineResponseType: TypeToken<XhrResourceModel<*>>()
