/*
 * Each case sets a News publish time relative to the current wall clock, reads its label through
 * the Robolectric application context, and compares it with the expected text. A missing context
 * is checked separately.
 */
package app.core2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The time label of a news row (the home feed): just now, whole hours, then the date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsTimeLabelTest {
    private static final long HOUR = 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();

    private String labelFor(long publishTime) {
        News news = new News();
        news.setPublishTime(publishTime);
        return news.getTimeAgo(context);
    }

    @Test
    public void recentHoursAndDates() {
        long now = System.currentTimeMillis();
        // Hours are whole and rounded down, so 90 minutes reads as 1 and a minute short of a day
        // as 23. Every case stays away from the exact hour and day edges.
        assertEquals("Just now", labelFor(now - HOUR / 2));
        assertEquals("1 hours ago", labelFor(now - HOUR - HOUR / 2));
        assertEquals("23 hours ago", labelFor(now - 24 * HOUR + 60_000));

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        long old = lastYear.getTimeInMillis();
        // One year back lies far from the hour labels. The expected date is formatted here with
        // the same yyyy/MM/dd pattern.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(old)), labelFor(old));
    }

    @Test
    public void noContextGivesEmptyText() {
        News news = new News();
        news.setPublishTime(System.currentTimeMillis());
        // A null context yields empty text rather than an exception.
        assertEquals("", news.getTimeAgo(null));
    }
}
