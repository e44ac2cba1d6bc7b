package app.dialog.listener;

import com.tools.web.hi.browser.ui.download.DetectDialogVM;

import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.flow.ActionDispatcher;
import app.ui.dispatch.ActionHandler;

import kotlin.jvm.functions.Function0;

/**
 * Reload and retry take no value. Toggle goes through ValueActionAdapter and its handler gets both
 * this holder and the view model.
 */
public final class DetectDialogActions extends CallbackHolder {
    public Function0 callback;
    /** The dialog's click handler for its buttons (the dialog acts on the confirm button's id). */
    public kotlin.jvm.functions.Function1<? super android.view.View, kotlin.Unit> onClick;
    public final ActionAdapter reloadAction;
    public final ValueActionAdapter toggleAction;
    /** The toggleAction under the name the dialog's generated binding (DetectDialogBindingImpl) reads for its two buttons. */
    public final ValueActionAdapter cancelAction;
    public final
    ActionAdapter retryAction;


    public DetectDialogActions(final DetectDialogVM detectDialogVM) {
        super();
        final ActionDispatcher function = new ActionDispatcher(detectDialogVM, 24);
        final ActionAdapter reloadAdapter = new ActionAdapter(function,  1);
        this.reloadAction = reloadAdapter;
        final ActionHandler handler = new ActionHandler(9,this,detectDialogVM);
        final ValueActionAdapter toggleAdapter = new ValueActionAdapter(1, handler);
        this.toggleAction = toggleAdapter;
        this.cancelAction = toggleAdapter;
        // Retry dispatches on this holder, not on the view model like reload.
        final ActionDispatcher function2 = new ActionDispatcher(this,23);
        this.retryAction = new ActionAdapter(function2,1);
       
    }
}
