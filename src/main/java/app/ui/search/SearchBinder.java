package app.ui.search;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.OneArgFunction;
import app.dialog.ZeroArgFunction;

import com.tools.web.hi.browser.ui.search.SearchVM;

public final class SearchBinder extends CallbackHolder {

    /**
     * actionOne through actionFive are not set by the constructor and remain null until assigned.
     */
    public OneArgFunction actionOne;

    public OneArgFunction actionTwo;

    public OneArgFunction actionThree;

    public ZeroArgFunction actionFour;

    public ZeroArgFunction actionFive;

    public final ActionAdapter clickOne;
    public final ActionAdapter clickTwo;
    public final ActionAdapter clickThree;

    public SearchBinder(SearchVM vm) {
        SearchPopupAction openPopup = new SearchPopupAction(vm, 0);
        this.clickOne = new ActionAdapter(openPopup, 1);

        // SearchPopupAction codes 0, 2 and 1 feed clickOne, clickTwo and clickThree in that order.
        SearchPopupAction openLink = new SearchPopupAction(vm, 2);
        this.clickTwo = new ActionAdapter(openLink, 1);

        SearchPopupAction showToast = new SearchPopupAction(vm, 1);
        this.clickThree = new ActionAdapter(showToast, 1);
    }

    /*
     * The handlers under the names the generated binding (SearchFragmentBinding) reads: the
     * right-hand button (its label and its row), the clear-text button, the history's delete
     * button, and the back icon, which closes the screen through actionFive at click time.
     */
    public ActionAdapter getOnLabelClick() {
        return clickOne;
    }

    public ActionAdapter getOnRowClick() {
        return clickOne;
    }

    public ActionAdapter getOnClearClick() {
        return clickTwo;
    }

    public ActionAdapter getOnClearTagsClick() {
        return clickThree;
    }

    public ActionAdapter getOnIconClick() {
        return new ActionAdapter(() -> {
            if (actionFive != null) {
                actionFive.invoke();
            }
            return kotlin.Unit.INSTANCE;
        }, 1);
    }
}
