/*
 * Handles a checked-state change for a web site detail row, with the behaviour chosen by the
 * dispatch id. The Function1 entry unboxes its argument as a Boolean and passes it to the boolean
 * overload, which does the work. Id 0 reacts only to checking: it reports an analytics event once
 * and posts true to the visible state. Any other id sets the expanded state to the opposite of the
 * checked value.
 */
package app.webstore;

import com.tools.web.hi.browser.ui.webstore.WebSiteDetailVM;

import app.analytics2.AnalyticsReporter;
import app.common.bind.NullableLiveData;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebSiteDetailToggleAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int method__dispatch_id;
    public final
            WebSiteDetailVM vm;

    @Override
    public final Unit invoke(Object obj) {
        int DISPATCH_ID= this.method__dispatch_id;
        switch(DISPATCH_ID) {
            case 0:invoke(((Boolean) obj).booleanValue());
                break;
            default:invoke(((Boolean) obj).booleanValue());
                break;
        }

        return Unit.INSTANCE;
    }


    public final void invoke(boolean isChecked) {
        switch (this.method__dispatch_id) {
            case 0:
                if (isChecked) {
                    AnalyticsReporter.reportOnce("HB_webstore_add", null);
                    vm.getVisibleState().postValue(Boolean.TRUE);
                }
                return;
            default:
                NullableLiveData expandedState = vm.getExpandedState();
                if (isChecked) {
                    expandedState.setValue(false);
                } else {
                    expandedState.setValue(true);
                }
                return;
        }
    }

    public WebSiteDetailToggleAction(final WebSiteDetailVM v1, int DISPATCH_ID) {
        super(1);
        this.method__dispatch_id=DISPATCH_ID;
        this.vm =v1;
    }
}
