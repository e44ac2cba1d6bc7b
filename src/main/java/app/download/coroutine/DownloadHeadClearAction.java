package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The button beside the link input in the download page's head (DownloadBindings.removeBinding):
 * it empties the input, that is the page's search text, which the head's input shows.
 */
public final class DownloadHeadClearAction implements Function0<Unit> {
    private final DownloadVM viewModel;

    public DownloadHeadClearAction(DownloadVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        viewModel.getSearchText().setValue("");
        return Unit.INSTANCE;
    }
}
