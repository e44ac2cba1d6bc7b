package app.ads4;

import com.tp.adx.sdk.ui.InnerActivity;

/**
 * One second of the inner ad screen's skip countdown: TaskRunnable kind 10 shows view.o and, while
 * it is above zero, runs this on the main thread to count one second down.
 */
public final class InnerCountdownTask implements Runnable {
    public final InnerActivity view;
    public final int kind;

    public InnerCountdownTask(InnerActivity view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.o > 0) {
            view.o--;
        }
    }
}
