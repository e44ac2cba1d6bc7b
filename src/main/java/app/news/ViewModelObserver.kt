/*
 * An observer whose watch value decides how a change is handled on a NewsMidBaseActivity. With 0,
 * a completion event reloads the banner; with 1 or any other value, a pay status or widget-added
 * event removes a fixed row.
 */
package app.news

import androidx.lifecycle.Observer
import app.ads.AdManager
import app.events.CompletionEvent
import event.PayStatusEvent
import events.WidgetAddedEvent

class ViewModelObserver(private val owner: NewsMidBaseActivity, private val watch:Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when(watch){
            0->{
                val timerUpdate = any as CompletionEvent
                // While bannerLoading stays true, completion events are ignored.
                if (owner.bannerLoading) {
                    return
                }
                val status = timerUpdate.status
                // A reload happens only for status 1 when the banner loader already holds an ad.
                if (status!= null && status == 1) {
                    if (AdManager.bannerLoader.loadedAd != null) {
                        // The flag is set before loading so that events arriving later are
                        // skipped.
                        owner.bannerLoading = true
                        owner.loadBannerAd(false)
                    }
                }
            }

            1->{
                // The cast only checks the event type; a null or a value of another type throws.
                any as PayStatusEvent
                owner.removeItemById(14)
            }

            else->{
                any as WidgetAddedEvent
                owner.removeItemById(15)
            }
        }
    }
}
