/*
 * Pager callback for PayActivity that pauses and restarts the auto-slide around user scrolling and
 * sets the header subtitle for the selected page. When scrolling stops, it clears unusedFlagTwo
 * and calls restartSlide. Any other scroll state sets the flag and cancels the pending loadJob, if
 * there is one.
 */
package app.insert;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.ui.pay.PayActivity;

import kotlinx.coroutines.Job;

public final class PayPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PayActivity activity;

    public PayPageChangeListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        PayActivity activity = this.activity;
        // ViewPager2 state 0 is SCROLL_STATE_IDLE, so both dragging and settling take the else
        // branch.
        if (state == 0) {
            activity.unusedFlagTwo = false;
            activity.restartSlide();
        } else {
            activity.unusedFlagTwo = true;
            Job job = activity.loadJob;
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        PayActivity activity = this.activity;
        int labelResId;

        // Pages 0 to 4 each map to their own string resource. A position outside that range
        // returns early and leaves the subtitle unchanged.
        switch (position) {
            case 0:
                labelResId = 2131820961;
                break;
            case 1:
                labelResId = 2131820962;
                break;
            case 2:
                labelResId = 2131820963;
                break;
            case 3:
                labelResId = 2131820964;
                break;
            case 4:
                labelResId = 2131820965;
                break;
            default:
                return;
        }
        TextView soldCountText = PayActivity.getBinding(activity).headerSubtitle;
        soldCountText.setText(labelResId);
    }
}
