/*
 * Mutable holder of the text, icons, colour, intent and layout choices for one notification. Every
 * String defaults to empty, the three ...ResId fields default to layout resources, and the other
 * ids default to 0.
 */
package notify;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.tools.web.hi.browser.R;
import java.util.HashMap;

public final class NotificationConfig {

    /**
     * Static, so one map is shared by every instance for the life of the process.
     */
    public static final HashMap cache = new HashMap();

    public String title = "";

    public String text = "";

    public String subText = "";

    public int smallIconResId = R.layout.notification_config_small;

    public int largeIconResId = R.layout.notification_config_large;

    public int layoutResId = R.layout.notification_config_large;

    public PendingIntent contentIntent;

    public Bitmap icon;

    public int color;

    /** Fields of the fetched-notification form (MediaUtils.sendNotification): its text, date, cover and three layouts. */
    public String content = "";

    public String dateText = "";

    public Bitmap coverBitmap;

    public int layoutId;

    public int smallLayoutId;

    public int dateImageLayoutId;
}
