/*
 * Wraps a page action for a switcher item as a no-argument function: invoke runs perform and
 * returns Unit whatever the variant. perform reads the item's position and the captured page and
 * hands both to the item's parent view model.
 */
package app.switcher;

import com.tools.web.hi.browser.ui.switcher.SwitchPageItemVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PageSwitchAction extends Lambda implements Function0 {
    public final int $variant;
    public final SwitchPageItemVM $this;
    public final PageMedia $viewModel;

    public PageSwitchAction(SwitchPageItemVM switchPageItemVM, PageMedia pageMedia, int i) {
        super(0);
        this.$variant = i;
        this.$this = switchPageItemVM;
        this.$viewModel = pageMedia;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches are identical, so the variant matters only inside perform.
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
        PageMedia pageMedia = this.$viewModel;
        SwitchPageItemVM switchPageItemVM = this.$this;
        switch (this.$variant) {
            case 0:
                switchPageItemVM.getParentVM().select(switchPageItemVM.getPosition(), pageMedia.page);
                break;
            // Any variant other than 0 removes the page, while 0 selects it.
            default:
                switchPageItemVM.getParentVM().remove(switchPageItemVM.getPosition(), pageMedia.page);
                break;
        }
    }
}
