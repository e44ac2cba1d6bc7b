package app.ads4;

import com.tp.adx.sdk.ui.InnerActivity;

/** The inner ad screen whose close views a delayed step shows once enough impressions count (TaskRunnable kind 6). */
public final class InnerAdHolder {
    public final InnerActivity activity;

    public InnerAdHolder(InnerActivity activity) {
        this.activity = activity;
    }
}
