/*
 * Swaps the history list between an empty-state adapter and the paged content adapter, based on a
 * Boolean flag. Each call replaces the RecyclerView's adapter on the fragment's binding and
 * returns Unit.
 */
package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import com.chad.library.adapter4.QuickAdapterHelper;

public final class AdapterSwitchHandler extends Lambda implements Function1 {
    public final HistoryFragment fragment;

    public AdapterSwitchHandler(HistoryFragment fragment) {
        
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a non-null Boolean, because a null fails when it is unboxed.
        boolean useEmpty = (Boolean)p1;
        HistoryFragment historyFragment = this.fragment;
        if(useEmpty) {
            HistoryFragment.getBinding(historyFragment).recyclerView.setAdapter((CardAdapter)historyFragment.getLazyEmptyState());
            return Unit.INSTANCE;
        }

        HistoryFragment.getBinding(historyFragment).recyclerView.setAdapter(((QuickAdapterHelper)historyFragment.getAdapterProvider()).adapter);
        return Unit.INSTANCE;
    }
}
