/* Stand-in for TradPlus CrossPro (not served): a house ad's video view; the app's progress step reads its player state. */
package com.tradplus.crosspro.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public volatile boolean mFlag;
    public volatile boolean mIsVideoPlayCompletion;
    public MediaPlayer mMediaPlayer;
    public Handler mMainHandler;

    public PlayerView(Context context) {
        super(context);
    }
}
