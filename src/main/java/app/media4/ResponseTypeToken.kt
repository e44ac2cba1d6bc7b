/*
 * Gson type token letting fromJson deserialize the generic XhrResourceModel<*> wrapper.
 */
package app.media4

import com.google.gson.reflect.TypeToken
import net.branovo.XhrResourceModel

class ResponseTypeToken : TypeToken<XhrResourceModel<*>>()
