/*
 * Handles one of several callbacks for the history detail screen, with the branch fixed by kind
 * when the object is built. Kind 0 binds a News article into the page, kind 1 fills the footer
 * list, kind 2 goes back, and any other value shows the rating dialog. Each branch casts the
 * single argument to the type it expects.
 */
package app.news

import androidx.lifecycle.lifecycleScope
import app.core2.News
import app.util.DateFormats
import app.worker.TaskRunner
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class DetailBindLambda(
    private val host: HistoryDetailActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                /* Shows the article, then starts the insert ad */
                val data = p1 as News?
                data?.let { news ->
                    val dateStr = news.date.orEmpty()
                    // An empty date leaves the title text as it was; a value such as "03-15"
                    // parses with MM-dd and is shown as "03/15".
                    if (dateStr.isNotEmpty()) {
                        val sdf = DateFormats.create("MM-dd")
                        val date = sdf.parse(dateStr)
                        if (date != null) {
                            val outSdf = DateFormats.create("MM/dd")
                            host.binding!!.titleText.text = outSdf.format(date)
                        }
                    }

                    /* Parse dynamic content for images */
                    var content = news.content.orEmpty()
                    val images = ArrayList<NewsBase>()
                    // The list starts with the title and header image items and is handed to
                    // TaskRunner together with the placeholder map.
                    images.addAll(
                        listOf(
                            NewsBase.TitleItem(news.title.orEmpty()),
                            NewsBase.ImageItem(news.imgUrl.orEmpty())
                        )
                    )

                    val textView = host.binding!!.bottomBar.tvText
                    val pattern = "<image[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
                    val matcher = Pattern.compile(pattern).matcher(content)

                    var index = 0
                    val imageMap = mutableMapOf<String, String>()
                    // Each image tag becomes a numbered placeholder, so <image src='a.jpg'> turns
                    // into <image_1> with the map entry <image_1> to a.jpg. The matcher scans the
                    // unchanged original string, so replacing text in content does not shift later
                    // matches.
                    while (matcher.find()) {
                        val fullMatch = matcher.group()
                        val src = matcher.group(1) ?: continue
                        val placeholder = "<image_${++index}>"
                        content = content.replace(fullMatch, placeholder)
                        imageMap[placeholder] = src
                    }
                    textView.text = content
                    // Posting queues the task on the view's message queue instead of running it
                    // inside this bind.
                    textView.post(TaskRunner(host, arrayListOf(), textView, imageMap, images, 3))
                    // Launching in lifecycleScope cancels the ad wait when the activity is
                    // destroyed.
                    host.lifecycleScope.launch { InsertAdCoroutine(host).run() }
                }
            }
            1 -> {
                /* Related list with the leading and trailing items */
                val list = p1 as List<Any?>?
                if (list.isNullOrEmpty()) {
                    // A null or empty list gives only the history loader item; otherwise the ad
                    // loader item leads and the history loader item closes the list.
                    host.footerAdapter.value.submitList(listOf(host.historyLoader.value))
                } else {
                    host.footerAdapter.value.submitList(buildList {
                        add(host.adLoader.value)
                        addAll(list)
                        add(host.historyLoader.value)
                    })
                }
            }
            2 -> {
                host.onBackPressed()
            }
            else -> {
                host.ratingHelper.value.showSafely(host.supportFragmentManager)
            }
        }
    }
}
