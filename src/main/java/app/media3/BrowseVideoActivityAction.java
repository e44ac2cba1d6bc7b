/*
 * Wraps one of several no-argument actions on a video-browsing activity, chosen by an integer mode
 * fixed at construction. Mode 1 triggers the activity's back navigation and yields Unit. Mode 2
 * returns the folder string extra from the launching intent, and every other mode returns the tag
 * extra.
 */
package app.media3;

import android.app.Activity;

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BrowseVideoActivityAction extends Lambda implements Function0 {
    public final int mode;
    public final BrowseVideoActivity activity;

    public BrowseVideoActivityAction(BrowseVideoActivity browseVideoActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = browseVideoActivity;
    }

    /**
     * Shares the mode switch with invoke: mode 2 reads KEY_FOLDER and anything else reads KEY_TAG.
     * Either result is null when the intent lacks that extra.
     */
    public final String getIntentExtra() {
        int mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 2:
                return activity.getIntent().getStringExtra("KEY_FOLDER");
            default:
                return activity.getIntent().getStringExtra("KEY_TAG");
        }
    }

    @Override
    public final Object invoke() {
        Object intentExtra;
        int mode = this.mode;
        BrowseVideoActivity activity = this.activity;
        switch (mode) {
/* Out of the build: the StateHolder this kind built is nowhere in the project, and nothing constructs this class.
            case 0:
                intentExtra = new StateHolder(activity);
                break;
*/
            case 1:
                activity.onBackPressed();
                intentExtra = Unit.INSTANCE;
                break;
            case 2:
                intentExtra = getIntentExtra();
                break;
            default:
                intentExtra = getIntentExtra();
                break;
        }
        return intentExtra;
    }
}
