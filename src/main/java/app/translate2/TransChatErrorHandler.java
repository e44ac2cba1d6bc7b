/*
 * Reacts to an uncaught failure in a coroutine whose context holds it by handing a loading-reset
 * block for the view model to c_2.f0, then printing the failure's stack trace.
 */
package app.translate2;

import kotlinx.coroutines.CoroutineExceptionHandler;
import com.tools.web.hi.browser.ui.translate.TransChatVM;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key. Mode 0 hands a
 * TransChatLoadingStop to c_2.f0; other modes hand it a ResetLoadingJob.
 */
public final class TransChatErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final int mode;
    public final TransChatVM vm;

    public TransChatErrorHandler(TransChatVM vm, int mode) {
        super(CoroutineExceptionHandler.Key);
        this.mode = mode;
        // Both branches store the same view model; mode only matters in handleException.
        if (mode != 1) {
            this.vm = vm;
            return;
        }
        this.vm = vm;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {

        // Any mode but 0, including negatives, takes the default branch.
        switch (mode) {
            case 0:
                com.bumptech.glide.c_2.f0(this.vm.getScope(), null, new TransChatLoadingStop(this.vm, null), 3);
                // The trace is printed after the hand-off, so the failure is reported in every
                // mode.
                exception.printStackTrace();
                return;
            default:
                com.bumptech.glide.c_2.f0(this.vm.getScope(), null, new ResetLoadingJob(this.vm, null), 3);
                exception.printStackTrace();
                return;
        }
    }

}
