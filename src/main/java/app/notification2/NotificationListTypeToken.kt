package app.notification2

import app.core2.News
import java.util.ArrayList
import com.google.gson.reflect.TypeToken

/**
 * Holds the same type argument as NotificationListToken.
 */
class NotificationListTypeToken : TypeToken<ArrayList<News>>() {
    // No additional implementation required — this class exists only to keep the generic type
    // ArrayList<News> available at runtime
}
