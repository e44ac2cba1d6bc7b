package app.ads4;

import com.tp.adx.sdk.ui.InnerActivity;

/** The inner ad screen whose guide image a delayed step shows (TaskRunnable kind 7). */
public final class InnerAdClickHandler {
    public final InnerActivity activity;

    public InnerAdClickHandler(InnerActivity activity) {
        this.activity = activity;
    }
}
