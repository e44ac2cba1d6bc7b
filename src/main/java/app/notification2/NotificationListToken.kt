package app.notification2

import app.core2.News
import com.google.gson.reflect.TypeToken

// Type token for ArrayList<News>
class NotificationListToken : TypeToken<java.util.ArrayList<News>>() {
}
