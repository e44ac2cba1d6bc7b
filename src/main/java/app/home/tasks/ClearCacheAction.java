/*
 * Runs one of two clear-cache steps for a ClearCacheVM, chosen by the type fixed at construction.
 * Type 0 only sets the selected count to 1. Any other type gathers the checked SelectItems: if
 * there are none, it also just sets the count to 1; otherwise it hands them to a
 * ClearCacheCoroutine launched in the application scope.
 */
package app.home.tasks;

import com.tools.web.hi.browser.ui.home.ClearCacheVM;
import com.tools.web.hi.browser.ui.home.SelectItem;

import java.util.ArrayList;

import app.billing2.AppUtils;
import xl.CoroutineLauncher;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.tasks.ClearCacheCoroutine;

public final class ClearCacheAction extends Lambda implements Function0 {
    
    public ClearCacheAction(ClearCacheVM viewModel, int type) {
        super(0);
        this.type = type;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke() {
        // Both branches call performAction, which does the type check itself; invoke always
        // returns Unit.
        switch (type) {
        case 0: {
            performAction();
        }
        break;
        default: {
            performAction();
        }
        break;
        }
        return Unit.INSTANCE;
    }
    
    public final void performAction() {
        ClearCacheVM clearCacheVM;
        int type;
        // Shared by every path that resets the count, so the reset value is always 1.
        Integer num = 1;
        type = this.type;
        clearCacheVM = this.viewModel;
        switch (type) {
        case 0: {
            clearCacheVM.getSelectedCount().setValue(num);
        }
        break;
        default: {
            // Collect the checked items; with none checked only the count is reset
            ArrayList list = new ArrayList();
            for (SelectItem item : (Iterable<SelectItem>) clearCacheVM.getSelectState()) {
                // Every item's checked LiveData must hold a value, because unboxing a null Boolean
                // throws NullPointerException.
                if (((Boolean) item.getChecked().getValue()).booleanValue()) {
                    list.add(item);
                }
            }
            if (list.size() == 0) {
                clearCacheVM.getSelectedCount().setValue(num);
            } else {
                // For example, with three items of which two are checked, the list holds those two
                // and the coroutine gets them with the view model; this branch leaves the count
                // unchanged.
                CoroutineLauncher.launch(
                    AppUtils.applicationScope,
                    null,
                    null,
                    new ClearCacheCoroutine(list, clearCacheVM, null),
                    3
                );
            }
        }
        }
    }
    
    public final int type;
    
    public final ClearCacheVM viewModel;
}
