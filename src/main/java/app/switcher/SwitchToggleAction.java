/*
 * Toggles a switcher's multi-select mode as a no-argument function. Variant 0 only enables the
 * mode, any other variant only disables it, and neither does anything while the view model is
 * loading. A change runs in a fixed order: update the view model's flag, pass the new mode to
 * TabManager.switchMode, then reload the items with loadItems.
 */
package app.switcher;

import com.tools.web.hi.browser.ui.switcher.SwitchVM;

import app.state.TabManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SwitchToggleAction extends Lambda implements Function0 {
    public final int $variant;
    public final SwitchVM $this;

    public SwitchToggleAction(SwitchVM switchVM, int i) {
        super(0);
        this.$variant = i;
        this.$this = switchVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both cases call perform, which reads the variant again.
        switch (this.$variant) {
            case 0:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        SwitchVM switchVM = this.$this;
        switch (this.$variant) {
            case 0:
                // turn multi-select on only when idle and currently off
                if (switchVM.getLoading() || ((Boolean) switchVM.getMultiSelectEnabled().getValue()).booleanValue()) {
                    break;
                } else {
                    boolean enabled = ((Boolean) switchVM.getMultiSelectEnabled().getValue()).booleanValue();
                    // The flag is known to be false at this point, so this stores true and
                    // switchMode below receives true.
                    switchVM.getMultiSelectEnabled().setValue(Boolean.valueOf(!enabled));
                    int nextTabId = TabManager.nextTabId;
                    TabManager.switchMode(!enabled);
                    switchVM.loadItems();
                    break;
                }
            default:
                // turn multi-select off only when idle and currently on
                if (!switchVM.getLoading() && ((Boolean) switchVM.getMultiSelectEnabled().getValue()).booleanValue()) {
                    // Here the flag is known to be true, so the same negation stores false and
                    // disables the mode.
                    boolean enabled = ((Boolean) switchVM.getMultiSelectEnabled().getValue()).booleanValue();
                    switchVM.getMultiSelectEnabled().setValue(Boolean.valueOf(!enabled));
                    int nextTabId = TabManager.nextTabId;
                    TabManager.switchMode(!enabled);
                    switchVM.loadItems();
                    break;
                }
        }
    }
}
