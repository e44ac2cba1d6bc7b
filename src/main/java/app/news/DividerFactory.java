/*
 * One lambda class serves several jobs, picked by kind: 0 builds a tall divider in the title-bar
 * colour, 1 builds a MultiTypeAdapter, 2 builds a HistoryListAdapter, 3 runs the activity's
 * default back press, and any other kind builds a thin divider in the page colour.
 */
package app.news;

import android.content.res.Resources;

import com.tools.web.hi.browser.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DividerFactory extends Lambda implements Function0 {
    public final int kind;
    public final HistoryDetailActivity config;

    public DividerFactory(HistoryDetailActivity config, int kind) {
        super(0);
        this.kind = kind;
        this.config = config;
    }

    public final SpacingDivider createDivider(){
        switch(this.kind) {
            case 0: {
                // Converts 60 dp to pixels with rounding, using the system display density rather
                // than the activity's. At density 2.75, 60 × 2.75 + 0.5 = 165.5, which truncates
                // to 165.
                return new SpacingDivider(((int)(60.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f)), this.config.getColor(R.color.title_bar_background));
            }
            default: {
                return new SpacingDivider(((int)(6.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f)), this.config.getColor(R.color.page_background));
            }
        }
    }



    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return this.createDivider();
            }
            case 1: {
                return new MultiTypeAdapter(this.config);
            }
            case 2: {
                return new HistoryListAdapter(this.config);
            }
            case 3: {
                HistoryDetailActivity.callSuperOnBackPressed(this.config);
                return Unit.INSTANCE;
            }
        }
        return this.createDivider();
    }
}
