/*
 * Handles taps from the news list that either open the pay screen or ask the launcher to pin the
 * home widget. The pay path passes a source code of 8 under VIP_FROM. The widget path builds a
 * broadcast callback and extras, both tagged with the newsmid source.
 */
package app.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.lanvinia.ErrorLogger
import app.widget.update.PendingIntentHelper
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.widget.HomeWidgetProvider

// kind 0 opens the pay screen, any other kind asks the launcher to pin the home widget
internal class VipWidgetClickListener(
    private val host: NewsListAdapter,
    private val kind: Int,
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent(host.context, PayActivity::class.java)
                intent.putExtra("VIP_FROM", 8)
                host.context.startActivity(intent)
            }

            else -> {
                // Without an activity, nothing happens and no error is reported.
                val context = host.activity ?: return
                try {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val canPinWidget =
                        appWidgetManager.isRequestPinAppWidgetSupported

                    // On launchers that cannot pin widgets, the tap does nothing.
                    if (canPinWidget) {
                        val provider =
                            ComponentName(
                                context,
                                HomeWidgetProvider::class.java,
                            )

                        // Broadcast sent back to the widget provider once the widget is pinned
                        val intent =
                            Intent(context, HomeWidgetProvider::class.java)
                        intent.setAction("ACTION_WIDGET_ADDED")
                        intent.putExtra(
                            "EXTRA_FROM",
                            "newsmid",
                        )
                        // This pending intent is passed as the success callback of
                        // requestPinAppWidget below.
                        val successCallback =
                            PendingIntentHelper.createBroadcast(
                                context,
                                intent,
                            )

                        // The bundle goes to requestPinAppWidget as the extras for the widget
                        // being pinned, with the same source tag as the callback intent.
                        val bundle = Bundle()
                        bundle.putString(
                            "EXTRA_FROM",
                            "newsmid",
                        )

                        appWidgetManager.requestPinAppWidget(
                            provider,
                            bundle,
                            successCallback,
                        )
                    }
                } catch (t: Throwable) {
                    // Any failure is printed and sent to ErrorLogger rather than passed on to
                    // whatever called the click handler.
                    t.printStackTrace()
                    ErrorLogger.log(t)
                }
            }
        }
    }
}
