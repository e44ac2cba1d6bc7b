package app.notification2

import app.core2.News
import java.util.ArrayList
import com.google.gson.reflect.TypeToken as a_2

/**
 * Holds the same type argument as NotificationListToken.
 */
class NotificationListTypeToken : a_2<ArrayList<News>>() {
    // No additional implementation required — this class exists only to keep the generic type
    // ArrayList<News> available at runtime
}
