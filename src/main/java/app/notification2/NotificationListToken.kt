package app.notification2

import app.core2.News
import com.google.gson.reflect.TypeToken as a_2

// Type token for ArrayList<News>
class NotificationListToken : a_2<java.util.ArrayList<News>>() {
}
