package app.news

import android.content.Intent
import android.view.View
import app.core2.News
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailActivity

/** A tap on another event of the day on the detail page opens that event (NEWS_ID). */
class HistoryEventClick(
    private val activity: HistoryDetailActivity,
    private val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(
            Intent(activity, TodayHistoryDetailActivity::class.java).putExtra("NEWS_ID", news.newsId)
        )
    }
}
