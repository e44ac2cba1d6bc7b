/*
 * Animation listener for a video player's controls, with its behavior chosen by an integer mode.
 * Mode 0 reacts when its animation starts: it cancels the manager's hide animation and makes the
 * controls visible. Any other mode reacts when its animation ends and hides the controls.
 */
package app.media3;

import android.animation.Animator;
import android.view.View;

import com.tools.web.hi.browser.ui.file.VideoPlayManager;

public final class VideoAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final VideoPlayManager manager;

    public VideoAnimatorListener(VideoPlayManager videoPlayManager, int i) {
        this.mode = i;
        this.manager = videoPlayManager;
    }

    @Override
    public final void onAnimationEnd(Animator p0) {
        switch (this.mode) {
            case 0:
                break;
            default:
                // controlsView may be null, in which case nothing happens.
                View view = this.manager.controlsView;
                if (view != null) {
                    // INVISIBLE, so the controls keep their layout space.
                    view.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator p0) {
        switch (this.mode) {
            case 0:
                VideoPlayManager videoPlayManager = this.manager;
                Animator animator = videoPlayManager.getHideAnimation();
                // The hide animation is cancelled before the controls are shown, so a hide in
                // progress does not keep running alongside this one.
                animator.cancel();
                View view = videoPlayManager.controlsView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationCancel(Animator p0) {
    }

    @Override
    public final void onAnimationRepeat(Animator p0) {
    }
}
