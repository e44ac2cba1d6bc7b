/*
 * Click handler for one news row. Invoking it with a View calls the host's onLoadMore with the
 * row's news, and does nothing when no callback is set. caseIndex chooses between branches that
 * act the same.
 */
package app.news

import android.view.View
import kotlin.jvm.internal.Lambda
import app.news.NewsItemData as AdResponse

class ClickLambda(
    private val host: NewsListAdapter,
    private val item: AdResponse,
    private val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                host.onLoadMore?.invoke(item.news)
            }
            else -> {
                host.onLoadMore?.invoke(item.news)
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> onClick(p1 as View)
            else -> onClick(p1 as View)
        }
    }
}
