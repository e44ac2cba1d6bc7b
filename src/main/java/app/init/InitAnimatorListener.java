/*
 * Animator listener for InitActivity that acts only when an animation ends. It completes the
 * shared CompletableDeferred and then queues an InitAction through runWhenResumed; kind 1 first
 * cancels the activity's loadJob.
 */
package app.init;

import android.animation.Animator;

import com.tools.web.hi.browser.ui.init.InitActivity;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

public final class InitAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final InitActivity activity;
    public final CompletableDeferred callback;

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Kind 0 queues InitAction kind 0 and kind 1 queues kind 4. No other kind can occur, since
        // the two constructors set only 0 or 1.
        switch (kind) {
            case 0: {
                this.callback.complete(null);
                this.activity.runWhenResumed(new InitAction(this.activity, 0));
                break;
            }
            case 1: {
                InitActivity activity = this.activity;
                Job job = activity.loadJob;
                if (job != null) {
                    job.cancel(null);
                }
                this.callback.complete(null);
                activity.runWhenResumed(new InitAction(activity, 4));
                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * The two constructors differ only in parameter order: (callback, activity) gives kind 0 and
     * (activity, callback) gives kind 1.
     */
    public InitAnimatorListener(CompletableDeferred callback, InitActivity activity) {
        this.kind = 0;
        this.callback = callback;
        this.activity = activity;
    }

    public InitAnimatorListener(InitActivity activity, CompletableDeferred callback) {
        this.kind = 1;
        this.activity = activity;
        this.callback = callback;
    }
}
