package app.media3;

import android.app.Activity;

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * actionId picks the behaviour: 0 builds the list adapter, 1 goes back, 2 reads the folder extra,
 * and any other id reads the tag extra.
 */
public final class BrowseAudioArgs extends Lambda implements Function0 {

    public final int actionId;

    public final BrowseAudioActivity activity;

    public BrowseAudioArgs(BrowseAudioActivity activity, int actionId) {
        super(0);
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * getStringExtra gives null when the intent lacks the key.
     */
    public final String readExtra() {
        Activity activity = this.activity;
        switch (actionId) {
            case 2:
                return activity.getIntent().getStringExtra("KEY_FOLDER");
            default:
                return activity.getIntent().getStringExtra("KEY_TAG");
        }
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
/* Out of the build: AudioListAdapter is nowhere in the project; BrowseAudioActivity builds kind 0 (argsLazy0) but never reads it (its lists show in PlaylistBottomSheet's MediaListAdapter).
            case 0:
                return new AudioListAdapter(activity);
*/
            case 1:
                activity.onBackPressed();
                return Unit.INSTANCE;
            case 2:
                return readExtra();
            default:
                return readExtra();
        }
    }
}
